/*
 * Shows a user's published questions in a paged, pull-to-refresh list and lets the owner edit or
 * delete them. initData reads the userId argument, builds the presenter and adapter, and requests
 * the first page. The presenter answers through the IUserQuestionView callbacks, which merge
 * results into listQuestion and toggle the empty view. Tapping an item's menu stores
 * questionEntity and position, which the share dialog and then the delete confirmation reuse when
 * calling delUserQuestion. EventBus messages, received between onCreateView and onDestroyView,
 * trigger refreshes after a question is published or deleted.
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
import com.telveria.chainera.mvp.publish.PublishActivity
import com.telveria.chainera.mvp.question.QuestionDetailsActivity
import com.telveria.chainera.popwindow.CommonPop
import com.telveria.chainera.util.UIHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentUserQuestion : BaseFragment(), IUserQuestionView, View.OnClickListener, OnRefreshLoadMoreListener {

    companion object {
        /**
         * Puts userId in the arguments bundle so it is kept if the fragment is recreated; initData
         * reads it back under the same key.
         */
        fun newInstance(userId: String): FragmentUserQuestion {
            val bundle = Bundle()
            bundle.putString("userId", userId)

            val fragment = FragmentUserQuestion()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var listQuestion = ArrayList<QuestionDetailEntity>()
    /**
     * Item chosen by the last menu tap; edit and delete both act on it, while position holds its
     * index so the row can be removed once the delete succeeds.
     */
    private var questionEntity: QuestionDetailEntity? = null
    private lateinit var adapter: UserQuestionAdapter
    private lateinit var binding: FragUserQuestionBinding
    private var userId = ""
    private var presenter: UserQuestionPresenter? = null

    lateinit var shareManager: ShareManager
    private lateinit var commonPop: CommonPop
    /**
     * Stays -1 until a menu is opened; delUserQuestion skips removal when it receives -1.
     */
    private var position = -1
    /**
     * True only while a load-more request is outstanding, so onError knows whether to roll back
     * page.
     */
    private var loadingMore = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_user_question, container, false)
        binding.onClickListener = this
        binding.srl.setOnRefreshLoadMoreListener(this)
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility = View.GONE
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net)
                .setOnClickListener(this)

        binding.empty.findViewById<TextView>(R.id.tv_empty).text = "你还没有发布过提问 试着发一个吧"

        // Paired with the unregister in onDestroyView, so messages arrive only while the view
        // exists.
        EventBus.getDefault().register(this)

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback receives the id of the tapped dialog action: delete asks for confirmation
        // first, and edit opens the publish screen in type 2 with the selected question.
        shareManager = ShareManager(activity!!, {
            when (it) {
                R.id.ll_del -> {
                    commonPop.showDialog("删除后不可恢复，是否继续？")
                }
                R.id.ll_edit -> {
                    if (questionEntity != null) {
                        activity!!.startActivity(Intent(activity!!, PublishActivity::class.java)
                                .putExtra("type", 2)
                                .putExtra("questionBean", questionEntity!!))
                    }
                }
            }
        })

        // Only a confirmed tap deletes; the request carries the stored position so the success
        // callback can remove the matching row.
        commonPop = CommonPop(activity!!, object : CommonPop.OnButtonClickLisener {
            override fun click(sure: Boolean, tag: String) {
                if (sure) {
                    if (questionEntity != null) {
                        showLoading()
                        presenter?.delUserQuestion(questionEntity!!.id, position)
                    }
                }
            }
        })
    }

    override fun initData() {
        userId = arguments?.getString("userId") ?: ""

        presenter = UserQuestionPresenter(this)

        initAdapter()
        presenter?.getUserQuestion(userId, page)
    }

    private fun initAdapter() {

        adapter = UserQuestionAdapter(activity!!, listQuestion, { view, position ->
            when (view.id) {
                R.id.iv_menu -> {
                    questionEntity = listQuestion[position]
                    // The explicit this is needed because the lambda parameter shadows the field.
                    this.position = position
                    // Reduces to authStatus == 2 or no answers: authStatus 1 with answerNumber 3
                    // gives false, while authStatus 1 with 0 answers gives true.
                    val sales = listQuestion[position].authStatus == 2 || (listQuestion[position].authStatus != 2 && listQuestion[position].answerNumber <= 0)
                    // Questions with authStatus 2 get the SHOW_ACTION layout; all others get
                    // SHOW_ALL_MINE.
                    val type = if (listQuestion[position].authStatus == 2) ShareManager.ShowType.SHOW_ACTION else ShareManager.ShowType.SHOW_ALL_MINE
                    shareManager.showDialog(listQuestion[position].id, 2, listQuestion[position].title, listQuestion[position].shareImg, type, sales, false)
                }
                R.id.cl_refuse -> {
                    activity!!.startActivity(Intent(activity!!, PublishActivity::class.java)
                            .putExtra("type", 2)
                            .putExtra("questionBean", listQuestion[position]))
                }
                R.id.fl_parent -> {
                    startActivity(Intent(activity!!, QuestionDetailsActivity::class.java)
                            .putExtra("id", listQuestion[position].id)
                            .putExtra("fromLocation", "我的提问"))
                }
            }
        })
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        // The presenter is null until initData runs, so messages that arrive earlier are ignored.
        if (presenter != null) {
            when (message.messageTag) {
                MessageWrap.TAG_PUBLISH_QUESTION -> {
                    binding.srl.autoRefresh()
                }
                MessageWrap.TAG_DELETE_QUESTION -> {
                    // After a delete, refresh only if the list has become empty; otherwise the
                    // local removal already shows the result.
                    if (adapter.list?.isEmpty() == true)
                        binding.srl.autoRefresh()
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_publish -> {
                startActivity(Intent(activity, PublishActivity::class.java)
                        .putExtra("type", 2))
            }
        }
    }

    override fun getUserQuestion(questionList: ArrayList<QuestionDetailEntity>, total: Int) {
        loadingMore = false
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Page 1 replaces the list reference outright, and later pages append to it.
        if (page == 1)
            listQuestion = questionList
        else
            listQuestion.addAll(questionList)

        // Load-more is disabled once the loaded count equals the total: with total 25 and pages of
        // 10, page 3 brings the count to 25.
        binding.srl.setNoMoreData(listQuestion.size == total)
        adapter.refresh(listQuestion)
        binding.empty.visibility = if (listQuestion.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun getUserAnswer(answerList: ArrayList<UserAnswerEntity>, total: Int) {

    }

    override fun delUserQuestion(position: Int) {
        cancelLoading()
        if (position != -1) {
            adapter.remove(position)
            // Adopts the adapter's list, so later appends in getUserQuestion extend the same data
            // the adapter shows.
            listQuestion = adapter.datas
            binding.empty.visibility = if (listQuestion.isNotEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun delUserAnswer(position: Int) {

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Paging is reset only when the 800 ms delay fires, and page 1 is then fetched again.
        binding.srl.postDelayed({
            page = 1
            loadingMore = false
            presenter?.getUserQuestion(userId, page)
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Sets loadingMore before requesting the next page, so a failure can be undone in onError.
        binding.srl.postDelayed({
            page++
            loadingMore = true
            presenter?.getUserQuestion(userId, page)
        }, 50)
    }

    override fun onError(msg: String?) {
        cancelLoading()
        // Undoes the increment from onLoadMore so the next attempt requests the same page: a
        // failed page 2 leaves page at 1, and the retry asks for page 2 again.
        if (loadingMore) {
            page--
            loadingMore = false
        }
        UIHelper.showToast(msg)
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        binding.empty.visibility = if (listQuestion.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

}
