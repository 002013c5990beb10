/*
 * Shows the visitors of the user's profile as a pull-to-refresh list grouped under pinned date
 * headers. initView builds the toolbar, empty view and adapter, then asks VisitorPresenter for the
 * list. The presenter answers through getVisitorList or onError, and both stop the refresh spinner
 * and recompute whether the empty view shows. Load-more is switched off, so a refresh reloads the
 * whole list.
 */
package com.telveria.chainera.mvp.me.visitor

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityVisitorBinding
import com.telveria.chainera.util.UIHelper
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class VisitorActivity : BaseActivity<VisitorPresenter>(), IVisitorView,
    View.OnClickListener,
    OnRefreshListener {
    private lateinit var binding: ActivityVisitorBinding
    private lateinit var adapter: VisitorAdapter

    override fun createPresenter(): VisitorPresenter {
        return VisitorPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_visitor)
        binding.onClickListener = this
        binding.srl.setOnRefreshListener(this)
        binding.srl.setEnableLoadMore(false)
        // The toolbar content is pushed down by the status bar height so the title is not drawn
        // under it.
        binding.toolbar.flContent.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        binding.toolbar.ivTitleBack.visibility = View.VISIBLE
        binding.empty.findViewById<TextView>(R.id.tv_empty).text = "好空荡 暂时还没有访客"
        binding.toolbar.tvTitle.text = "我的访客"
        initAdapter()
        mPresenter.getVisitorList()
    }

    private fun initAdapter() {
        adapter = VisitorAdapter()
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        // -99 is the item view type of the section headers
        val itemDecoration = PinnedHeaderItemDecoration.Builder(-99).create()
        binding.recyclerview.addItemDecoration(itemDecoration)
        binding.recyclerview.adapter = adapter
    }

    override fun getVisitorList(data: ArrayList<VisitorSection>) {
        binding.srl.finishRefresh()
        adapter.setList(data)
        // The empty view follows what the adapter holds after setList, so an empty response shows
        // it.
        binding.empty.visibility = if (adapter.data.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun reTry() {}

    override fun onError(msg: String) {
        UIHelper.showToast(msg)
        binding.srl.finishRefresh()
        // The adapter keeps its previous list on error, so the empty view appears only if nothing
        // had been loaded before.
        binding.empty.visibility = if (adapter.data.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()
            else -> {}
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloading starts 800 ms after the pull, and page is reset to 1 before the presenter
        // call.
        binding.srl.postDelayed({
            page = 1
            mPresenter.getVisitorList()
        }, 800)
    }
}
