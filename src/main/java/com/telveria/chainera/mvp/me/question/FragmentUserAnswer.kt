/*
 * Shows the answers written by the user whose id comes from the fragment arguments, with
 * pull-to-refresh and paging. initData builds the presenter and makes the first request, and the
 * presenter reports back through getUserAnswer, delUserAnswer or onError. Tapping a row's menu
 * records that answer and its position, then opens a ShareManager sheet: edit opens
 * WriteAnswerActivity, and delete asks for confirmation through CommonPop before calling the
 * presenter. The fragment is registered on EventBus from onCreateView until onDestroyView. The
 * question callbacks and onClick do nothing.
 */
package com.telveria.chainera.mvp.me.question

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.databinding.FragUserQuestionBinding
import com.telveria.chainera.entity.QuestionDetailEntity
import com.telveria.chainera.entity.UserAnswerEntity
import com.telveria.chainera.manager.ShareManager
import com.telveria.chainera.mvp.question.answer.AnswerDetailsActivity
import com.telveria.chainera.mvp.question.answer.WriteAnswerActivity
import com.telveria.chainera.popwindow.CommonPop
import com.telveria.chainera.util.UIHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用户的回答
 * */
class FragmentUserAnswer : BaseFragment(), IUserQuestionView, View.OnClickListener, OnRefreshLoadMoreListener {

