/*
 * Runs a paged question search: the query typed in etSearch goes through doSearch to the
 * presenter, which calls back searchResult or onError. Those callbacks merge rows into
 * listQuestion, hand it to the adapter, stop the srl refresh and load-more indicators and toggle
 * the empty view. The inherited page counter is set to 1 for a new search or pull-to-refresh and
 * raised for load-more. It is lowered again on failure, so each path must set it before doSearch
 * reads it.
 */
package com.telveria.chainera.mvp.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivitySearchQuestionBinding
import com.telveria.chainera.entity.SearchQuestionEntity
import com.telveria.chainera.util.UIHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class SearchQuestionActivity : BaseActivity<SearchQuestionPresenter>(), ISearchQuestionView,
    View.OnClickListener, OnRefreshLoadMoreListener {
    private lateinit var binding: ActivitySearchQuestionBinding
    private var listQuestion = ArrayList<SearchQuestionEntity>()
    private lateinit var adapter: SearchQuestionAdapter
    override fun createPresenter(): SearchQuestionPresenter {
        return SearchQuestionPresenter(this)
    }

    override fun initView() {

        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_search_question
        )
        binding.onClickListener = this
        binding.srl.setOnRefreshLoadMoreListener(this)
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility = View.GONE
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this)
        initAdapter()
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                binding.ivEtDel.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        // The keyboard's search key starts a fresh first-page search; returning false leaves the
        // editor's default action handling in place.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1
                doSearch()
                hideKeyboard(binding.etSearch.windowToken)
            }
            false
        }
    }

    private fun initAdapter() {
        adapter = SearchQuestionAdapter(this, listQuestion) {
        }
        binding.recyclerview.adapter = adapter
    }


    /**
     * An empty query sends no request but still ends any running refresh or load-more, so the srl
     * indicators do not keep spinning.
     */
    private fun doSearch() {
        val content = binding.etSearch.text.toString()
        if (content.isNotEmpty()) {
            showLoading()
            mPresenter.searchQuestion(content, page)
        } else {
            binding.srl.finishRefresh()
            binding.srl.finishLoadMore()
        }
    }


    override fun searchResult(list: ArrayList<SearchQuestionEntity>, total: Int) {
        cancelLoading()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Page 1 replaces the list reference and later pages append. No-more-data is set once the
        // count equals total: if each page brings 20 rows and total is 45, the size goes 20, 40,
        // 45, and only the third page stops load-more.
        if (page == 1) {
            listQuestion = list
        } else {
            listQuestion.addAll(list)
        }
        // The query and total must reach the adapter before refresh so rows bind with the current
        // highlight and footer state.
        adapter.setShowFiled(binding.etSearch.text.toString(), total)
        binding.srl.setNoMoreData(listQuestion.size == total)
        adapter.refresh(listQuestion)
        binding.empty.visibility = if (listQuestion.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> {
                finish()
            }
            R.id.tv_search -> {
                if (binding.etSearch.text.toString().isEmpty()) return
                page = 1
                doSearch()
            }
            R.id.iv_et_del -> {
                // Clearing empties the shown rows and hides the empty view without any request.
                binding.etSearch.setText("")
                listQuestion.clear()
                adapter.refresh(listQuestion)
                binding.empty.visibility = View.GONE
            }
        }
    }

    /**
     * Pull-to-refresh waits 800 ms and then always restarts from page 1.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed(
            {
                page = 1
                doSearch()
            }, 800
        )
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed(
            {
                page++
                doSearch()
            }, 50
        )
    }

    override fun reTry() {

    }

    override fun onError(msg: String) {
        cancelLoading()
        // This undoes the step of a failed load-more, so the next attempt asks for the same page:
        // going from 2 to 3 and failing leaves page at 2. Page 1 is never lowered.
        if (page > 1) page--
        UIHelper.showToast(msg)
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        binding.empty.visibility = if (listQuestion.isEmpty()) View.VISIBLE else View.GONE
    }
}
