/*
 * Lists, page by page, the users that userId follows, in a pull-to-refresh RecyclerView backed by
 * MyUserFollowAdapter. initData and the refresh, load-more, retry and activity-result paths all
 * call MyFollowPresenter.getFollowedUsers with the inherited page counter. The presenter answers
 * through userFollow or onError, which close the refresh states and replace or append rows.
 * Follow-button clicks go through the presenter's followUser and come back to followUser here,
 * which either drops the row or flips its follow flag. onCreateView must run before initData,
 * because initData uses the binding and presenter it creates.
 */
package com.telveria.chainera.mvp.me.follow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.databinding.FragMypublishPostBinding
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity
import com.telveria.chainera.util.UIHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class MyUserFollowFragment(var userId: String = "") :BaseFragment(),IMyFollowView, View.OnClickListener, OnRefreshLoadMoreListener {

    init {
        // Also kept in the arguments, so a fragment that the system rebuilds lists the same user.
        arguments = Bundle().apply { putString("userId", userId) }
    }

    private lateinit var binding: FragMypublishPostBinding
    private lateinit var mPresenter: MyFollowPresenter
    private lateinit var adapter: MyUserFollowAdapter
    private var list = arrayListOf<UserInfoEntity>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Prefers the argument value and falls back to the constructor value when the arguments
        // lack it.
        userId = arguments?.getString("userId") ?: userId
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_mypublish_post, container, false)
        binding.onClickListener = this
        binding.srl.setOnRefreshLoadMoreListener(this)
        mPresenter = MyFollowPresenter(this)
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility =View.GONE
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this)
        binding.flParent.setBackgroundColor(resources.getColor(R.color.white))
        return binding.root
    }

    override fun initData() {
        initAdapter()
        showLoading()
        mPresenter.getFollowedUsers(userId,page)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fl_no_net -> {
                if (!hasNet()) {
                    UIHelper.showToastSafely(getString(R.string.net_wrong))
                    return
                }
                // Retry reloads from page 1 only when no rows are shown yet.
                if (list.isEmpty() && hasNet()) {
                    page = 1
                    mPresenter.getFollowedUsers(userId, page)
                }
            }
        }
    }

    private fun initAdapter() {
        adapter = MyUserFollowAdapter(activity!!, list) { resId, position ->
            when(resId){
                R.id.ll_parent->{
                    startActivity(Intent(context, MyUserInfoActivity::class.java).putExtra("userId", list[position].id).putExtra("userName", list[position].nickname))
                }
                R.id.tv_follow->{
                    showLoading()
                    // The first argument is true when the user is not yet followed, so the request
                    // follows them. Otherwise it unfollows.
                    mPresenter.followUser(list[position].follow == 0, list[position].id, position)
                }
                // Request code 996 is matched in onActivityResult to reload the list when that
                // screen returns RESULT_OK.
                R.id.tv_more->startActivityForResult(Intent(context, com.telveria.chainera.mvp.me.follow.MoreUserActivity::class.java),996)
            }

        }
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter
    }

    override fun platesFollow(list: ArrayList<PlateEntity>, total: Int) {
    }

    override fun userFollow(list: ArrayList<UserInfoEntity>, total: Int) {
        cancelLoading()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Page 1 replaces the list object that the click handlers index into. Later pages append
        // to it.
        if (page == 1) {
            this.list = list
        } else {
            this.list.addAll(list)
        }
        // Example: with 20 loaded rows and total 20, load-more is turned off and the last row
        // shows the "more" link. With 20 of 35 loaded, both stay off.
        binding.srl.setNoMoreData(this.list.size == total)
        adapter.showMore = this.list.size == total
        adapter.refresh(this.list)
        binding.empty.visibility = if (this.list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun followPlate(follow: Boolean, position: Int) {

    }

    override fun followUser(follow: Boolean, position: Int) {
        cancelLoading()
        // Only the signed-in user's own list removes rows on unfollow. On anyone else's list the
        // row stays and only its follow flag changes.
        val isMine = userId == MyApplication.getInstance().userInfo?.id
        if(isMine){
            if (!follow){
                // 如果取消关注，且为是自己的关注列表，则需要移除
                if(position>list.size-1) return
                list.removeAt(position)
                adapter.refresh(list)
                binding.empty.visibility = if (this.list.isEmpty()) View.VISIBLE else View.GONE
            }
        }else{
            if (list.size - 1 < position ) {
                return
            } else {
                // A true follow means the request just followed the user, so the flag becomes 1
                // and the button switches to the followed style.
                list[position].follow = if (follow) 1 else 0
                adapter.refresh(list)
            }
        }
    }

    override fun onError(msg: String) {
        cancelLoading()
        // A failed load-more rolls the page back, so the next load-more asks for the same page.
        // For example, a failed request for page 3 leaves page at 2.
        if (binding.srl.state == RefreshState.Loading && page > 1) page--
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        binding.empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Waits 800 ms, then restarts from page 1. The answer arrives in userFollow or onError,
        // which end the refresh animation.
        binding.srl.postDelayed({
            page = 1
            mPresenter.getFollowedUsers(userId, page)
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            // The page is incremented before the request, and onError undoes this if the request
            // fails.
            page++
            mPresenter.getFollowedUsers(userId, page)
        }, 50)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reloads from page 1 when the screen opened from the "more" link returns RESULT_OK.
        if(requestCode==996 && resultCode==Activity.RESULT_OK){
            page=1
            mPresenter.getFollowedUsers(userId, page)
        }
    }
}
