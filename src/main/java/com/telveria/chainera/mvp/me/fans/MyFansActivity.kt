/*
 * Screen that lists the fans of a user in pages of the smart refresh layout, using MyFansPresenter
 * for data and MyFansAdapter for rows. The user id and title name come from the intent, falling
 * back to the logged-in user. Loaded pages replace or extend one shared list, which also backs row
 * clicks by position, and the shared page counter is moved forward on load-more and moved back
 * when that load fails. Follow toggles show a loading state until the presenter reports back, then
 * flip the row's follow flag.
 */
package com.telveria.chainera.mvp.me.fans

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityMyFansBinding
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class MyFansActivity :BaseActivity<MyFansPresenter>(), IMyFansView, OnRefreshLoadMoreListener, View.OnClickListener {
    private lateinit var binding:ActivityMyFansBinding
    private lateinit var adapter: MyFansAdapter
    /**
     * Whose fans are listed; an empty string when neither the intent nor the app has an id.
     */
    private var userId = ""
    private var list = arrayListOf<UserInfoEntity>()

    override fun createPresenter(): MyFansPresenter {
        return MyFansPresenter(this)
    }

    override fun reTry() {

    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_my_fans)
        binding.onClickListener = this
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.flContent.setBackgroundColor(resources.getColor(R.color.white))
        binding.srl.setOnRefreshLoadMoreListener(this)
        userId = intent.getStringExtra("id") ?: MyApplication.getInstance().userInfo?.id ?: ""
        binding.title.tvTitle.text = (intent.getStringExtra("userName") ?: "我") + "的粉丝"
        initAdapter()
        mPresenter.getData(userId,page)
    }

    private fun initAdapter() {
        adapter = MyFansAdapter(this, list) { id, position ->
            when(id){
                R.id.ll_parent->{
                    startActivity(Intent(this, MyUserInfoActivity::class.java)
                            .putExtra("userId", list[position].id)
                            .putExtra("userName", list[position].nickname)
                    )
                }
                R.id.tv_follow -> {
                    showLoading()
                    // A follow value of 0 sends a follow request and any other value sends an
                    // unfollow request.
                    mPresenter.followUser(list[position].follow==0,list[position].id,position)
                }
            }
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = adapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()
        }
    }

    override fun getData(data: ArrayList<UserInfoEntity>, total: Int) {
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Page 1 swaps in the new list instead of clearing, so earlier pages are dropped on
        // refresh.
        if (page == 1) list = data
        else list.addAll(data)
        adapter.refresh(list)
        // Stops load-more once the rows held equal the server total, e.g. total 45 after pages of
        // 20, 20 and 5.
        binding.srl.setNoMoreData(list.size == total)
        binding.empty.visibility = if (list.isEmpty())View.VISIBLE else View.GONE
    }

    override fun followUser(follow: Boolean, position: Int) {
        cancelLoading()
        if (follow)
            // Only the flag is changed locally; the fans count shown in the row is left as it was.
            list[position].follow = 1
        else list[position].follow = 0
        adapter.refresh(list)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resets to page 1 after an 800 ms delay, while load-more waits only 50 ms.
        binding.srl.postDelayed({
            page = 1
            mPresenter?.getData(userId,page)
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            page++
            mPresenter?.getData(userId,page)
        }, 50)
    }

    override fun onError(msg: String?) {
        super.onError(msg)
        // A failed load-more steps the page back so the next pull asks for the same page again.
        if (binding.srl.state == RefreshState.Loading) page--
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        binding.empty.visibility = if (list.isEmpty())View.VISIBLE else View.GONE
    }
}
