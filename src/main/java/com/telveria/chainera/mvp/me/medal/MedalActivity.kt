/*
 * Shows the user's medal screen: a header filled from the application's cached user info, and a
 * list of medals fetched through MedalPresenter. Tapping a medal stores its row position and opens
 * a dialog whose button wears it, removes it or just closes, depending on the medal's wear and got
 * flags. The presenter answers through getMedalList and wearMedal. wearMedal relies on the
 * position stored at tap time to decide which row ends up worn. Pull-to-refresh reloads the list,
 * and loading more is turned off.
 */
package com.telveria.chainera.mvp.me.medal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityMedalBinding
import com.telveria.chainera.entity.MedalEntity
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.mvp.me.task.TaskActivity
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.widget.CustomDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

//我的勋章
class MedalActivity : BaseActivity<MedalPresenter>(), IMedalView, View.OnClickListener,
    OnRefreshListener {
    private lateinit var binding: ActivityMedalBinding
    private var listMedal = arrayListOf<MedalEntity>()
    private lateinit var adapter: MedalAdapter
    /**
     * Stays -1 until a medal is tapped, and wearMedal does nothing while it is -1.
     */
    private var selectPosition = -1//选中的点击item position

    override fun createPresenter() = MedalPresenter(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_medal)
        binding.onClickListener = this
        binding.srl.setOnRefreshListener(this)
        binding.srl.setEnableLoadMore(false)
        // The screen does not fit system windows, so the toolbar content is padded down by the
        // status bar height to stay clear of it.
        binding.toolbar.flContent.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        binding.toolbar.ivTitleBack.visibility = View.VISIBLE
        binding.toolbar.vLine.visibility = View.GONE
        initAdapter()
        var user = MyApplication.getInstance().userInfo
        // The header is filled only when user info exists; the medal list is requested either way.
        user?.run {
            ImageUtil.loadAvatar(binding.ivAvatar, user.portrait)

            //红v icon
            if (user.vipIcon.isNotEmpty()){
                ImageUtil.loadImg(user.vipIcon, binding.ivRedvIcon)
            }

            //勋章icon
            ImageUtil.loadImg(user.medalImg, binding.ivUserMedal)
            // The header medal icon is hidden when medalImg is empty.
            binding.ivUserMedal.visibility = if (user.medalImg.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvUsername.text = user.nickname + " 的勋章"
            binding.tvMedalCount.text = "已获得${user.medalNumber}枚勋章"
        }
        mPresenter.getMedalList()
    }

    private fun initAdapter() {
        // The click callback saves the row position before opening the dialog, so the later
        // wearMedal callback knows which row the dialog acted on.
        adapter = MedalAdapter(this, listMedal) { position, entity ->
            selectPosition = position
            showMedalDialog(entity)
        }
        binding.recyclerview.adapter = adapter
    }

    override fun getMedalList(data: ArrayList<MedalEntity>) {
        binding.srl.finishRefresh()
        // The fetched list replaces listMedal, and the empty view is shown only when that list has
        // no items.
        listMedal = data
        adapter.refresh(listMedal)
        binding.empty.visibility = if (listMedal.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun wearMedal(wear: Boolean) {
        cancelLoading()
        // Every row's wear flag is rewritten so at most the tapped row is worn. For example, with
        // selectPosition 2 and wear true, row 2 gets 1 and all other rows get 0; with wear false,
        // all rows get 0.
        if (selectPosition != -1) {
            adapter.datas.forEachIndexed { index, medalEntity ->
                if (selectPosition == index) {
                    medalEntity.wear = if (wear) 1 else 0
                } else {
                    medalEntity.wear = 0
                }
            }
            // A full refresh is used because any row's worn tag may have changed.
            adapter.notifyDataSetChanged()
            // The header medal follows the result: it shows the tapped medal's image when worn and
            // is hidden when removed.
            if (wear) {
                binding.ivUserMedal.visibility = View.VISIBLE
                ImageUtil.loadImg(adapter.datas[selectPosition].medalImg, binding.ivUserMedal)
            } else {
                binding.ivUserMedal.visibility = View.GONE
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The reload starts 800 ms after the pull; getMedalList then calls finishRefresh to close
        // the refresh header.
        binding.srl.postDelayed({
            page = 1
            mPresenter?.getMedalList()
        }, 800)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()
            R.id.tv_doTask -> {
                startActivity(Intent(this, TaskActivity::class.java))
            }
        }
    }

    private fun showMedalDialog(entity: MedalEntity) {
        var dialogContentView = View.inflate(this, R.layout.dialog_icon_tip, null)
        var dialog = CustomDialog(this, dialogContentView, dp2px(32))
        dialog.findViewById<TextView>(R.id.tv_medalName).text = entity.medalName
        dialog.findViewById<TextView>(R.id.tv_medalCondition).text = entity.conditions
        ImageUtil.loadImg(entity.medalImg,dialog.findViewById(R.id.iv_medalIcon))
        val bgResId:Int
        val confirmStr:String
        if (entity.wear == 1){
            bgResId = R.drawable.bg_click_publish_gray
            confirmStr = "取消佩戴"
        }else{
            bgResId = R.drawable.bg_click_publish
            confirmStr = if (entity.got == 1) "佩戴" else "我知道了"
        }
        dialog.findViewById<TextView>(R.id.btn_confirm).text = confirmStr
        dialog.findViewById<TextView>(R.id.btn_confirm).setBackgroundResource(bgResId)
        // The click checks the same flags as the label, so the action matches the button text:
        // remove, wear, or only close. The loading indicator stays until wearMedal or onError
        // cancels it.
        dialog.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            if (entity.wear == 1){
                showLoading()
                mPresenter.wearMedal(false,entity.id)
                dialog.dismiss()
            }else if (entity.got == 1){
                showLoading()
                mPresenter.wearMedal(true,entity.id)
                dialog.dismiss()
            }else{
                dialog.dismiss()
            }
        }
        dialog.findViewById<View>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }


    /**
     * This also clears the loading indicator left by a failed wear request.
     */
    override fun onError(msg: String) {
        cancelLoading()
        UIHelper.showToast(msg)
    }

    override fun reTry() {}
}
