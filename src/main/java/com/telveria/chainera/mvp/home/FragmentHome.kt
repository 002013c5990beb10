/*
 * Home screen with a tab bar over a ViewPager2 of news pages. initData builds a presenter whose
 * callback rebuilds the title and page lists from the fetched categories, then recreates the pager
 * adapter, tab mediator and tab listener. getCategory starts that callback, and a sticky
 * visitor-login event starts it again so the tabs follow login state. currentIndex is shared by
 * that callback, the tab listener, goColumn and the visibility hook, so umPageStart and umPageEnd
 * track whichever child page is shown. EventBus also feeds the unread-message badge, and netChange
 * toggles a no-network overlay.
 */
package com.telveria.chainera.mvp.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.adapter.MyFragmentStateAdapter
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.databinding.FragHomeNewBinding
import com.telveria.chainera.ext.umPageEnd
import com.telveria.chainera.ext.umPageStart
import com.telveria.chainera.ext.userIsLogin
import com.telveria.chainera.mvp.home.chainnews.FragmentChainNews
import com.telveria.chainera.mvp.home.follow.FragmentFollow
import com.telveria.chainera.mvp.me.column.FragmentColumn
import com.telveria.chainera.mvp.newscenter.NewsActivity
import com.telveria.chainera.mvp.search.SearchActivity
import com.telveria.chainera.mvp.signin.SigninActivity
import com.telveria.chainera.presenter.HomePresenter
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.util.UmEventReport
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentHome : BaseFragment(), View.OnClickListener {
    lateinit var binding: FragHomeNewBinding
    private lateinit var homePresenter: HomePresenter
    var fragmentList: ArrayList<Fragment> = ArrayList()
    val titleList = ArrayList<String>()
    /**
     * Index 0 is the Follow tab only when logged in, so 1 when logged in and 0 when logged out
     * both point at the 推荐 tab.
     */
    var currentIndex = if (MyApplication.getInstance().isLogin()) 1 else 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //========== ViewBinding 实例化、DataBinding绑定 ===========
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_home_new, container, false)
        //========== EventBus 注册事件 ==========
        EventBus.getDefault().register(this)
        //========== 设置控件监听 ==========
        binding.setOnClickListener(this)
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility=View.GONE
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this)
        //========== Return View ==========
        //适配沉浸状态栏
        binding.flParent.setPadding(0,ImmersionBar.getStatusBarHeight(this),0,0)
        return binding.root
    }

    override fun initData() {
        // This callback can run more than once. The lists and tab listeners are cleared first so
        // that a rerun does not stack old tabs or duplicate listeners.
        homePresenter = HomePresenter(this) { categoryList ->
            titleList.clear()
            fragmentList.clear()
            binding.tablayout.clearOnTabSelectedListeners()
            // Tab order is fixed: optional 关注, 推荐, 专栏, then one page per category. Every later
            // index shifts by one with login state.
            if (MyApplication.getInstance().isLogin()) {
                titleList.add("关注")
                fragmentList.add(FragmentFollow())
            }
            titleList.add("推荐")
            fragmentList.add(FragmentChainNews.newInstance())

            titleList.add("专栏")
            fragmentList.add(FragmentColumn())
            if (categoryList.isNotEmpty()) {

                categoryList.forEach {
                    titleList.add(it.categoryName)
                    fragmentList.add(FragmentChainNews.newInstance(it.id.toString(), it.categoryName))
                }
            }
            // This clamps a stale index when the list has shrunk: currentIndex 4 with 3 pages
            // becomes 2.
            currentIndex = currentIndex.coerceAtMost(fragmentList.size - 1)
            if (pagerFragmentVisible) {
                umPageStart(fragmentList[currentIndex])
            }

            // activity!! requires the fragment to be attached when the presenter calls back.
            binding.vp.adapter = MyFragmentStateAdapter(activity!!, fragmentList)
            // The limit equals the page count, so every page stays created once the pager is set
            // up.
            binding.vp.offscreenPageLimit = fragmentList.size
            binding.vp.currentItem = currentIndex
            TabLayoutMediator(binding.tablayout, binding.vp) { tab, position ->
                tab.text = titleList[position]
            }.attach()
            // Selecting a tab starts page tracking for its fragment and reports the tab title.
            // Unselecting ends tracking for the old page, so the two calls stay paired.
            binding.tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    currentIndex = tab.position
                    umPageStart(fragmentList[currentIndex])
                    context?.run {
                        UmEventReport.reportClickNewsTab(this,titleList.get(tab.position))
                    }

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    umPageEnd(fragmentList[tab.position])
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        }
        homePresenter.getCategory()
        setViewPager2Slide()
    }

    /**
     * A true argument moves the pager to index 2 and records it in currentIndex. A false argument
     * does nothing.
     */
    fun goColumn(toColumn: Boolean) {
        if (toColumn) {
            currentIndex = if (toColumn) 2 else 1
            binding.vp.currentItem = currentIndex
        }
    }

    /**
     * Visibility is forwarded to the current child's page tracking only once isFirstLoad is
     * cleared and pages exist, because currentIndex indexes fragmentList.
     */
    override fun setPagerFragmentVisible(pagerFragmentVisible: Boolean) {
        super.setPagerFragmentVisible(pagerFragmentVisible)
        if (!isFirstLoad) {
            if (fragmentList.isNotEmpty()) {
                if (pagerFragmentVisible) {
                    umPageStart(fragmentList[currentIndex])
                } else {
                    umPageEnd(fragmentList[currentIndex])
                }
            }
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.fl_no_net -> {
                // When the network is back, the tap does nothing here; netChange hides the
                // overlay.
                if (!hasNet()) {
                    UIHelper.showToastSafely(getString(R.string.net_wrong))
                }
            }
            R.id.v_search -> {
                startActivity(Intent(context, SearchActivity::class.java))
            }
            R.id.iv_signin -> {
                // Each top-bar action goes through the context's userIsLogin wrapper with the
                // source label 链讯顶部, and is skipped when there is no context.
                context?.userIsLogin {
                    startActivity(Intent(context, SigninActivity::class.java).putExtra("fromLocation", "链讯顶部"))
                }
            }
            R.id.iv_msg -> {
                context?.userIsLogin {
                    startActivity(Intent(context, NewsActivity::class.java).putExtra("fromLocation", "链讯顶部"))
                }
            }
        }
    }

    /**
     * Because the subscription is sticky, the last matching message posted before register in
     * onCreateView is still delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onGetStickyEvent(message: MessageWrap) {
        LogUtil.showLog("----------${message.data}")
        when (message.messageTag) {
            //消息未读数
            MessageWrap.TAG_UNREAD_NEWS_NUM -> {
                // total must be an Int. The badge hides at 0 and caps its text: 120 shows "99+",
                // while 7 shows "7".
                val unreadNum: Int = message.data.get("total") as Int
                binding.tvMsgNum.visibility = if (unreadNum > 0) View.VISIBLE else View.GONE
                binding.tvMsgNum.let {
                    it.text = if (unreadNum > 99) "99+" else "$unreadNum"
                    UIHelper.setMsgNumPadding(it, unreadNum)
                }
            }

            //账户退出、切换、取消登录
            MessageWrap.TAG_VISITOR_LOGIN -> {
                // Fetching the categories again reruns the initData callback, which adds or drops
                // the Follow tab.
                homePresenter.getCategory()
            }
        }
    }

    override fun netChange(hasNet: Boolean) {
        binding.viewNoNet.visibility = if (!hasNet) View.VISIBLE else View.GONE
    }

    /**
     * 解绑
     */
    override fun onDestroyView() {
        super.onDestroyView()
//========== EventBus 解绑 ==========
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reflection reaches ViewPager2's private RecyclerView and raises its touch slop, so a swipe
     * must travel farther before the pager claims it.
     */
    fun setViewPager2Slide() {
//反射获取mRecyclerView
        try {
//设置新的最小滑动值

//-----------------touch调用时最小滑动值---------------------
            val mRecyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            mRecyclerViewField.isAccessible = true
            val mRecyclerView = mRecyclerViewField[binding.vp]

            val mTouchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            mTouchSlopField.isAccessible = true
            var mTouchSlop = mTouchSlopField[mRecyclerView] as Int

            // The slop is multiplied by four, so 16 px becomes 64 px. Any exception above leaves
            // the default slop in place.
            mTouchSlopField[mRecyclerView] = mTouchSlop * 4
        } catch (e: Exception) {
        }


    }



}
