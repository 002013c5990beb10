/*
 * Shows a paged, pull-to-refresh list of questions for one tab, whose id and name arrive as
 * fragment arguments. initData creates the presenter, reads the arguments, builds the adapter and
 * requests the current page. The presenter answers through refreshData or onError. Refresh and
 * load-more change the inherited page counter before asking for that page, and onError steps the
 * counter back after a failed later page.
 */
package com.telveria.chainera.mvp.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.databinding.FragQuestionBinding
import com.telveria.chainera.entity.QuestionDetailEntity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class FragmentQuestion : BaseFragment(), IQuestionView, View.OnClickListener,
    OnRefreshLoadMoreListener {

    private lateinit var binding: FragQuestionBinding
    private lateinit var presenter: QuestionPresenter
    /**
     * These defaults hold only until initData reads the arguments.
     */
    private var tabId = 1
    private var tabName = "圈内提问"
    private lateinit var questionAdapter: QuestionAdapter
    private var listQuestion = ArrayList<QuestionDetailEntity>()


    companion object {
        // The tab values travel in the arguments Bundle, which Android restores when it recreates
        // the fragment.
        fun newInstance(tabId: Int, tabName: String): FragmentQuestion {
            val args = Bundle().apply {
                putInt("tabId", tabId)
                putString("tabName", tabName)
            }
            val fragment = FragmentQuestion()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_question, container, false)
        binding.setOnClickListener(this)
        binding.srl.setOnRefreshLoadMoreListener(this)
        // The no-network view's back icon is hidden, and taps on its container are routed to
        // onClick.
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility = View.GONE
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this)
        return binding.root
    }

    override fun initData() {
        presenter = QuestionPresenter(this)
        tabId = arguments?.getInt("tabId", 1) ?: 1
        tabName = arguments?.getString("tabName", "圈内提问") ?: "圈内提问"
        initAdapter()
        // initAdapter must run before the first request, because refreshData calls
        // questionAdapter.
        presenter.getData(tabId, page)
    }

    private fun initAdapter() {
        questionAdapter = QuestionAdapter(this!!.activity!!, tabName, listQuestion)
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = questionAdapter
    }


    override fun refreshData(datas: ArrayList<QuestionDetailEntity>, total: Int) {
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        if (page == 1) {
            // On page 1 the received list replaces the old one; on later pages its rows are
            // appended.
            listQuestion = datas
        } else {
            listQuestion.addAll(datas)
        }
        // Load-more stops once the held rows match the total; pages of 10, 10 and 5 against a
        // total of 25 reach 25 and stop it.
        binding.srl.setNoMoreData(listQuestion.size == total)

        questionAdapter.refresh(listQuestion)
        binding.empty.visibility = if (listQuestion.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The page resets only when this runnable runs, 800 ms after the pull.
        binding.srl.postDelayed({
            page = 1
            presenter.getData(tabId, page)
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            // The counter goes up before the request, so a failure must undo it.
            page++
            presenter.getData(tabId, page)
        }, 50)
    }

    override fun onError(msg: String?) {
        cancelLoading()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // If page 3 fails, the counter returns to 2, so the next load-more asks for 3 again; page
        // 1 is never lowered.
        if (page > 1) page--
        binding.empty.visibility = if (listQuestion.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View) {
    }
}
