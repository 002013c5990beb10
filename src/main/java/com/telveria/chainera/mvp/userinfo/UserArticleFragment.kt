/*
 * Shows one user's published articles or posts in a refreshable list, with inline video playback
 * and a tap-through to a post's details screen. Arguments packed by newInstance are read in
 * initData, which builds the presenter and adapter and requests the first page. Pull-to-refresh
 * and load-more send the request again after a short delay, with an updated page number. Results
 * come back through the view callbacks, where page 1 replaces the list and later pages append, and
 * onError rolls the page counter back. Video playback pauses and resumes with the fragment.
 */
package com.telveria.chainera.mvp.userinfo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.databinding.FragMypublishPostBinding
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.manager.VideoPlayManager
import com.telveria.chainera.mvp.me.publish.artical.MyArticalAdapter
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import xyz.doikki.videocontroller.component.PrepareView

class UserArticleFragment : BaseFragment() , IUserInfoView, OnRefreshLoadMoreListener
{
    // Inflated in onCreateView; initAdapter and every callback use it, so onCreateView must run
    // before initData.
    private lateinit var binding: FragMypublishPostBinding
    private lateinit var adapter: MyArticalAdapter
    // Replaced by the received list on page 1 and appended to afterwards; the click callback
    // indexes it by adapter position.
    private var list: ArrayList<PostEntity> = ArrayList()
    // Set only in initData, so reaching onPause or onResume before initData throws
    // UninitializedPropertyAccessException.
    private lateinit var videoPlayManager: VideoPlayManager
    private lateinit var mPresenter: UserInfoPresenter
    private var type = 0    // 0:文章, 1 ：帖子
    private var userId = ""
    private var userName = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_mypublish_post, container, false)

        binding.srl.setOnRefreshLoadMoreListener(this)

        return binding.root
    }

    // Called on an existing instance, but returns a new fragment whose arguments carry type,
    // userId and userName; initData reads them back.
    fun newInstance(type: Int, userId: String, userName: String): UserArticleFragment
    {
        var bundle = Bundle()
        bundle.putInt("type", type)
        bundle.putString("userId", userId)
        bundle.putString("userName", userName)

        val fragment = UserArticleFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun initData()
    {
        // Missing arguments fall back to type 0 and empty strings.
        type = arguments?.getInt("type", 0) ?: 0
        userId = arguments?.getString("userId") ?: ""
        userName = arguments?.getString("userName") ?: ""

        videoPlayManager = VideoPlayManager(activity!!)

        mPresenter = UserInfoPresenter(this)

        initAdapter()

        if (type == 0)
        {
            mPresenter.getArticle(page, userId)
        }
        else
        {
            mPresenter.getPost(page, userId,"2")
        }


    }

    private fun initAdapter()
    {
        adapter = MyArticalAdapter(activity!!, list, false, callback@{ view: View, position: Int ->
            when (view.id)
            {
                R.id.fl_video ->
                {
                    // Holders are looked up under "viewholder" plus the position; when none is
                    // stored, the callback returns early and nothing plays.
                    var holder: ViewHolder =
                        adapter.viewHolderMap["viewholder$position"] ?: return@callback
                    videoPlayManager
                        .startPlay(
                            position, list[position],
                            holder.getView<PrepareView>(R.id.prepare_view),
                            holder.getView<ViewGroup>(R.id.fl_video)
                        )

                }

                R.id.ll_parent ->
                {
                    // For articles the details screen gets type 1 with the item's id; otherwise it
                    // gets type 0 with the item's postId.
                    var postType = if (type == 0) 1 else 0
                    var postId = if (type == 0) list[position].id else list[position].postId
                    // An empty userName gives "个人主页-文章".
                    var fromLocation = "${if (userName.isEmpty()) "个人" else userName}主页-文章"

                    startActivity(
                        Intent(context, PostDetailsActivity::class.java)
                            .putExtra("type", postType)
                            .putExtra("id", postId)
                            .putExtra("fromLocation", fromLocation)
                    )
                }
            }
            // The lambda yields Unit whichever branch ran.
            Unit
        })

        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter
    }

    override fun getUserInfo(userInfo: UserInfoEntity)
    {

    }

    override fun getVideo(list: ArrayList<PostEntity>, total: Int)
    {
        cancelLoading()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Page 1 replaces the whole list and later pages append. For example, with total 25 and
        // ten items per page, page 3 brings the size to 25 and turns load-more off.
        if (page == 1)
        {
            this.list = list
        }
        else
        {
            this.list.addAll(list)
        }
        adapter.refresh(this.list)
        binding.srl.setNoMoreData(this.list.size == total)
        binding.empty.visibility = if (this.list.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun getArticle(list: ArrayList<PostEntity>, total: Int)
    {
        cancelLoading()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        if (page == 1)
        {
            this.list = list
        }
        else
        {
            this.list.addAll(list)
        }
        adapter.refresh(this.list)
        binding.srl.setNoMoreData(this.list.size == total)
        binding.empty.visibility = if (this.list.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun collection(position: Int)
    {
    }

    override fun like(position: Int)
    {
    }

    override fun getReply(list: ArrayList<PostEntity>, total: Int)
    {
    }

    override fun getPost(list: ArrayList<PostEntity>, total: Int)
    {
    }

    override fun followUser(follow: Boolean)
    {
    }

    override fun onError(msg: String)
    {
        cancelLoading()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Undoing onLoadMore's increment makes the failed page load again next time: a failure on
        // page 3 leaves page at 2, so the next load-more asks for 3 again.
        if (page > 1) page--
        binding.empty.visibility = if (this.list.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun onRefresh(refreshLayout: RefreshLayout)
    {
        // The reset to page 1 happens inside the block that runs after 800 ms, so page keeps its
        // old value until the request is sent.
        binding.srl.postDelayed({
            page = 1
            if (type == 0)
            {
                mPresenter.getArticle(page, userId)
            }
            else
            {
                mPresenter.getPost(page, userId,"2")
            }
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout)
    {
        binding.srl.postDelayed({
            // Incremented only when the delayed block runs, 50 ms after the load-more gesture.
            page++
            if (type == 0)
            {
                mPresenter.getArticle(page, userId)
            }
            else
            {
                mPresenter.getPost(page, userId,"2")
            }
        }, 50)
    }

    override fun onPause()
    {
        super.onPause()
        videoPlayManager.pause()
    }

    override fun onResume()
    {
        super.onResume()
        videoPlayManager.resume()
    }
}
