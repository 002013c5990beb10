/*
 * Shows a paged list of activities with pull-to-refresh and load-more, asking HotActivityPresenter
 * for one page at a time using the inherited page counter. getHotActivity replaces the list when
 * page is 1 and appends to it otherwise. onError undoes a failed page step. Both stop the refresh
 * indicators and toggle the empty view.
 */
package com.telveria.chainera.mvp.hotactivity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityHotActivityBinding
import com.telveria.chainera.entity.HotActivityEntity
import com.telveria.chainera.util.UIHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class HotActivityActivity : BaseActivity<HotActivityPresenter>(), IHotActivityView,OnRefreshLoadMoreListener,View.OnClickListener{
    private lateinit var binding: ActivityHotActivityBinding
    private var list = ArrayList<HotActivityEntity>()
    private lateinit var adapter: HotActivityAdapter
    override fun createPresenter(): HotActivityPresenter {
        return HotActivityPresenter(this)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hot_activity)
        binding.onClickListener = this
        binding.title.flContent.setBackgroundColor(resources.getColor(R.color.colorWhite))
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.vLine.visibility = View.VISIBLE
        binding.title.tvTitle.text = "活动列表"

        binding.srl.setOnRefreshLoadMoreListener(this)
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility = View.GONE
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this)

        initAdapter()
        mPresenter.getHotActivity(page)
    }

    private fun initAdapter() {
        adapter = HotActivityAdapter(this,list)
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = adapter
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            // Resetting page to 1 makes getHotActivity replace the list instead of appending to
            // it.
            page = 1
            mPresenter?.getHotActivity(page)
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            // page is advanced before the request. onError steps it back if this page fails, so
            // the next load-more asks for the same page again.
            page++
            mPresenter?.getHotActivity(page)
        }, 50)
    }

    override fun getHotActivity(actList: ArrayList<HotActivityEntity>, total: Int) {
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()

        if (page == 1){
            list = actList
        }else{
            list.addAll(actList)
        }
        // Load-more is switched off once the loaded rows equal the server total. With a total of
        // 45, that happens after page 3 takes the list from 40 to 45 rows.
        binding.srl.setNoMoreData(list.size == total)
        adapter.refresh(list)
        binding.empty.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun onError(msg: String) {
        cancelLoading()
        UIHelper.showToast(msg)
        // Only page steps above 1 are undone, so a failed refresh leaves page at 1.
        if (page > 1) page--
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        binding.empty.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        when(v.id){
           R. id.iv_title_back -> finish()
            else ->{}
        }
    }

    override fun reTry() {

    }
}
