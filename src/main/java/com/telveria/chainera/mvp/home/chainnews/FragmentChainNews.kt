/*
 * A news feed screen that shows a paged post list, an optional banner, a pinned-post panel with a
 * scrolling title ticker, and a hot-post list, and plays inline video in the feed. Setup runs in a
 * fixed order: onCreateView wires the binding, event bus and ticker, and initData reads the
 * arguments, creates the presenter, builds the adapters and makes the first requests. The
 * presenter reports back through the IChainNews callbacks, which replace the backing lists and
 * toggle visibility. Pull-to-refresh, load-more and event-bus messages all go back through the
 * presenter using the shared page counter. One VideoPlayManager is shared by all feed rows, and it
 * is released on detach, pause or stopPlay.
 */
package com.telveria.chainera.mvp.home.chainnews

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telveria.chainera.R
import com.telveria.chainera.adapter.MyBannerAdapter
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.databinding.FragChainNewsBinding
import com.telveria.chainera.entity.BannerEntity
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.manager.VideoPlayManager
import com.telveria.chainera.mvp.community.HotAdapter
import com.telveria.chainera.mvp.main.WebViewActivity
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.mvp.question.QuestionDetailsActivity
import com.telveria.chainera.util.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.doikki.videocontroller.component.PrepareView

class FragmentChainNews : BaseFragment(), IChainNews, View.OnClickListener, OnRefreshLoadMoreListener {
    /**
     * Replaced by reference in refreshHot, so hotAdapter is always refreshed with the presenter's
     * latest list.
     */
    private var listHot = ArrayList<PostEntity>()
    private lateinit var  binding: FragChainNewsBinding
    private lateinit var mPresenter: ChainNewsPresenter
    private lateinit var adapter: ChainNewsAdapter
    private lateinit var topAdapter: ChainNewsTopAdapter
    private lateinit var hotAdapter: HotAdapter
    lateinit var bannerAdapter: MyBannerAdapter
    /**
     * Main feed rows; replaced on page 1 and appended to on later pages by refreshData.
     */
    private var list = ArrayList<PostEntity>()
    /**
     * Pinned posts; indexes here match loopText positions, because refreshTop builds loopText from
     * this list in the same order.
     */
    private var topList = ArrayList<PostEntity>()
    private val loopText = ArrayList<String>()
    var bannerList = ArrayList<BannerEntity>()
    private var categoryId = ""
    private var categoryName = "推荐"

    fun getLoopText(): ArrayList<String> {
        return loopText
    }

    private lateinit var videoPlayManager: VideoPlayManager

