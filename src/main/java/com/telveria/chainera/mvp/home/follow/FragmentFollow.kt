/*
 * Shows a paged feed of posts together with a top row of followed users, and applies results that
 * arrive through the IFollow callbacks to both lists. Pull-to-refresh and load-more set page and
 * ask FollowPresenter for that page. refreshData then replaces or extends listFollow and hands it
 * to PostArticleAdapter. Item clicks start like, collect and follow requests, and their callbacks
 * find the post again by its position in listFollow. EventBus messages, registered in onCreateView
 * and unregistered in onDestroyView, trigger reloads.
 */
package com.telveria.chainera.mvp.home.follow

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.databinding.FragFollowBinding
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.manager.VideoPlayManager
import com.telveria.chainera.mvp.home.PostArticleAdapter
import com.telveria.chainera.mvp.me.follow.MyFollowActivity
import com.telveria.chainera.util.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentFollow : BaseFragment(), IFollow, View.OnClickListener, OnRefreshLoadMoreListener {

    private lateinit var binding: FragFollowBinding
    private lateinit var followTopAdapter: FollowTopAdapter
    private lateinit var followAdapter: PostArticleAdapter
    private lateinit var mPresenter: FollowPresenter
    private lateinit var videoPlayManager: VideoPlayManager

    /**
     * Top-row data, kept with a trailing null entry after the users, so the five-column grid holds
     * at most four users plus that last slot.
     */
    private var listFollowTop: ArrayList<UserInfoEntity?> = arrayListOf()
    /**
     * Feed posts; callbacks index into this list by position, so it must match what the adapter
     * was last given.
     */
    private var listFollow: ArrayList<PostEntity> = arrayListOf()


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        when (message.messageTag) {
            //关注
            MessageWrap.TAG_FOLLOW_USER -> {
                LogUtil.showLog("------------关注")
                // Reloads the top row, then the triggered refresh leads to onRefresh reloading
                // page 1 of the feed.
                mPresenter.getFollowedUsers()
                binding.srl.autoRefresh()
            }

            MessageWrap.TAG_VISITOR_LOGIN -> {
                // Goes back to the first page and reloads the feed and top row directly, without
                // the refresh animation.
                page = 1
                mPresenter.getData(page)
                mPresenter.getFollowedUsers()
            }

            //订阅专栏
            17 -> {
                LogUtil.showLog("---------------订阅专栏后刷新列表")
                binding.srl.autoRefresh()
            }

            else -> {
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register call in onCreateView, so a recreated view registers only once.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.frag_follow, container, false)
        binding.onClickListener = this
        binding.srl.setOnRefreshLoadMoreListener(this)
        //不要返回图标
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility =
            View.GONE
        //设置点击事件
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this)

        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lavLoading.playAnimation()
    }

    override fun initData() {
        videoPlayManager = VideoPlayManager(activity!!)

        // The presenter is created before initAdapter because the click lambdas call mPresenter,
        // and data is requested last because the callbacks refresh both adapters.
        mPresenter = FollowPresenter(this)
        initAdapter()
        mPresenter.getData(page)
        mPresenter.getFollowedUsers()
    }

    override fun onClick(v: View) {
        when (v.id) {
            //我的关注
            R.id.tv_my_follow -> {
                startActivity(Intent(context, MyFollowActivity::class.java))
            }
            else -> {
            }
        }
    }


    /*** 帖子列表 */
    private fun initAdapter() {
        //顶部关注
        listFollowTop.add(null)
        followTopAdapter = FollowTopAdapter(context!!, listFollowTop)
        binding.rvFollow.layoutManager = GridLayoutManager(this.context, 5)
        binding.rvFollow.adapter = followTopAdapter


        //帖子列表
        followAdapter = PostArticleAdapter(
            activity!!,
            "链讯-关注",
            true,
            listFollow
        ) { view: View, position: Int ->

            when (view.id) {
                // 点赞
                R.id.ll_like -> {
                    showLoading()
                    // A contentType of 1 sends 0 as the first argument, and any other value sends
                    // 1.
                    mPresenter.like(if (listFollow[position].contentType == 1) 0 else 1, listFollow[position].id, position)
                }

                // 收藏
                R.id.ll_collect -> {
                    showLoading()
                    mPresenter.collect(listFollow[position].id, position)
                }

                R.id.fl_video -> {
                    // The clicked item view itself is passed as the container the player is placed
                    // into.
                    videoPlayManager.startPlay(position, listFollow[position], view.findViewById(R.id.prepare_view), view as ViewGroup)
                }

                R.id.tv_follow -> {
                    showLoading()
                    mPresenter.follow(listFollow[position].userId, position)
                }

                else -> {
                }
            }
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(this.context)
        binding.recyclerview.adapter = followAdapter
    }

    //获取数据
    override fun refreshData(postList: ArrayList<PostEntity>, total: Int) {
        cancelLoading()
        binding.lavLoading.visibility = View.GONE
        binding.lavLoading.cancelAnimation()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        LogUtil.showLog("-----------------------postList:${postList.size}-")
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) {
            listFollow = postList
        } else {
            listFollow.addAll(postList)
        }
        LogUtil.showLog("-----------------------listFollow:${listFollow.size}-")
        // For example, with a total of 25 and pages of 10, listFollow reaches 25 after page 3 and
        // load-more is switched off.
        binding.srl.setNoMoreData(listFollow.size == total)
        followAdapter.refresh(listFollow)
        binding.empty.visibility = if (listFollow.isNotEmpty()) View.GONE else View.VISIBLE
    }

    //关注
    override fun follow(position: Int) {
        cancelLoading()
        val userId = listFollow[position].userId


        // Drops every post by the followed user, not only the one at position, and then removes
        // the last top-row entry with that id if there is one.
        val mutableList: MutableList<PostEntity> = mutableListOf()
        listFollow.forEach {
            if (!it.userId.equals(userId)) {
                mutableList.add(it)
            }
        }
        listFollow = mutableList as ArrayList<PostEntity>
        followAdapter.refresh(listFollow)
        val index = listFollowTop.indexOfLast {
            TextUtils.equals(it?.id, userId)
        }

        if (index != -1) {
            listFollowTop.removeAt(index)
            followTopAdapter.refresh(listFollowTop)
        }
        binding.empty.visibility = if (listFollow.isNotEmpty()) View.GONE else View.VISIBLE
    }


    //用户关注列表返回
    override fun userFollow(list: ArrayList<UserInfoEntity?>) {
        cancelLoading()
        listFollowTop.clear()
        // Keeps at most the first four users (indices 0..3), so seven returned users become four
        // plus the trailing null, filling the five grid columns.
        if (list.size <= 4)
            listFollowTop = list
        else
            for (i in 0..3)
                listFollowTop.add(list[i])

        listFollowTop.add(null)
        followTopAdapter.refresh(listFollowTop)
    }

    //点赞返回
    override fun like(position: Int) {
        cancelLoading()
        // A position past the end is ignored, since a refresh or a follow removal may have
        // shortened the list after the click.
        if (listFollow.size - 1 < position) return
        val postEntity = listFollow[position]
        postEntity.likeOpposite()
        followAdapter.refresh(listFollow)
    }

    //收藏返回
    override fun collect(position: Int) {
        cancelLoading()
        if (listFollow.size - 1 < position) return
        val postEntity = listFollow[position]
        postEntity.collectOpposite()
        followAdapter.refresh(listFollow)
    }

    override fun onError(msg: String) {
        cancelLoading()
        // A failed load-more rolls page back, so if page 3 fails it returns to 2, and the next
        // load-more asks for page 3 again.
        if (binding.srl.state == RefreshState.Loading && page > 1) {
            page--
        }
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        binding.lavLoading.visibility = View.GONE
        binding.lavLoading.cancelAnimation()
    }

    /** 下拉刷新 */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // page is reset inside the delayed task, so it changes only when the request is sent.
        binding.srl.postDelayed({
            page = 1
            mPresenter.getData(page)
        }, 800)
    }

    /** 上拉加载 */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            page++
            mPresenter.getData(page)
        }, 50)
    }

    override fun onResume() {
        super.onResume()
        videoPlayManager.resume()
    }

    override fun onPause() {
        super.onPause()
        videoPlayManager.pause()
    }

    override fun stopPlay() {
        // The video is released only while the fragment is resumed.
        if (isResumed)
            videoPlayManager.releaseVideoView()
    }

}
