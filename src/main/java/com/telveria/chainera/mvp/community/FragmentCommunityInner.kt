/*
 * Shows one community tab: a paged feed of posts, a hot list above it and, only when tabId is
 * empty, a banner carousel and hot-entry area. initData creates the CommunityPresenter and the
 * three adapters, then requests banners (empty tabId only), the feed page and the hot list. The
 * presenter answers through the ICommunityView callbacks, which replace or extend the shared lists
 * and push them into the adapters. Pull-to-refresh resets page to 1 and repeats those requests;
 * load-more raises page and refetches only the feed, and onError takes that step back. Row actions
 * show a loading indicator, call the presenter and update the post at the given position when it
 * answers.
 */
package com.telveria.chainera.mvp.community

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.telveria.chainera.R
import com.telveria.chainera.adapter.MyBannerAdapter
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.databinding.FragCommunityInnerBinding
import com.telveria.chainera.entity.BannerEntity
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.ext.userIsLogin
import com.telveria.chainera.manager.VideoPlayManager
import com.telveria.chainera.mvp.chaincourse.ChainCourseActivity
import com.telveria.chainera.mvp.home.recomment.FollowRecommentAdapter
import com.telveria.chainera.mvp.hotactivity.HotActivityActivity
import com.telveria.chainera.mvp.main.WebViewActivity
import com.telveria.chainera.mvp.me.column.ColumnDetailsActivity
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.mvp.question.QuestionActivity
import com.telveria.chainera.mvp.question.QuestionDetailsActivity
import com.telveria.chainera.mvp.ranklist.RankListActivity
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UmEventReport
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.youth.banner.indicator.CircleIndicator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import xyz.doikki.videocontroller.component.PrepareView

/**
 * Acts as the presenter's view, the click handler for the data-bound layout and the no-network
 * retry area, and the refresh and load-more listener of the srl layout.
 */