    /**
     * newInstance puts an empty banner list and the category into the arguments, and initData
     * reads them back. An empty categoryId marks the default feed, which also loads pinned posts
     * and banners.
     */
    companion object {
        fun newInstance(
            categoryId: String = "",
            categoryName: String = "推荐"
        ): FragmentChainNews {
            val fragment = FragmentChainNews()
            val arguments = Bundle()
            arguments.putSerializable("bannerList", arrayListOf<BannerEntity>())
            arguments.putString("categoryId", categoryId)
            arguments.putString("categoryName", categoryName)
            fragment.arguments = arguments
            return fragment
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        // Both tags call autoRefresh, which calls onRefresh, so the feed reloads from page 1.
        when (message.messageTag) {
            //发布文章后通知列表刷新
            MessageWrap.TAG_PUBLISH_ARTICLE -> {
                LogUtil.showLog("---------------发布文章后通知列表刷新")
                binding.srl.autoRefresh()
            }
            //订阅专栏后刷新列表
            17 -> {
                LogUtil.showLog("---------------订阅专栏后刷新列表")
                binding.srl.autoRefresh()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onCreateView, so each created view registers exactly
        // once and unregisters when it is torn down.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_chain_news, container, false)
        binding.onClickListener = this
        binding.srl.setOnRefreshLoadMoreListener(this)
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility = View.GONE
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net)
            .setOnClickListener(this)
        EventBus.getDefault().register(this)
        binding.ltvTop.setTextStillTime(5000)
        binding.llTopView.setTransitionListener(object:MotionLayout.TransitionListener{
            //当开始属性动画时调用此方法
            override fun onTransitionStarted(motionLayout: MotionLayout?, p1: Int, p2: Int) {
                // targetPosition is 1 when the panel is moving toward its end state, so the ticker
                // scrolls only then and stops in every other case.
                if ((motionLayout?.targetPosition?:0.0f)>=1.0f){
                    binding.ltvTop.startAutoScroll()
                }else{
                    binding.ltvTop.stopAutoScroll()
                }

            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                p1: Int,
                p2: Int,
                p3: Float
            ) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, p1: Int) {
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                p1: Int,
                p2: Boolean,
                p3: Float
            ) {
            }
        })
        binding.ltvTop.setOnItemClickListener {
            // The ticker index selects from topList. Posts with an empty id are ignored.
            val postEntity = topList[it]
            if(postEntity.id.isNotEmpty()){
                startActivity(
                    Intent(context, PostDetailsActivity::class.java)
                        .putExtra("type", 1)
                        .putExtra("id", postEntity.id)
                        .putExtra("fromLocation", "置顶推荐")
                )
            }
        }
        return binding.root
    }

    /**
     * 初始化视图
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //开始加载动画
        binding.lavLoading.playAnimation()
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // The default feed's arguments always carry a list (see newInstance). refreshBanner later
        // swaps in the server list.
        bannerList =
            arguments?.getSerializable("bannerList") as ArrayList<BannerEntity>
        categoryId = arguments?.getString("categoryId", "") ?: ""
        categoryName = arguments?.getString("categoryName", "推荐") ?: "推荐"

        // The manager and presenter are created before initAdapter. The adapters are lateinit, so
        // they have to exist before any presenter callback calls refresh on them.
        videoPlayManager = VideoPlayManager(activity!!)
        mPresenter = ChainNewsPresenter(this)
        initAdapter()
        // The first request uses the current page value. Pinned posts and banners are requested
        // only for the default feed, where categoryId is empty.
        mPresenter.getData(categoryId, page, "", categoryId.isBlank())
        if (categoryId.isEmpty()) {
            mPresenter.getTop()
            mPresenter.getBanner()
        }
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_pack_up -> {
                topAdapter
            }
        }
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        // The video click lambda reads the list field when it is clicked, not when it is created,
        // so it sees the list that refreshData installed most recently.
        adapter = ChainNewsAdapter(
            activity!!,
            categoryName,
            categoryId.isEmpty(),
            list,
            { view: View, i: Int ->
                if (view.id == R.id.fl_video) {
                    val prepareView = view.findViewById<PrepareView>(R.id.prepare_view)
                    // One shared player is moved into the clicked row's container.
                    videoPlayManager.startPlay(i, list[i], prepareView, view as ViewGroup)
                }
            })
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter

        topAdapter = ChainNewsTopAdapter(context!!, topList)
        binding.topRecyclerview.layoutManager = LinearLayoutManager(context)
        binding.topRecyclerview.adapter = topAdapter

        // Only the banner itself is hidden here. refreshBanner shows it again with flBanner, and
        // onError controls visibility through flBanner.
        if (bannerList.isEmpty()) {
            binding.banner.visibility = View.GONE
        }
        bannerAdapter = MyBannerAdapter(context, bannerList)
        binding.banner.setAdapter(bannerAdapter)

        hotAdapter = HotAdapter(context!!, 1, listHot)
        binding.rvTop.layoutManager = LinearLayoutManager(context)
        binding.rvTop.adapter = hotAdapter

        //暂停当前Recyclerview中的视频
        binding.recyclerview.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}

            // When a row scrolls off screen, the player is released only if that row's video
            // container holds the shared player and full screen is off. In full screen the player
            // is shown elsewhere and must keep running.
            override fun onChildViewDetachedFromWindow(view: View) {
                val flVideoPlayer = view.findViewById<FrameLayout>(R.id.fl_video)
                if (null != flVideoPlayer) {
                    val fullScreenView: View? = flVideoPlayer.getChildAt(0)
                    if (fullScreenView != null) {
                        if (fullScreenView == videoPlayManager.mVideoView) {
                            if (!videoPlayManager.isFullScreen()) {
                                videoPlayManager.releaseVideoView()
                            }
                        }
                    }
                }
            }
        })

        binding.banner.setOnBannerListener { _, i ->
            val bannerEntity = bannerList[i]
            // Banners with an empty jumpObject do nothing. jumpType 2 and 3 open post details with
            // type 0 and 1 respectively, so a banner of type 3 sends type 1. Type 4 opens the URL
            // in a web view, type 5 opens question details, and any other type is ignored.
            if (bannerEntity.jumpObject.isNotEmpty()){
                if (bannerList[i].jumpType == 2 || bannerList[i].jumpType == 3) {
                    startActivity(
                        Intent(context, PostDetailsActivity::class.java)
                            .putExtra(
                                "type",
                                if (bannerList[i].jumpType == 2) 0 else 1
                            )
                            .putExtra(
                                "id",
                                bannerList[i].jumpObject
                            )
                            .putExtra("fromLocation", "链讯-Banner")
                    )
                } else if (bannerList[i].jumpType == 4) {
                    val url = bannerList[i].jumpObject
                    if (url.isNotEmpty()) {
                        startActivity(
                            Intent(context, WebViewActivity::class.java)
                                .putExtra("url", url)
                                .putExtra("title", bannerList[i].title)
                        )
                    }
                }else if (bannerEntity.jumpType == 5) {//跳转问答详情
                    startActivity(
                        Intent(context, QuestionDetailsActivity::class.java)
                            .putExtra("id", bannerEntity.jumpObject)
                            .putExtra("fromLocation", "链讯-Banner")
                    )
                }
            }
        }
        binding.banner.setIndicator(CircleIndicator(context))
    }

    /**
     * 刷新Banner
     */
    override fun refreshBanner(bannerList: ArrayList<BannerEntity>) {
        // The new list replaces the field, so later banner clicks index into the same list that
        // the adapter shows.
        this.bannerList = bannerList
        bannerAdapter.refresh(this.bannerList)
        binding.flBanner.visibility =
            if (this.bannerList.isEmpty()) View.GONE else View.VISIBLE
        // The banner's own visibility is kept in step with flBanner, undoing the hide that
        // initAdapter applies to an initially empty list.
        binding.banner.visibility = binding.flBanner.visibility
    }

    /**
     * 刷新置顶内容
     */
    override fun refreshTop(topList: ArrayList<PostEntity>) {
        this.topList = topList
        topAdapter.refresh(this.topList)
        // The pinned panel is hidden when there are no pinned posts.
        binding.llTopView.visibility = if (this.topList.isEmpty()) View.GONE else View.VISIBLE
        // loopText is cleared before it is rebuilt, so titles from an earlier response are not
        // carried over.
        loopText.clear()
        topList.forEach {
            getLoopText().add(it.title)
        }
        // The list is handed over without starting the scroll. The MotionLayout transition
        // listener starts and stops it.
        binding.ltvTop.setTextListNoAuto(loopText)
    }

    /**
     * 刷新热点
     */
    override fun refreshHot(hotList: java.util.ArrayList<PostEntity>) {
        listHot = hotList
        hotAdapter.refresh(listHot)
    }

    /**
     * 刷新数据
     */
    override fun refreshData(postList: ArrayList<PostEntity>, total: Int) {
        // Loading indicators and both refresh-layout states are finished before the list changes,
        // whichever kind of request this answers.
        cancelLoading()
        binding.lavLoading.visibility = View.GONE
        binding.lavLoading.cancelAnimation()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) {
            this.list = postList
        } else {
            this.list.addAll(postList)
        }
        // Load-more is disabled once the count reaches total. For example, with a total of 25 and
        // pages of 10, the list reaches 25 on page 3 and load-more turns off.
        binding.srl.setNoMoreData(this.list.size == total)
        adapter.refresh(list)
        binding.empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * 请求失败
     */
    override fun onError(msg: String) {
        // The page counter is rolled back after a failed load-more, so the next load-more asks for
        // the same page again. For example, if page 3 fails, the counter drops to 2, and the next
        // load-more raises it back to 3. Page 1 is never rolled back.
        if (page > 1) {
            page -= 1
        }
        cancelLoading()
        binding.lavLoading.visibility = View.GONE
        binding.lavLoading.cancelAnimation()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // The rows that are already loaded stay visible. The empty view appears only if nothing
        // has loaded at all.
        binding.empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.flBanner.visibility = if (bannerList.isEmpty()) View.GONE else View.VISIBLE
        // The pinned panel is hidden on every error, even if pinned posts had loaded before.
        binding.llTopView.visibility = View.GONE
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The page is reset inside the delayed runnable, so the counter changes only when the
        // request is actually sent.
        binding.srl.postDelayed({
            page = 1
            mPresenter.getData(categoryId, page, "", categoryId.isBlank())
            if (categoryId.isEmpty()) {
                mPresenter.getTop()
                mPresenter.getBanner()
            }
        }, 800)
    }

    /**
     * 上拉加载
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            // The page is raised before the request. If it fails, onError takes it back down.
            page += 1
            mPresenter.getData(categoryId, page, "", categoryId.isBlank())
        }, 50)
    }

    /**
     * 关闭当前播放
     */
    override fun stopPlay() {
        // The player is released only while this fragment is resumed. onPause already releases it
        // unconditionally when the fragment leaves the foreground.
        if (this.isResumed) {
            videoPlayManager.releaseVideoView()
        }
    }

    override fun onPause() {
        super.onPause()
        videoPlayManager.releaseVideoView()
    }
}
