/*
 * Shows one user's posts or replies in a pull-to-refresh list that loads more pages as the user
 * scrolls, and plays videos inline. newInstance packs the arguments, and initData reads them back,
 * builds the video manager, presenter and adapter, then requests the first page. The refresh and
 * load-more listeners set the inherited page counter and ask the presenter again. The presenter's
 * callbacks either replace the shared list or append to it, then redraw the adapter. onError rolls
 * back a failed page step, and the video manager follows the fragment's pause and resume.
 */
package com.telveria.chainera.mvp.userinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.databinding.FragMypublishPostBinding
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.manager.VideoPlayManager
import com.telveria.chainera.util.UIHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import xyz.doikki.videocontroller.component.PrepareView

class UserPostFragment : BaseFragment(), IUserInfoView ,OnRefreshLoadMoreListener{
    private lateinit var binding: FragMypublishPostBinding
    /**
     * Picks the request. 0 and 2 call getPost with "1" and "2", 1 calls getPostReply, and any
     * other value requests nothing.
     */
    private var type:Int = 0
    /**
     * Backing list shared with the adapter's click handler, which indexes it by adapter position,
     * so it must match what the adapter shows.
     */
    private var list: ArrayList<PostEntity> = arrayListOf()
    private lateinit var adapter: UserPostAdapter
    private lateinit var mPresenter: UserInfoPresenter
    private lateinit var videoPlayManager: VideoPlayManager
    private var userId = ""
    private var userName = ""

    /**
     * The bundle keys here must match the ones initData reads.
     */
    fun newInstance(type: Int,userId: String,userName: String): UserPostFragment {
        val bundle = Bundle()
        bundle.putInt("type", type)
        bundle.putString("userId", userId)
        bundle.putString("userName", userName)
        val fragment =
            UserPostFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_mypublish_post, container, false)
        binding.srl.setOnRefreshLoadMoreListener(this)
        return binding.root
    }


    override fun initData() {
        // Missing arguments leave the defaults: type 0 and empty userId and userName.
        arguments?.let {
            type = it.getInt("type", 0)
        }
        arguments?.let {
            userId = it.getString("userId") ?: ""
        }
        arguments?.let {
            userName = it.getString("userName") ?: ""
        }
        // Throws if the fragment is not attached to an activity.
        videoPlayManager = VideoPlayManager(activity!!)
        mPresenter = UserInfoPresenter(this)
        // Must run before the first request, because every result callback calls adapter.refresh.
        initAdapter()
        when(type){
            0 -> { mPresenter.getPost(page,userId,"1") }
            1 -> { mPresenter.getPostReply(page,userId) }
            2 -> { mPresenter.getPost(page,userId,"2") }
        }
    }

    private fun initAdapter() {
        adapter = UserPostAdapter(activity!!, list,  type, userName) { v: View, position: Int ->
            when (v.id) {
                R.id.fl_video -> {
                    val prepareView = v.findViewById<PrepareView>(R.id.prepare_view)
                    val itemView = v as ViewGroup
                    val video = list[position]
                    // The clicked item view is passed to the video manager along with its prepare
                    // view.
                    videoPlayManager.startPlay(position,video,prepareView,itemView)
                }
                R.id.ll_like -> {
                    showLoading()
                    // The like callback only hides loading and leaves the list item unchanged.
                    mPresenter.like(list[position].postId, position)
                }
                R.id.ll_collect -> {
                    // An item with status 2 shows a toast and is never sent to the presenter.
                    if (list[position].status ==2){
                        UIHelper.showToast("该帖子已被下架")
                    }else{
                        showLoading()
                        // Throws NumberFormatException if postId is not an integer string.
                        mPresenter.collection(Integer.parseInt(list[position].postId), position)
                    }

                }
            }
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter
    }

    override fun getPost(list: ArrayList<PostEntity>, total: Int) {
        cancelLoading()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // On page 1 the presenter's list object itself becomes the backing list, and later pages
        // are appended to it.
        if (page == 1) {
            this.list = list
        } else {
            this.list.addAll(list)
        }
        adapter.refresh(this.list)
        // Stops load-more once the list holds total items. For example, pages of 10, 10 and 5 with
        // total 25 reach 25 and stop.
        binding.srl.setNoMoreData(this.list.size == total)
        binding.empty.visibility = if (this.list.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Same replace-or-append flow as getPost.
     */
    override fun getVideo(list: ArrayList<PostEntity>, total: Int) {
        cancelLoading()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        if (page == 1) {
            this.list = list
        } else {
            this.list.addAll(list)
        }
        adapter.refresh(this.list)
        binding.srl.setNoMoreData(this.list.size == total)
        binding.empty.visibility = if (this.list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun getArticle(list: ArrayList<PostEntity>, total: Int) {

    }

    /**
     * Result path for type 1, which requests through getPostReply.
     */
    override fun getReply(list: ArrayList<PostEntity>, total: Int) {
        cancelLoading()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        if (page == 1) {
            this.list = list
        } else {
            this.list.addAll(list)
        }
        adapter.refresh(this.list)
        binding.srl.setNoMoreData(this.list.size == total)
        binding.empty.visibility = if (this.list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun like(position: Int) {
        cancelLoading()
    }

    override fun collection(position: Int) {
        cancelLoading()
        // Flips the item's collect state locally instead of reloading the page.
        list[position].collectOpposite()
        adapter.refresh(list)
    }

    override fun onError(msg: String) {
        cancelLoading()
        // onLoadMore already raised page, so a failed load-more steps it back. If page 3 fails,
        // page returns to 2, and the next load-more asks for 3 again.
        if (binding.srl.state == RefreshState.Loading && page > 1) {
            page--
        }
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        binding.empty.visibility = if (this.list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Page is reset to 1 only when the delayed block runs, 800 ms after the pull.
        binding.srl.postDelayed({
            page = 1
            when(type) {
                0 -> {
                    mPresenter.getPost(page,userId,"1")
                }
                1 -> {
                    mPresenter.getPostReply(page,userId)
                }
                2 -> {mPresenter.getPost(page,userId,"2")}
            }
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            // Raised before the request so that the result callbacks see page > 1 and append.
            page++
            when(type){
                0 -> { mPresenter.getPost(page,userId,"1") }
                1 -> { mPresenter.getPostReply(page,userId) }
                2 -> { mPresenter.getPost(page,userId,"2") }
            }
        }, 50)
    }

    override fun onPause() {
        super.onPause()
        // Stops playback while the fragment is not visible.
        videoPlayManager.pause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayManager.resume()
    }

    override fun getUserInfo(userInfo: UserInfoEntity) {
    }

    override fun followUser(follow: Boolean) {
    }
}
