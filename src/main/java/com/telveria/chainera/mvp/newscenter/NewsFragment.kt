/*
 * Shows one category of message list, picked by the integer "type" from the fragment arguments,
 * and opens the matching detail screen when a row is tapped. Types 0 to 2 are paged lists that
 * support pull-to-refresh and load-more, and type 3 is a single unpaged system-message list. The
 * fragment asks NewsPresenter for a page and receives the rows back through getData or onError.
 * The shared page counter is set before each request and read again when the reply arrives, to
 * decide whether to replace the list or append to it.
 */
package com.telveria.chainera.mvp.newscenter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.databinding.FragNewsBinding
import com.telveria.chainera.entity.NewsEntity
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.mvp.question.QuestionDetailsActivity
import com.telveria.chainera.mvp.question.answer.AnswerDetailsActivity
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class NewsFragment : BaseFragment(), INewsView, View.OnClickListener, OnRefreshLoadMoreListener {

    private var type = 0
    private lateinit var binding: FragNewsBinding
    private lateinit var adapter: NewsAdapter
    private lateinit var mPresenter: NewsPresenter
    private var list = arrayListOf<NewsEntity>()


    /**
     * Stores the type under the "type" key, which initData reads back and defaults to 0 when the
     * arguments are missing.
     */
    fun newInstance(type: Int): NewsFragment {
        val bundle = Bundle()
        bundle.putInt("type", type)
        val fragment = NewsFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_news, container, false)
        binding.setOnClickListener(this)
        binding.srl.setOnRefreshLoadMoreListener(this)
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility = View.GONE
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this)
        return binding.root
    }

    override fun initData() {
        // The type must be set before initAdapter runs, because the adapter and its click handler
        // both capture it.
        type = arguments?.getInt("type") ?: 0
        mPresenter = NewsPresenter(this)
        initAdapter()

        //系统消息列表 背景白色
        binding.recyclerview.setBackgroundResource(if (type == 3) R.drawable.bg_click_16dp_white else R.color.transparent)
        val params = (binding.srl.layoutParams as FrameLayout.LayoutParams)
        params.bottomMargin = (if (type == 3) 10.dp2px() else 0.dp2px()) //底部间距
        binding.srl.layoutParams = params

        //获取数据
        mPresenter.getData(page, type)

        //只有3个分页列表需要加载
        binding.srl.setEnableLoadMore(type != 3)

    }

    private fun initAdapter() {
        // The callback receives the id of the tapped view as "state" and reads the row from the
        // field "list", so it still sees the new list after getData replaces it on page 1.
        adapter = NewsAdapter(activity!!, list, type) { state, position ->
            val item = list[position]
            when (state) {
                //查看消息详情
                R.id.fl_img_video, R.id.iv_reply, R.id.ll_no_img -> {
                    val isReply = state == R.id.iv_reply
                    val fromLocation = when (type) {
                        0 -> "消息-评论"
                        1 -> "消息-点赞"
                        2 -> "消息-@我"
                        else -> "系统消息"
                    }
                    //跳转到问题详情、回答详情、帖子详情
                    when (item.contentType) {
                        // Content type 5 opens a question, 6 or 7 opens an answer, and anything
                        // else opens a post. For example, tapping the reply icon on a type-6 row
                        // in list 0 opens the answer with scrollToComment true.
                        5 -> startActivity(Intent(context, QuestionDetailsActivity::class.java).putExtra("id", item.objectId).putExtra("fromLocation", fromLocation)) //问题详情
                        in 6..7 -> {
                            startActivity(Intent(context, AnswerDetailsActivity::class.java).putExtra("answerId", item.objectId).putExtra("scrollToComment", type == 0 && isReply)) //回答详情
                        }
                        else -> startActivity(Intent(context, PostDetailsActivity::class.java).putExtra("type", item.type).putExtra("id", item.objectId).putExtra("scrollToComment", type == 0 && isReply).putExtra("fromLocation", fromLocation))
                    }

                }
                R.id.tv_date, R.id.iv_head, R.id.tv_nickname//查看用户个人信息
                -> startActivity(Intent(context, MyUserInfoActivity::class.java).putExtra("userId", item.mainUserId).putExtra("userName", item.nickname))
                R.id.ll_system_parent//跳转到系统消息详情，一个消息对应一个页面
                -> {
                    (activity as NewsActivity).setSystemMsgNum(list[position].unreadMsgNumber, true) //更新系统消息总数量
                    list[position].unreadMsgNumber = 0
                    adapter.refresh(list)
                    startActivity(Intent(context, NewsSystemActivity::class.java).putExtra("userId", list[position].userId))
                }
            }
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter

    }

    /**
     * The same method handles both the first page and later pages, and both the paged lists and
     * the type-3 list.
     */
    override fun getData(newsList: ArrayList<NewsEntity>, total: Int) {
        cancelLoading()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        if (page == 1) {
            // Page 1 replaces the list reference rather than clearing and refilling it.
            list = newsList
        } else {
            list.addAll(newsList)
        }
        // Load-more stops once every row is held. For example, with a total of 45 and pages of 20,
        // this becomes true after page 3. For type 3 the total equals the list size, so it is true
        // at once.
        binding.srl.setNoMoreData(list.size == total)
        adapter.refresh(list)

        binding.empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE

    }

    override fun getUnReadMsg(ar: Int, cr: Int, lr: Int, sr: Int) {
    }

    override fun readAllMsg() {
        // Only the system-message list keeps per-row unread counts, so the other types ignore
        // this.
        if (type == 3 && list.isNotEmpty()) {
            //标记所有系统消息为已读
            for (item in list) {
                item.unreadMsgNumber = 0
            }
            adapter.refresh(list)

        }
    }


    override fun onError(msg: String) {
        cancelLoading()
        // Rolls back the increment made in onLoadMore, so the next load-more asks for the same
        // page again. For example, a failure on page 3 sets it to 2, and the next load-more
        // requests 3 again. A failure on page 1 leaves it at 1.
        if (page > 1) page -= 1
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        binding.empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }


    override fun onClick(v: View) {

    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resets to page 1 after 800 ms, so getData replaces the list instead of appending to it.
        binding.srl.postDelayed({
            page = 1
            mPresenter.getData(page, type)
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        //上拉加载更多
        binding.srl.postDelayed({
            page += 1
            mPresenter.getData(page, type)
        }, 50)
    }


}
