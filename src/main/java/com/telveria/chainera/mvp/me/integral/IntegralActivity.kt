/*
 * Shows an integral summary and a paged list of integral records, with IntegralPresenter doing the
 * requests. initView binds the layout, then asks for the summary and the first page at once.
 * Results come back through getMyIntegralDetail and getIntegralList, and failures come back
 * through onError. The inherited page counter is the shared state that ties these together.
 * Pull-to-refresh sets it to 1 and load-more increments it. A failed load-more steps it back, and
 * getIntegralList reads it to choose between replacing and appending rows. Scrolling slides the
 * do-task bar out of view and back in.
 */
package com.telveria.chainera.mvp.me.integral

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityIntegralBinding
import com.telveria.chainera.entity.IntegralEntity
import com.telveria.chainera.entity.MyIntegralEntity
import com.telveria.chainera.mvp.me.task.TaskActivity
import com.telveria.chainera.util.UIHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 我的链豆
 */
class IntegralActivity : BaseActivity<IntegralPresenter>(), IIntegralView, View.OnClickListener,
    OnRefreshListener, OnRefreshLoadMoreListener {

    private lateinit var binding: ActivityIntegralBinding

    private lateinit var adapter: IntegralDetailAdapter

    /**
     * The same instance is first given to the adapter. After a page-1 result replaces it, the
     * adapter only sees the new list through refresh.
     */
    private var listIntegral = arrayListOf<IntegralEntity>()

    override fun createPresenter(): IntegralPresenter {
        return IntegralPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already set while the base class's
        // onCreate runs.
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_integral)
        binding.onClickListener = this
        binding.srl.setOnRefreshLoadMoreListener(this)
        // Pushes the toolbar content down by the status bar height so the title does not sit under
        // the status bar.
        binding.toolbar.flContent.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        binding.toolbar.ivTitleBack.visibility = View.VISIBLE
        binding.toolbar.tvTitle.text = "我的链豆"

        initAdapter()

        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A 10-pixel threshold on each scroll event ignores small jitters. A positive dy
                // hides the bar by moving it down by its own height.
                if (dy > 10) {
                    // The bar only animates from a fully shown or fully hidden position. While a
                    // 200 ms animation is running, translationY matches neither case, so further
                    // scroll events do not restart it.
                    if (binding.flDoTask.translationY == 0f) {
                        ViewCompat.animate(binding.flDoTask)
                            .translationY(binding.flDoTask.height.toFloat())
                            .setInterpolator(LinearOutSlowInInterpolator())
                            .setDuration(200).start()
                    }
                } else if (dy < -10) {
                    if (binding.flDoTask.translationY == binding.flDoTask.height.toFloat()) {
                        ViewCompat.animate(binding.flDoTask)
                            .translationY(0f)
                            .setInterpolator(LinearOutSlowInInterpolator())
                            .setDuration(200).start()
                    }
                }
            }
        })
        mPresenter!!.getMyIntegralDetail()
        mPresenter!!.getIntegralList(page)
    }

    private fun initAdapter() {
        adapter = IntegralDetailAdapter(this, listIntegral)
        binding.recyclerview.adapter = adapter
    }

    override fun getMyIntegralDetail(detail: MyIntegralEntity) {
        binding.tvDayIntegral.text = "今日已获得链豆：${detail.dayIntegral}"
        binding.tvIntegral.text = detail.integral.toString()
        binding.tvMaxIntegral.text = "完成今日任务最高可获得${detail.dayMaxIntegral}链豆"
    }

    override fun getIntegralList(data: ArrayList<IntegralEntity>, total: Int) {
        // Both indicators are closed whichever gesture started the request, because this callback
        // does not know which one it was.
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Page 1, whether from the first load or a refresh, replaces the rows, and later pages are
        // appended. With a total of 45 and pages of 20, the sizes run 20, 40, 45. At 45 the count
        // equals the total, so load-more is turned off.
        if (page == 1) {
            listIntegral = data
        } else {
            listIntegral.addAll(data)
        }
        // This is an exact equality test. If the loaded count never lands exactly on total,
        // no-more-data stays off.
        binding.srl.setNoMoreData(listIntegral.size == total)

        adapter.refresh(listIntegral)

        // The empty placeholder depends on the accumulated list, not on the page just received.
        binding.empty.visibility = if (listIntegral.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> {
                finish()
            }

            R.id.tv_doTask -> {
                startActivity(Intent(this, TaskActivity::class.java))
            }
        }
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The page reset happens inside the 800 ms delay, so page keeps its old value until the
        // request is actually sent.
        binding.srl.postDelayed({
            page = 1
            mPresenter?.getIntegralList(page)
        }, 800)
    }

    /**
     * 上拉加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The increment is delayed along with the request. A failed load-more is undone in
        // onError.
        binding.srl.postDelayed({
            page++
            mPresenter?.getIntegralList(page)
        }, 50)
    }

    override fun onError(msg: String) {
        cancelLoading()
        UIHelper.showToast(msg)
        // A failed load more steps page back so the same page is requested again next time.
        if (binding.srl.state == RefreshState.Loading && page > 1) {
            page--
        }
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // After a failure, rows that were already loaded stay on screen. The placeholder appears
        // only if nothing has been loaded yet.
        binding.empty.visibility = if (listIntegral.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun reTry() {
    }
}
