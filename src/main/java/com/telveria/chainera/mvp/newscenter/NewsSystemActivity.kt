/*
 * Shows a paged list of system messages for the user id passed in the intent, and opens a detail
 * screen when a row is tapped. initView reads the id, binds the layout and adapter, then asks the
 * presenter for the current page. The presenter answers through getData or onError. The page
 * counter and the list field tie these callbacks together: refresh sets page to 1, load-more
 * increments it, and getData replaces or appends to list depending on page.
 */
package com.telveria.chainera.mvp.newscenter

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityNewsSystemBinding
import com.telveria.chainera.entity.NewsEntity
import com.telveria.chainera.mvp.main.WebViewActivity
import com.telveria.chainera.mvp.me.config.FeedbackActivity
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.mvp.question.QuestionDetailsActivity
import com.telveria.chainera.util.UIHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * description:  系统消息
 */
class NewsSystemActivity : BaseActivity<NewsPresenter>(), INewsView, View.OnClickListener, OnRefreshLoadMoreListener {

    private lateinit var binding: ActivityNewsSystemBinding

    lateinit var adapter: NewsSystemAdapter

    /**
     * Read by position in the click handler. Page 1 results replace this field, and later pages
     * are appended to it.
     */
    var list: ArrayList<NewsEntity> = arrayListOf()

    public var userId = ""

    override fun createPresenter(): NewsPresenter = NewsPresenter(this)


    override fun initView() {
        // Without a user id there is nothing to query, so the screen closes before any layout is
        // set. finish does not end the method, which is why the return follows it.
        userId = intent.getStringExtra("userId") ?: ""
        if (userId.isEmpty()) {
            finish()
            return
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_system)
        binding.onClickListener = this
        binding.srl.setOnRefreshLoadMoreListener(this)
        binding.title.apply {
            ivTitleBack.visibility = View.VISIBLE
            tvTitle.text = "系统通知"
            flContent.setBackgroundColor(resources.getColor(R.color.white))
        }

        adapter = NewsSystemAdapter(this, list) { viewId, position ->
            when (viewId) {
                R.id.ll_parent -> {
                    // Types with no branch here, including 1 (whose rows the adapter disables), do
                    // nothing on tap.
                    when (list[position].contentType) {
                        //帖子详情
                        2, 3 -> {
                            // Message type 2 becomes extra type 0, and type 3 becomes 1.
                            startActivity(Intent(this, PostDetailsActivity::class.java)
                                    .putExtra("type", if (list[position].contentType == 2) 0 else 1)
                                    .putExtra("id", list[position].contentId)
                                    .putExtra("fromLocation", "系统消息")
                            )
                        }
                        //意见反馈
                        4 -> {
                            startActivity(Intent(this, FeedbackActivity::class.java))
                        }
                        //网页链接
                        5 -> {
                            if (!list[position].h5Url.isNullOrEmpty()) {
                                startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", list[position].h5Url))
                            }
                        }
                        //问题详情
                        6 -> {
                            startActivity(Intent(this, QuestionDetailsActivity::class.java)
                                    .putExtra("id", list[position].contentId)
                                    .putExtra("fromLocation", "系统消息")
                            )
                        }
                    }
                }
            }
        }

        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = adapter

        mPresenter!!.getSystemContent(page, userId)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()
        }
    }


    override fun onError(msg: String?) {
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Steps back the page that a failed load-more advanced, so the next load-more asks for the
        // same page again. Page 1 is left unchanged.
        if (page > 1) {
            page -= 1
        }
        UIHelper.showToast(msg)
    }

    override fun getUnReadMsg(ar: Int, cr: Int, lr: Int, sr: Int) {

    }

    override fun getData(newsList: ArrayList<NewsEntity>, total: Int) {
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        if (page == 1) {
            // The field now points to newsList rather than the list the adapter was built with, so
            // refresh below must pass it in.
            list = newsList
        } else {
            list.addAll(newsList)
        }
        // Further loading is blocked once the loaded count equals total; for example, 20 loaded of
        // a total of 20. An empty result with a total of 0 also counts as done.
        binding.srl.setNoMoreData(list.size == total)
        adapter.refresh(list)
        binding.empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE

    }

    override fun readAllMsg() {

    }

    override fun reTry() {

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is advanced inside the delayed block, so the change takes effect only when the
        // request is actually sent.
        binding.srl.postDelayed({
            page += 1
            mPresenter?.getSystemContent(page, userId)
        }, 50)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            page = 1
            mPresenter?.getSystemContent(page, userId)
        }, 800)
    }
}
