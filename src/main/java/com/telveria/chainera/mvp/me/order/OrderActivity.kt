/*
 * Shows the user's order records in a pull-to-refresh list that loads more pages as the user
 * scrolls. initView sets up the title bar, empty view and adapter, then asks the presenter for the
 * first page. Refresh and load-more gestures change the inherited page counter and request again,
 * and the presenter answers through getOrderList or onError. The page counter and listOrder are
 * shared state: page 1 replaces the list, later pages append to it, and a failed later page steps
 * the counter back.
 */
package com.telveria.chainera.mvp.me.order

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityOrderBinding
import com.telveria.chainera.entity.OrderEntity
import com.telveria.chainera.util.UIHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class OrderActivity : BaseActivity<OrderPresenter>(), IOrderView, View.OnClickListener, OnRefreshLoadMoreListener {

    private lateinit var binding: ActivityOrderBinding

    private var listOrder = arrayListOf<OrderEntity>()

    private lateinit var adapter : OrderAdapter

    override fun createPresenter(): OrderPresenter? {
        return OrderPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        //窗口不嵌入系统窗口
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)

    }

    override fun initView() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_order)
        binding.onClickListener = this

        // Pads the title content by the status bar height so it sits below the status bar while
        // its background stays transparent.
        binding.title.flContent.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)

        binding.title.flContent.setBackgroundColor(resources.getColor(R.color.transparent))

        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.vLine.visibility = View.GONE
        binding.title.tvTitle.text = "订单记录"

        binding.srl.setOnRefreshLoadMoreListener(this)

        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility = View.GONE
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this)
        val tvEmpty = binding.empty.findViewById<TextView>(R.id.tv_empty)
        tvEmpty.text = "暂无订单记录"

        initAdapter()

        // Uses the inherited page counter for the first request before any gesture has changed it.
        mPresenter.getOrderList(page)


    }

    private fun initAdapter() {

        adapter = OrderAdapter(this, listOrder)

        binding.recyclerview.adapter = adapter

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()
        }
    }


    override fun getOrderList(data: ArrayList<OrderEntity>, total: Int) {

        // Both calls are made because the same callback answers a pull-to-refresh and a load-more.
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()

        // Page 1 swaps in the returned list object instead of clearing the old one, so the
        // adapter, built with the old reference, receives the new one through refresh below.
        if (page == 1) listOrder = data
        else listOrder.addAll(data)

        // With a total of 45 and pages of 20, listOrder holds 45 after page 3, equal to the total,
        // so load-more is switched off.
        binding.srl.setNoMoreData(listOrder.size == total)

        adapter.refresh(listOrder)

        if (listOrder.isNotEmpty()) {
            binding.empty.visibility = View.GONE
        } else {
            binding.empty.visibility = View.VISIBLE
        }

    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed(Runnable {
            // The counter is reset only when the delayed task runs, not when the gesture starts.
            page =1
            mPresenter?.getOrderList(page)
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed(Runnable {
            page++
            mPresenter?.getOrderList(page)
        }, 50)
    }




    override fun onError(msg: String) {

        cancelLoading()
        UIHelper.showToast(msg)
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Undoes the increment from onLoadMore, so the failed page is asked for again. If page 3
        // fails, the counter drops to 2 and the next load-more requests 3 again.
        if (page > 1) page--

        if (listOrder.isNotEmpty()) {
            binding.empty.visibility = View.GONE
        } else {
            binding.empty.visibility = View.VISIBLE
        }

    }

    override fun reTry() {



    }
}
