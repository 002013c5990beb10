/*
 * Shows parent plates in a gallery, each holding a grid of child plates the user toggles, and
 * submits the chosen child ids. initView wires the adapter and the gallery transform, then asks
 * the presenter for all plates. followedPlate drops parents without children and refreshes the
 * adapter. Every toggle in the adapter calls back here to rebuild idsList from the child follow
 * flags, and the done button is enabled only at three or more. Tapping done posts idsList; on
 * success AppManager.closeLogin is called and MainActivity is started. The back key is swallowed,
 * so the screen cannot be left that way.
 */
package com.telveria.chainera.mvp.login.like

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.app.AppManager
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityLikePlateBinding
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.mvp.main.MainActivity
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.widget.gallery.GalleryLayoutManager
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * 喜欢话题
 */
class LikePlateActivity : BaseActivity<LikePlatePresenter>(), ILikePlateView, View.OnClickListener {
    override fun createPresenter(): LikePlatePresenter {
        return LikePlatePresenter(this)
    }

    private lateinit var binding: ActivityLikePlateBinding
    /**
     * Handed to the adapter at construction and replaced by the filtered list in followedPlate.
     */
    private var list: ArrayList<PlateEntity> = arrayListOf()
    private lateinit var adapter: LikePlateAdapter
    /**
     * Holds the ids of children whose follow flag is 1; it is rebuilt on every toggle and posted
     * as-is when done is tapped.
     */
    private val idsList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_like_plate)
        binding.title.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        binding.onClickListener = this
        // The callback rebuilds the ids from scratch instead of adding or removing one per click,
        // so idsList always mirrors the flags. For example, two children at 1 give a size of 2,
        // which keeps btnDone disabled.
        adapter = LikePlateAdapter(this, list, followClick = {
            idsList.clear()
            list.forEach {
                if (it.children.isNotEmpty()) it.children.forEach { children ->
                    if (children.follow == 1) idsList.add(children.id)
                }
            }
            LogUtil.showLog("-------------已选 ${idsList}---")
            binding.btnDone.isEnabled = idsList.size >= 3
        })
        //配置layoutManager
        val layoutManager = GalleryLayoutManager(0)
        //把GalleryLayoutManager和RecyclerView对应上
        layoutManager.attach(binding.recyclerview, 1)
        layoutManager.setItemTransformer { layoutManager, view, fraction ->
            // 这里我是缩放、旋转和平移三种方式一起了，可以自由发挥
            // 缩放
            val width = view.width
            val height = view.height
            // With the pivot at the bottom centre, scaling and rotating keep the item's base in
            // place.
            view.pivotX = width / 2f
            view.pivotY = height.toFloat()
            // fraction is the item's offset from the centre. At 1 the scale is 0.9, the rotation 3
            // degrees and the alpha 0.8; at 0 the item is unchanged.
            val scale = 1 - 0.1f * abs(fraction)
            view.scaleX = scale
            view.scaleY = scale
            // 旋转
            view.rotation = fraction * 3
            // 平移
            view.translationY = (sin((3 * 2 * PI * abs(fraction)) / 360) * width / 2f).toFloat()
            // The angle 3*2π*fraction/360 is the same 3 degrees per unit as the rotation, in
            // radians. The X offset pulls the shrunk item toward the centre and is mirrored for
            // items on the positive side.
            view.translationX =
                ((1 - scale) * width / 2f / cos((3 * 2 * PI * fraction) / 360)).toFloat()
            if (fraction > 0) {
                view.translationX = -view.translationX
            }
            // 透明度
            view.alpha = 1 - 0.2f * abs(fraction)
        }
        binding.recyclerview.adapter = adapter

        mPresenter.getAllPlate()
    }

    override fun reTry() {
    }

    override fun followedPlate(all: Boolean, plateList: ArrayList<PlateEntity>?) {
        list = plateList ?: arrayListOf()
        list = list.filter { it.children.isNotEmpty() } as ArrayList<PlateEntity>
        adapter.refresh(list)
        // Scrolls to position 1, which is the second parent.
        binding.recyclerview.smoothScrollToPosition(1)
    }

    override fun followSuccess() {
        cancelLoading()
        AppManager.getInstance().closeLogin()
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_done -> {
                showLoading()
                mPresenter.followPlate(idsList)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consuming the back key keeps the user on this screen until done succeeds.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }
}
