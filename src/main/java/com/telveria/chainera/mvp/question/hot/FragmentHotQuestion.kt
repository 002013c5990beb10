/*
 * Shows the hot question list in a RecyclerView with pull-to-refresh. HotQuestionPresenter fetches
 * the list and calls back refreshData on success or onError on failure. Both callbacks stop the
 * refresh spinner and toggle the empty view. initData must create the presenter and adapter before
 * the first fetch, because refreshData writes to the lateinit adapter.
 */
package com.telveria.chainera.mvp.question.hot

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
import com.telveria.chainera.databinding.FragHotQuestionBinding
import com.telveria.chainera.entity.QuestionHotEntity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class FragmentHotQuestion : BaseFragment(), IHotQuestionView, View.OnClickListener, OnRefreshListener {
    private lateinit var mPresenter: HotQuestionPresenter
    private lateinit var hotAdapter: HotQuestionAdapter
    private lateinit var binding: FragHotQuestionBinding
    /**
     * Holds the last delivered list. refreshData replaces it wholesale, and onError reads it to
     * decide whether to show the empty view.
     */
    private var list = arrayListOf<QuestionHotEntity>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_hot_question, container, false)
        binding.srl.setOnRefreshListener(this)
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility = View.GONE
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this)
        return binding.root
    }

    override fun initData() {
        mPresenter = HotQuestionPresenter(this)
        initAdapter()
        mPresenter.getData()
    }

    override fun onClick(v: View?) {
    }


    private fun initAdapter() {
        hotAdapter = HotQuestionAdapter(activity!!, list)
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = hotAdapter
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Waits 800 ms before resetting page to 1 and refetching. The spinner keeps showing until
        // refreshData or onError finishes it.
        binding.srl.postDelayed({
            page = 1
            mPresenter.getData()
        }, 800)
    }

    override fun refreshData(hotList: ArrayList<QuestionHotEntity>) {
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // The field is replaced before the adapter refresh, so a later onError judges emptiness
        // against the latest successful result.
        list = hotList
        hotAdapter.refresh(list)
        binding.empty.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun onError(msg: String?) {
        cancelLoading()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // A failure leaves the previous rows on screen. The empty view appears only if no earlier
        // fetch delivered any items.
        binding.empty.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
    }
}
