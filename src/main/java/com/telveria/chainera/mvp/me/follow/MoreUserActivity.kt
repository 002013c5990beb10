/*
 * Shows one page at a time of users fetched through MyFollowPresenter.getUnFollowedUsers, and lets
 * the viewer follow a user or open their profile. userFollow replaces the list with the fetched
 * page and records whether further pages exist. The next button then either advances the page or
 * wraps back to page 1. A successful follow removes that row and sets a flag, so that leaving
 * through back or the title arrow returns RESULT_OK to the caller.
 */
package com.telveria.chainera.mvp.me.follow

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityMoreUserBinding
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity

class MoreUserActivity : BaseActivity<MyFollowPresenter>(), IMyFollowView, View.OnClickListener {

    private lateinit var binding: ActivityMoreUserBinding
    private var list = arrayListOf<UserInfoEntity>()
    /**
     * Set by userFollow once the current page reaches the server total. The next button then
     * restarts from page 1.
     */
    var noMore = false
    /**
     * Becomes true after any successful follow, so customFinish reports RESULT_OK.
     */
    var submit = false
    private lateinit var adapter: MoreUserAdapter

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_user)
        binding.setOnClickListener(this)
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.tvTitle.text = "关注更多"
        binding.title.flContent.setBackgroundColor(resources.getColor(R.color.white))
        initAdapter()
        showLoading()
        // Requests the first page. The answer arrives in userFollow, or in onError on failure.
        mPresenter.getUnFollowedUsers(page)
    }

    private fun initAdapter() {
        adapter = MoreUserAdapter(this, list) { type, it ->
            when (type) {
                R.id.tv_follow -> {
                    showLoading()
                    // The row position is passed along so followUser can remove that row when the
                    // request succeeds.
                    mPresenter.followUser(true, list[it].id, it)
                }
                R.id.ll_parent -> {
                    startActivity(
                        Intent(this, MyUserInfoActivity::class.java).putExtra(
                            "userId",
                            list[it].id
                        ).putExtra("userName", list[it].nickname)
                    )
                }
            }
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = adapter
    }

    override fun createPresenter(): MyFollowPresenter {
        return MyFollowPresenter(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> customFinish()
            // Pages cycle. With total 25, pages 1 and 2 leave noMore false (10 and 20 are below
            // 25), page 3 sets it (30 >= 25), and the next tap goes back to page 1.
            R.id.fl_next -> {
                if (!noMore) {
                    page++
                } else {
                    page = 1
                }
                mPresenter.getUnFollowedUsers(page)
            }
        }
    }


    override fun reTry() {

    }

    override fun userFollow(list: ArrayList<UserInfoEntity>, total: Int) {
        cancelLoading()
        // Replaces the list rather than appending, so only the latest page is shown. The check
        // below assumes 10 items per page.
        this.list = list
        noMore = page * 10 >= total

        binding.empty.isVisible = this.list.isEmpty()
        adapter.refresh(this.list)
    }

    override fun platesFollow(list: ArrayList<PlateEntity>, total: Int) {

    }

    override fun followUser(follow: Boolean, position: Int) {
        cancelLoading()
        if (follow) {
            submit = true
            // Removes the followed user and refreshes, so click handlers are rebound with the
            // shifted positions.
            list.removeAt(position)
            adapter.refresh(list)
            binding.empty.isVisible = list.isEmpty()
        }
    }

    override fun followPlate(follow: Boolean, position: Int) {
    }

    override fun onError(msg: String) {
        super.onError(msg)
        cancelLoading()
        // Keeps the empty view in step with whatever list is still held after a failure.
        binding.empty.isVisible = list.isEmpty()
    }

    private fun customFinish() {
        if (submit) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is routed through customFinish so the follow result is delivered, and is consumed
        // by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            customFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