    private lateinit var binding: FragUserQuestionBinding
    private lateinit var presenter: UserQuestionPresenter
    /**
     * Read from the "userId" argument, and left empty when that argument is absent.
     */
    private var userId: String = ""
    /**
     * Replaced when page 1 loads, extended on later pages, and swapped for the adapter's data
     * after a deletion.
     */
    private var listAnswer: ArrayList<UserAnswerEntity> = arrayListOf()
    /**
     * Stays -1 until a menu is opened, and delUserAnswer ignores -1.
     */
    private var position = -1
    /**
     * Set on a menu tap; edit and delete act only when it is non-null.
     */
    private var answerEntity: UserAnswerEntity? = null
    private lateinit var answerAdapter: UserAnswerAdapter
    lateinit var shareManager: ShareManager
    private lateinit var commonPop: CommonPop

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(messageWrap: MessageWrap) {
        // Any other tag is ignored.
        when (messageWrap.messageTag) {
            MessageWrap.TAG_DELETE_ANSWER -> {
                answerAdapter.list?.let {
                    if (it.isEmpty()) {
                        // autoRefresh triggers onRefresh, which reloads page 1 once a deletion has
                        // left the list empty.
                        binding.srl.autoRefresh()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register call in onCreateView, so each created view holds exactly one
        // registration.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_user_question, container, false)
        binding.onClickListener = this
        binding.srl.setOnRefreshLoadMoreListener(this)
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility = View.GONE
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this)
        binding.empty.findViewById<TextView>(R.id.tv_empty).text = "您还没有回答过任何问题"
        binding.ivPublish.visibility = View.GONE
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so both helpers exist before any row can be tapped.
        // The callback receives the id of the view that was clicked in the sheet.
        shareManager = ShareManager(
            activity!!,
            { id ->
                run {
                    when(id){
                        R.id.ll_edit->{
                            // The editor is given the answer's id, its question title and the
                            // answer text.
                            answerEntity?.let {
                                activity!!.startActivity(
                                    Intent(activity!!, WriteAnswerActivity::class.java)
                                        .putExtra("id", it.id)
                                    .putExtra("title",it.qaTitle)
                                    .putExtra("content",it.qaAnswer)
                                )
                            }
                        }
                        R.id.ll_del->{
                            // This only asks for confirmation; the deletion itself starts in
                            // commonPop's click handler.
                            commonPop.showDialog("删除后不可恢复，是否继续？")
                        }
                    }

                }
            })
        // Declared lateinit and used by the sheet callback above; it is assigned here, before any
        // sheet can open.
        commonPop = CommonPop(activity!!, object : CommonPop.OnButtonClickLisener {

            override fun click(sure: Boolean, tag: String) {
                if (sure) {
                    answerEntity?.let {
                        showLoading()
                        // The stored position goes to the presenter and comes back in
                        // delUserAnswer to remove the right row.
                        this@FragmentUserAnswer.presenter.delUserAnswer(it.id, position)
                    }
                }
            }
        })
    }

    override fun initData() {
        userId = arguments?.getString("userId") ?: ""
        presenter = UserQuestionPresenter(this)
        initAdapter()
        // The request uses the page counter kept in BaseFragment.
        presenter.getUserAnswer(userId, page)
    }

    private fun initAdapter() {
        answerAdapter = UserAnswerAdapter(activity!!, listAnswer) { view: View, position: Int ->
            when (view.id) {
                R.id.iv_menu -> {
                    // The lambda's position parameter hides the field, so this.position is used to
                    // store the selection.
                    answerEntity = listAnswer[position]
                    this.position = position
                    // The sixth argument is true only when the answer has no comments.
                    shareManager.showDialog(
                        listAnswer[position].id,
                        3,
                        listAnswer[position].qaAnswer,
                        "",
                        ShareManager.ShowType.SHOW_ACTION,
                        listAnswer[position].commentNumber <= 0,
                        false
                    )
                }
                R.id.fl_parent -> {
                    startActivity(
                        Intent(
                            activity!!, AnswerDetailsActivity::class.java
                        )
                            .putExtra("questionTitle", listAnswer[position].qaTitle)
                            .putExtra("answerId", listAnswer[position].id)
                    )
                }
            }
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = answerAdapter
    }

    override fun delUserQuestion(position: Int) {

    }

    override fun getUserQuestion(questionList: ArrayList<QuestionDetailEntity>, total: Int) {

    }

    override fun getUserAnswer(answerList: ArrayList<UserAnswerEntity>, total: Int) {
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Page 1 replaces the list; later pages are appended to it.
        if (page == 1)
            listAnswer = answerList
        else
            listAnswer.addAll(answerList)
        // Loading more stops once the held count equals the total; for example, 40 held of 45
        // still allows more, while 45 of 45 does not.
        binding.srl.setNoMoreData(listAnswer.size == total)
        binding.empty.visibility = if (listAnswer.isEmpty()) View.VISIBLE else View.GONE
        answerAdapter.refresh(listAnswer)
    }

    override fun delUserAnswer(position: Int) {
        cancelLoading()
        if (position != -1) {
            answerAdapter.remove(position)
            // Re-syncs with the adapter so later index lookups in the row click handler match the
            // rows on screen.
            listAnswer = answerAdapter.datas
            binding.empty.visibility = if (listAnswer.isEmpty()) View.VISIBLE else View.GONE
        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The page is reset inside the delayed block, so it only changes when the request is
        // actually made.
        binding.srl.postDelayed({
            page = 1
            presenter.getUserAnswer(userId, page)
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            // The page is increased before the request, and onError undoes this if loading fails.
            ++page
            presenter.getUserAnswer(userId, page)
        }, 50)
    }

    override fun onClick(v: View?) {

    }

    override fun onError(msg: String?) {
        cancelLoading()
        UIHelper.showToast(msg)
        // The rollback applies only to a failed load-more: if page 3 fails, the page goes back to
        // 2, so the next attempt asks for page 3 again.
        if (binding.srl.state == RefreshState.Loading && page > 1) page--
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        binding.empty.visibility = if (listAnswer.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Stores userId in the arguments, where initData reads it back.
         */
        fun newInstance(userId: String): FragmentUserAnswer {
            val bundle = Bundle()
            bundle.putString("userId", userId)
            val fragment = FragmentUserAnswer()
            fragment.arguments = bundle
            return fragment
        }
    }
}
