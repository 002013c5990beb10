/*
 * Hosts three FragmentColumnInner pages of the user's own columns in a ViewPager2 linked to a
 * TabLayout, under a transparent title bar padded below the status bar. initView first builds the
 * binding and sets up the title. Next, initTab fills the title and fragment lists in step and
 * attaches the mediator. Last, setViewPager2Slide widens the swipe threshold.
 */
package com.telveria.chainera.mvp.me.column

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.adapter.MyFragmentStateAdapter
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.databinding.ActivityMyColumnBinding

class MyColumnActivity : BaseActivity<BasePresenter<IBaseView>>(), View.OnClickListener {
    private lateinit var binding: ActivityMyColumnBinding
    private var fragmentList = ArrayList<Fragment>()
    private val titleList = ArrayList<String>()
    override fun createPresenter(): BasePresenter<IBaseView> {
        return BasePresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the base class already sees false if it reads the
        // flag there.
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_my_column) as ActivityMyColumnBinding
        binding.setOnClickListener(this)
        binding.title.flContent.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        binding.title.flContent.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.vLine.visibility = View.GONE
        binding.title.tvTitle.text = "我的专栏"
        initTab()
        setViewPager2Slide()
    }

    private fun initTab() {
        // Titles and fragments are added in pairs so that tab i labels fragment i; the first tab
        // uses pay type 0, the second 2 and the third 1, all with isMine true.
        titleList.add("全部")
        fragmentList.add(FragmentColumnInner.newInstance(0, true))
        titleList.add("付费")
        fragmentList.add(FragmentColumnInner.newInstance(2, true))
        titleList.add("免费")
        fragmentList.add(FragmentColumnInner.newInstance(1, true))
        binding.vp.adapter = MyFragmentStateAdapter(this, fragmentList)
        // With a limit equal to the page count, every tab's fragment is created up front and kept
        // rather than destroyed when the user swipes away.
        binding.vp.offscreenPageLimit = fragmentList.size
        binding.vp.currentItem = 0
        val tabLayoutMediator =
            TabLayoutMediator(binding.tablayout, binding.vp) { tab, i ->
                tab.text = titleList[i]
            }
        tabLayoutMediator.attach()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the back icon is handled; any other click routed here does nothing.
            R.id.iv_title_back -> finish()
        }
    }

    override fun reTry() {}

    // Raises the ViewPager2's inner RecyclerView touch slop so horizontal swipes need a longer drag
    fun setViewPager2Slide() {
        // Both private fields are looked up by name; if a lookup or the cast fails, the exception
        // is swallowed and the default slop stays. A slop of 8 px, for example, becomes 32.
        try {
            var recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            var recyclerView = recyclerViewField.get(binding.vp)

            var touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView) as Int
            touchSlopField.set(recyclerView, touchSlop * 4)
        } catch (ignore: Exception) {
        }
    }
}
