/*
 * Shows the member rights center. initView places the toolbar under the status bar, fills the
 * level card from the cached user info, and asks RightsPresenter for the rights list and the daily
 * experience cap. The presenter answers through getMyRights, getDayMaxExp or onError. These fill
 * the grid adapter, the summary texts and the empty view, and end any pull-to-refresh. Tapping a
 * grid item opens a tip dialog whose look follows the item's got and rightsOnline flags. A bottom
 * task bar slides away on downward scrolls and comes back on upward ones.
 */
package com.telveria.chainera.mvp.me.rights

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityRightsBinding
import com.telveria.chainera.entity.MyRightsEntity
import com.telveria.chainera.entity.UserRightsEntity
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.mvp.me.task.TaskActivity
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.widget.CustomDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RightsActivity : BaseActivity<RightsPresenter>(), IRightsView,
    OnRefreshListener, View.OnClickListener {

    /**
     * Holds the last list received from the presenter. onError reads it too, so after a failed
     * refresh the empty view reflects the previous successful load.
     */
    private var listRights: ArrayList<UserRightsEntity> = arrayListOf()

    private lateinit var binding: ActivityRightsBinding

    override fun createPresenter(): RightsPresenter {
        return RightsPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set false before super.onCreate. The status bar gap is made up in initView instead, by
        // padding the toolbar with the status bar height.
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    override fun setStatusBarDark(): Boolean {
        return false
    }

    override fun initView() {
        // The binding must be set here first, because every later callback, including the
        // presenter replies, goes through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rights)
        binding.onClickListener = this
        binding.srl.run {
            setOnRefreshListener(this@RightsActivity)
        }
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        binding.toolbar.flContent.setPadding(0, statusBarHeight, 0, 0)
        binding.toolbar.ivTitleBack.visibility = View.VISIBLE
        binding.toolbar.ivTitleBack.setImageResource(R.mipmap.icon_back_white)
        binding.toolbar.tvTitle.text = "会员权益中心"
        binding.toolbar.vLine.visibility = View.GONE
        binding.toolbar.tvTitle.setTextColor(resources.getColor(R.color.colorWhite))
        // Must run before any presenter reply, since getMyRights calls refresh on the lateinit
        // adapter that is assigned here.
        initAdapter()
        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolls of 10 px or less in either direction are ignored, so small jitters do
                // not toggle the bar.
                if (dy > 10) {//下滑
                    // Hiding only starts when the bar is fully shown. During an animation
                    // translationY lies between 0 and the height, so neither branch restarts it.
                    // Hiding moves the bar down by its own height; for example, a bar 56 px tall
                    // ends at translationY 56.
                    if (binding.flDoTask.translationY == 0f) {
                        ViewCompat.animate(binding.flDoTask).translationY(binding.flDoTask.height.toFloat())
                            .setInterpolator(LinearOutSlowInInterpolator()).setDuration(200).start();
                    }
                    return
                }
                if (dy < -10) {//上滑
                    // Showing only starts from the fully hidden position and brings the bar back
                    // to translationY 0.
                    if (binding.flDoTask.translationY == binding.flDoTask.height.toFloat()) {
                        ViewCompat.animate(binding.flDoTask).translationY(0f)
                            .setInterpolator(LinearOutSlowInInterpolator()).setDuration(200).start();
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        // The level card comes from the cached user info and is skipped when that is null; only
        // the list and the cap are fetched. The progress range is 0 to nextLevelExp, so exp 30
        // with nextLevelExp 100 shows "30/100" and a bar at 30 percent.
        MyApplication.getInstance().userInfo?.let {
            ImageUtil.loadImg(it.icon,binding.ivUserLevelIcon)
            binding.tvUserLevelName.text = "Lv${it.level} ${it.levelName }"
            binding.tvUpExp.text = "距离Lv${it.nextLevel}还差${it.nextLevelNeedExp}经验值"
            binding.tvExpInfo.text = "下一${it.nextLevelExp}"
            binding.tvExpInfo.text =
                "${it.exp.toString()}/${it.nextLevelExp}"
            binding.pbExp.max = it.nextLevelExp
            binding.pbExp.progress = it.exp
        }
        // These are two independent requests. Each answers on its own view callback, and a failure
        // in either goes to onError.
        mPresenter.getRightsList()
        mPresenter.getMaxExp()
    }

    private fun initAdapter() {
        // Item taps come back as the clicked entity and open its tip dialog.
        adapter = RightsAdapter(this, listRights) {
            showTipDialog(it)
        }
        binding.recyclerview.adapter = adapter
    }


    private lateinit var adapter: RightsAdapter

    /**
     * Stops the refresh spinner and replaces the stored list before handing it to the adapter. The
     * empty view shows when the new list is null or empty.
     */
    override fun getMyRights(entity: MyRightsEntity) {
        binding.tvHavedRights.text = "等级特权已解锁${entity.unlockRightsNum}/${entity.rightsTotal}"
        binding.srl.finishRefresh()
        this.listRights = entity.rights
        adapter.refresh(listRights)
        binding.empty.visibility = if (listRights.isNullOrEmpty()) View.VISIBLE else View.GONE
    }


    /**
     * 获取日最大经验值
     * */
    override fun getDayMaxExp(maxExp: Int) {
        binding.tvMaxExp.text = "完成任务今日最高可获得${maxExp}经验值"
    }

    /**
     * Clicks arrive from the data-bound layout, which received this listener in initView.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> {
                finish()
            }
            R.id.tv_doTask -> {
                //去完成任务
                startActivity(Intent(this@RightsActivity, TaskActivity::class.java))
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Waits 800 ms, then reloads only the rights list; the daily cap is not refetched. The
        // spinner stops in getMyRights or onError, not here.
        binding.srl.postDelayed({
            page = 1
            mPresenter?.getRightsList()
        }, 800)
    }

    /**
     * Both presenter requests report failures here, so any error stops the refresh spinner and
     * recomputes the empty view from the stored list.
     */
    override fun onError(msg: String) {
        cancelLoading()
        UIHelper.showToast(msg)
        binding.srl.finishRefresh()
        binding.empty.visibility = if (listRights.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * 展开提示弹窗
     */
    private fun showTipDialog(entity: UserRightsEntity) {
        // A new dialog is built from the dialog_icon_tip layout on every tap.
        val customView = View.inflate(this, R.layout.dialog_icon_tip, null)
        val dialog = CustomDialog(this, customView, 32.dp2px())
        val tvMedalName = dialog.findViewById(R.id.tv_medalName) as TextView
        val tvMedalCondition = dialog.findViewById(R.id.tv_medalCondition) as TextView
        tvMedalName.text = entity.rightsName
        tvMedalCondition.text = entity.rightsIntro
        ImageUtil.loadImg(entity.rightsIcon, dialog.findViewById<ImageView>(R.id.iv_medalIcon))

        // The icon is drawn gray unless both got and rightsOnline equal 1, the same rule the grid
        // item uses.
        ImageUtil.loadGrayAvatar(
            dialog.findViewById<ImageView>(R.id.iv_medalIcon),
            entity.rightsIcon,
            entity.got != 1 || entity.rightsOnline != 1
        )
        dialog.findViewById<TextView>(R.id.btn_confirm)
            .setBackgroundResource(R.drawable.bg_click_publish_black)
        val btnConfirm = dialog.findViewById<TextView>(R.id.btn_confirm)
        // Offline rights read as in development whatever got says. Online rights read as unlocked
        // or locked depending on got.
        btnConfirm.text = if (entity.rightsOnline == 1) {
            if (entity.got == 1)
                "已解锁"
            else "未解锁"
        } else {
            "开发中"
        }
        // Only a right that is online and obtained gets primary colors and an enabled button. Any
        // other combination uses tip colors with the button disabled, and the close icon still
        // dismisses the dialog.
        if (entity.rightsOnline == 1 && entity.got == 1) {
            tvMedalName.setTextColor(resources.getColor(R.color.colorTextPrimary))
            tvMedalCondition.setTextColor(resources.getColor(R.color.colorTextPrimary))
            dialog.findViewById<TextView>(R.id.btn_confirm)
                .setTextColor(resources.getColor(R.color.colorRights))
            btnConfirm.isEnabled = true
        } else {
            tvMedalName.setTextColor(resources.getColor(R.color.colorTextTip))
            tvMedalCondition.setTextColor(resources.getColor(R.color.colorTextTip))
            dialog.findViewById<TextView>(R.id.btn_confirm)
                .setTextColor(resources.getColor(R.color.colorTextSecond))
            btnConfirm.isEnabled = false
        }
        dialog.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun reTry() {

    }
}
