/*
 * Shows a two-tab rank list screen, a question list and a topic list, each a fragment paged by a
 * ViewPager2 and labelled through a TabLayout. initView inflates the layout, pads the toolbar
 * below the status bar, builds the tabs and then enlarges the pager's touch slop. titleList and
 * fragmentList are filled in the same order, so index i pairs a title with its page.
 * RankListPresenter adds no members of its own.
 */
package com.telveria.chainera.mvp.ranklist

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
import com.telveria.chainera.databinding.ActivityRankListBinding
import com.telveria.chainera.mvp.home.hot.FragmentHot
import com.telveria.chainera.mvp.question.hot.FragmentHotQuestion

/**
 * Describe: 排行榜
 */
class RankListActivity :
        BaseActivity<RankListPresenter>(), IRankListView, View.OnClickListener {
    private lateinit var binding: ActivityRankListBinding

    private var fragmentList = ArrayList<Fragment>()
    private val titleList = ArrayList<String>()

    override fun createPresenter(): RankListPresenter = RankListPresenter(this)

    override fun reTry() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value is in place when the base onCreate runs; the
        // toolbar padding in initView then makes room for the status bar by hand.
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rank_list)

        binding.setOnClickListener(this)
        // Only the top padding is changed, by the status bar height, so the toolbar sits below the
        // status bar while the screen draws under it.
        binding.flToolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)

        //tab
        initTab()
        // Must run after setContentView, since it reaches into binding.vp.
        setViewPager2Slide()
    }

    /**
     * 初始化Tab列表
     */
    private fun initTab() {
        //问题榜
        titleList.add("问题榜")
        fragmentList.add(FragmentHotQuestion())
        //话题榜
        titleList.add("话题榜")
        fragmentList.add(FragmentHot())

        //适配器
        binding.vp.adapter = MyFragmentStateAdapter(this, fragmentList)
        // With a limit equal to the page count (2 here), both pages stay alive off screen, so
        // switching tabs does not rebuild either fragment.
        binding.vp.offscreenPageLimit = fragmentList.size
        binding.vp.currentItem = 0
        // The mediator asks for a title per pager position, so titleList must hold exactly as many
        // entries as fragmentList, in the same order.
        TabLayoutMediator(binding.tablayout, binding.vp) { tab, position ->
            tab.text = titleList[position]
        }.attach()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()
        }

    }

    /**
     * 将ViewPager2内部RecyclerView的触摸阈值放大4倍，减少与内部列表的滑动冲突
     */
    private fun setViewPager2Slide() {
        // Reads the pager's inner RecyclerView and multiplies its touch slop by reflection; a slop
        // of 8 px becomes 32 px. If a field is missing or inaccessible, the exception is swallowed
        // and the default slop stays.
        try {
            val field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            field.isAccessible = true
            val recyclerView = field[binding.vp]
            val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlop.isAccessible = true
            val mTouchSlop = touchSlop[recyclerView]
            touchSlop[recyclerView] = (mTouchSlop as Int) * 4
        } catch (e: java.lang.Exception) {

        }
    }

}
