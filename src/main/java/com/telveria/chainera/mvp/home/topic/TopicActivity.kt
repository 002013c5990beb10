/*
 * Shows one topic: a header with the topic's name, description and counts, and below it a paged
 * list of the topic's posts with like, collect, follow and inline video actions. initView reads
 * "topicId" from the intent, builds the adapter and asks the presenter for the topic details and
 * the first page, and the presenter answers through the ITopicView callbacks. The list is shared
 * by the adapter and the callbacks, so every change is followed by postAdapter.refresh(list).
 * Refresh and load-more move the inherited page counter, which onError rolls back after a failed
 * load-more.
 */
package com.telveria.chainera.mvp.home.topic

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.app.AppManager
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.databinding.ActivityTopicBinding
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.entity.TopicHotEntity
import com.telveria.chainera.ext.userIsLogin
import com.telveria.chainera.manager.VideoPlayManager
import com.telveria.chainera.mvp.home.PostArticleAdapter
import com.telveria.chainera.mvp.publish.PublishActivity
import com.telveria.chainera.util.ColorUtil
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.doikki.videocontroller.component.PrepareView

class TopicActivity : BaseActivity<TopicPresenter>(), ITopicView, View.OnClickListener,
    OnRefreshLoadMoreListener {
    private lateinit var binding: ActivityTopicBinding
    /**
     * Filled from the "topicId" intent extra; it keys every presenter request and is matched
     * against published-post events.
     */
    var topicId = ""
    /**
     * Replaced wholesale on page 1 and appended to on later pages, so the adapter is always handed
     * the current instance through refresh.
     */
    private var list: ArrayList<PostEntity> = ArrayList()

    private lateinit var postAdapter: PostArticleAdapter
    private lateinit var videoPlayManager:VideoPlayManager
    /**
     * Stays null until getTopicDetails runs; the join button checks it before opening the publish
     * screen.
     */
    var entity: TopicHotEntity? = null
    override fun createPresenter(): TopicPresenter {
        return TopicPresenter(this)
    }

    override fun reTry() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so the activity stops getting events once it
        // is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        binding =
            DataBindingUtil.setContentView<ActivityTopicBinding>(this, R.layout.activity_topic)
        binding.onClickListener = this
        binding.flTitle.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        binding.tvTitle.alpha = 0f
        binding.vLine.alpha = 0f
        titleHeight = UIHelper.dip2px(this, 138f)
        EventBus.getDefault().register(this)
        videoPlayManager = VideoPlayManager(this)
        binding.srl.setHeaderInsetStart(75f)
        binding.srl.setOnRefreshLoadMoreListener(this)
        topicId = intent.getStringExtra("topicId") ?: ""
        if (topicId.isEmpty()) {
            onBackPressed()
        }
        showLoading()
        initAdapter()
        mPresenter.getTopic(topicId)
        mPresenter.getData(page, topicId)
    }

    private fun initAdapter() {
        // The location label starts as "话题" plus the id and is replaced by the topic name once the
        // details arrive.
        postAdapter = PostArticleAdapter(this, "话题$topicId", true, list
        ) { v, position ->
            when (v.id) {
                R.id.ll_like -> {//点赞取消点赞
                    showLoading()
                    // A post whose contentType is 1 is sent as type 0 and any other value as 1,
                    // with the position passed along so the like callback can update that row.
                    mPresenter.like(
                        if (list[position].contentType == 1) 0 else 1,
                        list[position].id,
                        position
                    )
                }

                R.id.ll_collect -> {//收藏
                    showLoading()
                    mPresenter.collect(list[position].id, position)
                }
                R.id.tv_follow -> {//关注
                    showLoading()
                    // A follow value of 0 means not yet followed, so true asks to follow and false
                    // asks to unfollow.
                    mPresenter.followUser(
                        list[position].follow == 0,
                        list[position].userId,
                        position
                    )
                }
                R.id.fl_video->{//视频播放
                    val prepareView = v.findViewById<PrepareView>(R.id.prepare_view)
                    // The clicked view is the video container itself; it is handed to the player
                    // as its host, with the prepare view found inside it.
                    val controlView= v as ViewGroup
                    videoPlayManager.startPlay(position, list[position],prepareView,controlView)
                }
            }
        }
        postAdapter.showTopic = false
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.run {
            adapter=postAdapter
        }
        //滚动监听设置
        binding.nsl.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            var titleAlpha = Math.abs(scrollY * 1.0f) / titleHeight
            // Alpha grows linearly with scroll over titleHeight (138dp in px) and is capped at 1;
            // at density 2, titleHeight is 276, so scrollY 138 gives 0.5 and scrollY 400 is capped
            // to 1.
            if (titleAlpha >= 1.0f) {
                titleAlpha = 1.0f
            }
            // The dark back icon is used only once the bar is fully opaque; below that the white
            // icon shows.
            binding.ivTitleBack.setImageResource(if (titleAlpha==1.0f) R.mipmap.icon_back else R.mipmap.icon_back_white)
            binding.flTitle.setBackgroundColor(
                ColorUtil.changeAlpha(resources.getColor(R.color.white),
                    titleAlpha)
            )
            binding.tvTitle.alpha = titleAlpha
            binding.vLine.alpha = titleAlpha
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> onBackPressed()
            R.id.tv_join -> {
                userIsLogin(this) {
                    // Tapping before the topic details load does nothing, because entity is still
                    // null.
                    if (topicId.isNotEmpty() && entity != null) startActivity(
                        Intent(
                            this,
                            PublishActivity::class.java
                        ).putExtra("type", 0).putExtra("topicId", topicId)
                            .putExtra("topicName", entity!!.name)
                    )
                }
            }
        }
    }

    override fun getTopicDetails(entity: TopicHotEntity) {
        cancelLoading()
        // Both indicators are finished here and in the list callback, since either reply may
        // arrive last.
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        this.entity = entity
        postAdapter.location=entity.name
        binding.tvTitle.text = entity.name
        binding.tvTopic.text = entity.name
        binding.tvIntro.text = entity.description
        binding.tvScan.text="${entity.pageView}阅读\t·\t${entity.discussAmount}讨论"
        ImageUtil.loadImg(entity.slideshow, binding.ivHead, R.mipmap.bg_me_top)

    }

    override fun getTopicPostList(topicPostList: ArrayList<PostEntity>?, total: Int) {
        cancelLoading()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // A null page still ends the spinners, but it leaves the list and the page counter as they
        // were.
        if (topicPostList == null) {
            return
        }
        if (page == 1) {
            list = topicPostList
        } else {
            list.addAll(topicPostList)
        }
        postAdapter.refresh(list)
        // Loading more stops once the list reaches the server total; with a total of 25 and pages
        // of 10, 10 and 5, it stops after the third page.
        binding.srl.setNoMoreData(list.size == total)
        binding.empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }


    override fun followUser(follow: Boolean, position: Int) {
        cancelLoading()
        // The position may be stale after a refresh has shrunk the list; with size 3, position 3
        // gives 2 < 3 and the reply is dropped.
        if (list.size - 1 < position) {
            //防止重复刷新越界
            return
        }
        val userId = list[position].userId
        //批量修改关注状态
        for (entity in list) {
            if (TextUtils.equals(userId, entity.userId)) {
                entity.follow = if (follow) 1 else 0
            }
        }
        postAdapter.refresh(list)
    }

    override fun like(position: Int) {
        cancelLoading()
        if (list.size - 1 < position) {
            return
        }
        // Only the local entity changes; the list is not fetched again.
        list[position].likeOpposite()
        postAdapter.refresh(list)
    }

    override fun collect(position: Int) {
        cancelLoading()
        if (list.size - 1 < position) {
            return
        }
        list[position].collectOpposite()
        postAdapter.refresh(list)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // After an 800 ms delay, both the first page and the topic header are reloaded.
        binding.srl.postDelayed({
            page = 1
            mPresenter?.getData(page, topicId)
            mPresenter?.getTopic(topicId)
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            // The counter is advanced before the request; onError undoes this if the load-more
            // fails.
            page++
            mPresenter?.getData(page, topicId)
        }, 50)
    }

    override fun onError(msg: String?) {
        super.onError(msg)
        cancelLoading()
        // The page is rolled back only for a failed load-more past page 1, so retrying asks for
        // the same page again.
        if (binding.srl.state == RefreshState.Loading && page > 1) {
            page--
        }
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        when (message.messageTag) {
            MessageWrap.TAG_PUBLISH_POST -> {
                val plateId = message.data["plateId"]
                LogUtil.showLog("发布帖子/视频后通知列表刷新----------plateId:$plateId || tabId:$topicId")
                // Only posts published into this topic refresh it; autoRefresh ends up in
                // onRefresh through the listener set in initView.
                if (plateId == topicId) {
                    if (mPresenter != null)
                        binding.srl.autoRefresh()
                }
            }
            // Messages with this tag refresh the list whatever the topic.
            17 -> {
                LogUtil.showLog("---------------订阅专栏后刷新列表")
                if (mPresenter != null)
                    binding.srl.autoRefresh()
            }
        }
    }

    override fun onBackPressed() {
        // Back goes through AppManager instead of the default finish, and the empty-id check in
        // initView also uses this path.
        AppManager.getInstance().pushFinishActivity(this)
    }

    override fun onPause() {
        super.onPause()
        // Playback follows the activity lifecycle, pausing here and resuming in onResume.
        videoPlayManager.pause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayManager.resume()
    }

}