class FragmentCommunityInner : BaseFragment(), ICommunityView, View.OnClickListener,
        OnRefreshLoadMoreListener {
    private lateinit var mPresenter: CommunityPresenter
    private lateinit var binding: FragCommunityInnerBinding
    private lateinit var followAdapter: FollowRecommentAdapter
    /**
     * Feed posts. Page 1 replaces this list and later pages append to it. Adapter callbacks pass
     * positions that index into it.
     */
    private var listFollow: ArrayList<PostEntity> = ArrayList()
    private lateinit var hotAdapter: HotAdapter
    /**
     * An empty tabId marks the tab that also shows the banner and the hot-entry area. Every
     * request passes this value as the plate filter.
     */
    private var tabId: String = ""
    private var tabName: String = ""
    /**
     * Reassigned by getBannerList. The banner click listener reads this field, not a captured
     * copy, so positions resolve against the latest list.
     */
    private var bannerList: ArrayList<BannerEntity> = ArrayList()
    private var listHot: ArrayList<PostEntity> = ArrayList()
    private lateinit var videoPlayManager: VideoPlayManager
    private lateinit var bannerAdapter: MyBannerAdapter

    companion object {
        /**
         * The arguments are read back in initData. There a missing tabName falls back to "推荐" and
         * a missing tabId to an empty string.
         */
        fun newInstance(tabId: String, tabName: String): FragmentCommunityInner {
            val data = Bundle()
            data.putString("tabId", tabId)
            data.putString("tabName", tabName)
            val fragment = FragmentCommunityInner()
            fragment.arguments = data
            return fragment
        }
    }

    /**
     * Runs on the main thread. Only the tab whose tabId equals the message's plateId reloads.
     * autoRefresh shows the refresh header and leads into onRefresh, so a new post appears after
     * the usual delayed reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        if (message.messageTag == MessageWrap.TAG_PUBLISH_POST) {
            val plateId = message.data["plateId"]
            LogUtil.showLog("发布帖子/视频后通知列表刷新----------plateId:$plateId || tabId:$tabId")
            if (plateId == tabId) {
                binding.srl.autoRefresh()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_community_inner, container, false)
        binding.onClickListener = this
        binding.srl.setOnRefreshLoadMoreListener(this)
        // The no-network view is reused here without its back arrow. Its retry container sends
        // clicks to onClick.
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility=View.GONE
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net)
                .setOnClickListener(this)
        // Registered per view and unregistered in onDestroyView, so messages reach the fragment
        // only while binding refers to a live view.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lavLoading.playAnimation()
    }

    /**
     * The presenter and the adapters must exist before the first request, because the callbacks
     * write into hotAdapter, followAdapter and bannerAdapter. activity!! throws if the fragment is
     * not attached.
     */
    override fun initData() {
        videoPlayManager = VideoPlayManager(activity!!)
        tabId = arguments?.getString("tabId") ?: ""
        tabName = arguments?.getString("tabName") ?: "推荐"
        mPresenter = CommunityPresenter(this)
        binding.clHotBanner.visibility = if (tabId.isEmpty()) View.VISIBLE else View.GONE
        initAdapter()
        if (tabId.isEmpty()) {
            mPresenter.getBannerList()
        }
        mPresenter.getData(tabId, page)
        mPresenter.getHot(tabId)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_question -> {
                context?.apply { UmEventReport.reportClickQuestion(this) }
                startActivity(Intent(context, QuestionActivity::class.java))
            }
            R.id.iv_hotAct -> {
                context?.apply { UmEventReport.reportClickHotActivity(this) }
                startActivity(Intent(context, HotActivityActivity::class.java))
            }
            R.id.iv_rankList -> {
                context?.apply { UmEventReport.reportClickRankList(this) }
                startActivity(Intent(context, RankListActivity::class.java))
            }
            else -> {
            }
        }
    }

    private fun initAdapter() {
        bannerAdapter = MyBannerAdapter(context, bannerList)
        binding.banner.setAdapter(bannerAdapter)
        // position indexes bannerList, not the data argument. A banner with an empty jumpObject is
        // ignored entirely and is not reported either.
        binding.banner.setOnBannerListener { data, position ->
            val model = bannerList[position]
            // jumpType 1 静态图；2 视频帖子；3 图文帖子；4外链；5问题；6专栏；7课程
            val jumpObject = model.jumpObject
            if (jumpObject.isEmpty()) {
                return@setOnBannerListener
            }
            context?.apply {
                UmEventReport.reportClickBanner(
                        this,
                        jumpObject,
                        model.title + "（" + model.typeStr + "）"
                )
            }
            when (model.jumpType) {
                2, 3 -> {
                    // Maps the banner type to the detail screen's type extra: jumpType 2 (video
                    // post) gives 0 and jumpType 3 (image-text post) gives 1.
                    val type = when (model.jumpType) {
                        2 -> 0
                        else ->
                            1
                    }
                    startActivity(
                            Intent(context, PostDetailsActivity::class.java)
                                    .putExtra("type", type)
                                    .putExtra("id", jumpObject)
                                    .putExtra("fromLocation", "广告Banner")
                    )
                }
                4 -> {
                    val url = model.jumpObject
                    if (url.isEmpty()) {
                        return@setOnBannerListener
                    }
                    // 课程链接需登录后打开
                    if (model.urlIsCourse()) {
                        context?.apply {
                            userIsLogin(this) {
                                // Inside context?.apply, this is the Context. The label makes the
                                // fragment's startActivity run instead.
                                this@FragmentCommunityInner.startActivity(
                                        Intent(context, WebViewActivity::class.java)
                                                .putExtra("url", url)
                                                .putExtra("title", model.title)
                                )
                            }
                        }

                    } else {
                        startActivity(
                                Intent(context, WebViewActivity::class.java)
                                        .putExtra("url", url)
                                        .putExtra("title", model.title)
                        )
                    }
                }
                5 -> {
                    startActivity(
                            Intent(context, QuestionDetailsActivity::class.java)
                                    .putExtra("id", jumpObject)
                                    .putExtra("fromLocation", "广告Banner")
                    )
                }
                6 -> {
                    startActivity(
                            Intent(context, ColumnDetailsActivity::class.java)
                                    .putExtra("columnId", jumpObject)
                                    .putExtra("fromLocation", "广告Banner")
                    )
                }
                // For courses, jumpObject is passed as a url rather than as an id.
                7 -> {
                    startActivity(
                            Intent(context, ChainCourseActivity::class.java)
                                    .putExtra("url", jumpObject)
                                    .putExtra("title", model.title)
                                    .putExtra("fromLocation", "广告Banner")
                    )
                }
                else -> {
                }
            }

        }
        // 指示器
        binding.banner.setIndicator(CircleIndicator(context))
        // context!! throws if the fragment is detached when the adapters are built.
        hotAdapter = HotAdapter(context!!, 0, listHot)
        // 设置布局管理器
        binding.rvTop.layoutManager = LinearLayoutManager(context)
        // 设置adapter
        binding.rvTop.adapter = hotAdapter
        // The click callback reads listFollow when the row is clicked. It therefore uses whichever
        // list refreshData last installed.
        followAdapter = FollowRecommentAdapter(activity!!, tabName, listFollow) { view, position ->
            when (view.id) {
                R.id.ll_collect -> {
                    showLoading()
                    // collection takes a numeric id, so postId is converted with toInt(); like
                    // gets the raw string.
                    mPresenter.collection(listFollow[position].postId.toInt(), position)
                }
                R.id.ll_like -> {
                    showLoading()
                    mPresenter.like(listFollow[position].postId, position)
                }
                R.id.tv_follow -> {
                    showLoading()
                    // The first argument is the desired new state. A post with follow == 0 sends
                    // true, which requests a follow; follow == 1 sends false, which requests an
                    // unfollow.
                    mPresenter.followUser(listFollow[position].follow == 0, listFollow[position].userId,  position)
                }
                R.id.fl_video -> {
                    // The clicked video container doubles as the player's parent. Its PrepareView
                    // is handed over so the manager can control the cover while playing.
                    val prepareView = view.findViewById<PrepareView>(R.id.prepare_view)
                    videoPlayManager.startPlay(
                            position,
                            listFollow[position],
                            prepareView,
                            view as ViewGroup
                    )
                }
            }
        }
        binding.recyclerview.layoutManager =
                LinearLayoutManager(context)
        binding.recyclerview.adapter = followAdapter
    }

    /**
     * An empty list hides the carousel instead of showing a blank banner.
     */
    override fun getBannerList(list: ArrayList<BannerEntity>) {
        bannerList = list
        bannerAdapter.refresh(bannerList)
        binding.banner.visibility = if (bannerList.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Ends every loading indicator first, because this callback closes both a refresh and a
     * load-more.
     */
    override fun refreshData(postList: ArrayList<PostEntity>, total: Int) {
        cancelLoading()
        binding.lavLoading.visibility = View.GONE
        binding.lavLoading.cancelAnimation()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        if (page == 1) {
            // The presenter's list object becomes the backing list itself. Later pages are
            // appended to it.
            listFollow = postList
        } else {
            listFollow.addAll(postList)
        }
        // Paging stops once the collected count equals the server total. For example, with total
        // 25, loads of 10, 10 and 5 reach 25 and end load-more.
        binding.srl.setNoMoreData(listFollow.size == total)
        followAdapter.refresh(listFollow)

        binding.empty.visibility = if (listFollow.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun refreshTop(topList: ArrayList<PostEntity>) {
        listHot = topList
        hotAdapter.refresh(listHot)
        binding.llHot.visibility = if (listHot.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun followPlates(ids: ArrayList<String>) {
    }

    /**
     * The bounds check drops answers for positions that a shorter, newly refreshed list no longer
     * has.
     */
    override fun followUser(follow: Boolean, position: Int) {
        cancelLoading()
        if (listFollow.size - 1 < position) return
        val userId = listFollow[position].userId
        // Every post by the same author takes the new state, so all of that author's rows show one
        // follow button state.
        listFollow.forEach {
            if (TextUtils.equals(userId, it.userId)) {
                it.follow = if (follow) 1 else 0
            }
        }
        followAdapter.refresh(listFollow)
    }

    override fun like(position: Int) {
        cancelLoading()
        if (listFollow.size - 1 < position) return
        // Toggles the local like state only after the presenter reports success, so a failed
        // request leaves the row unchanged.
        listFollow[position].likeOpposite(true)
        followAdapter.refresh(listFollow)
    }

    override fun collection(position: Int) {
        cancelLoading()
        if (listFollow.size - 1 < position) return
        listFollow[position].collectOpposite()
        followAdapter.refresh(listFollow)
    }

    override fun followedPlate(all: Boolean, plateList: ArrayList<PlateEntity>?) {
    }

    override fun unFollowAllPlates() {
    }

    override fun onError(msg: String?) {
        cancelLoading()
        // A failed load-more steps page back so the same page is requested again next time.
        if (binding.srl.state == RefreshState.Loading && page > 1) {
            page--
        }
        binding.lavLoading.visibility = View.GONE
        binding.lavLoading.cancelAnimation()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Recomputes the hot section and empty view from whatever lists survived, so earlier data
        // stays visible after a failure.
        binding.llHot.visibility = if (listHot.isEmpty()) View.GONE else View.VISIBLE
        binding.empty.visibility = if (listFollow.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The reset of page happens inside the delayed block, and it repeats every request
        // initData made. The banner is again fetched only for the empty tabId.
        binding.srl.postDelayed({
            page = 1
            if (tabId.isEmpty()) {
                mPresenter.getBannerList()
            }
            mPresenter.getData(tabId, page)
            mPresenter.getHot(tabId)
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised only when the request is sent. If the srl layout is still loading
        // when onError arrives, page goes back down.
        binding.srl.postDelayed({
            page++
            mPresenter.getData(tabId, page)
        }, 50)
    }

    override fun onResume() {
        super.onResume()
        // Resume and pause are passed on to the video manager, so playback follows the fragment's
        // visibility.
        videoPlayManager.resume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        videoPlayManager.pause()
    }

    /**
     * Releases the player only while the fragment is resumed. A paused fragment keeps its player
     * until onResume.
     */
    override fun stopPlay() {
        if (this.isResumed) {
            videoPlayManager.releaseVideoView()
        }
    }
}
