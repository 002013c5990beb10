/*
 * Shows a ranked list of hot topics under a pull-to-refresh layout, with a rotating text banner of
 * top topics above it. initData creates the HotPresenter, binds the adapter and fires two
 * independent requests. Results come back through the IHot callbacks refreshData and refreshTop,
 * and a failure of either request lands in onError. A pull refresh waits 800 ms and repeats both
 * requests. The banner click handler looks items up in topList by index, so refreshTop rebuilds
 * topList and the banner text list together.
 */
package com.telveria.chainera.mvp.home.hot

import android.content.Intent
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
import com.telveria.chainera.databinding.FragHotBinding
import com.telveria.chainera.entity.TopicHotEntity
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class FragmentHot : BaseFragment(), IHot, View.OnClickListener, OnRefreshListener {
    //数据绑定
    private lateinit var binding: FragHotBinding

    private lateinit var mPresenter: HotPresenter

    private var list: ArrayList<TopicHotEntity> = ArrayList()
    private var topList: ArrayList<TopicHotEntity> = ArrayList()
    val loopText = ArrayList<String>()

    private lateinit var adapter: HotAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_hot, container, false)
        binding.setOnClickListener(this)
        binding.srl.setOnRefreshListener(this)
        // The no-network view's back icon is hidden, and taps on its container go to this
        // fragment's onClick.
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility = View.GONE
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this)
        return binding.root
    }

    override fun initData() {
        mPresenter = HotPresenter(this)
        initAdapter()
        // The two requests are independent, so refreshData and refreshTop may arrive in either
        // order.
        mPresenter.getData()
        mPresenter.getHot()

        binding.tsTop.setTextStillTime(2000L)
        binding.tsTop.setText(13f, resources.getColor(R.color.colorTextSecond))
        binding.tsTop.setOnItemClickListener {
            val entity = topList[it]
            // A banner entry with an empty id opens nothing.
            if (entity.id.isEmpty()) return@setOnItemClickListener
            // Maps the entity type to the detail screen's type extra: type 1 becomes 0, and any
            // other value, such as 2, becomes 1.
            val type = if (entity.type == 1) {
                0
            } else {
                1
            }
            startActivity(
                Intent(context, PostDetailsActivity::class.java).putExtra("type", type)
                    .putExtra("id", entity.id).putExtra(
                        "fromLocation",
                        "话题榜热门"
                    )
            )
        }
    }

    private fun initAdapter() {
        adapter = HotAdapter(context!!, list)
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter
    }


    override fun refreshData(postList: ArrayList<TopicHotEntity>) {
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // The field is reassigned so that onError can still tell whether data is on screen.
        list = postList
        adapter.refresh(list)
        binding.empty.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun refreshTop(topList: ArrayList<TopicHotEntity>) {
        cancelLoading()
        // The banner container is only switched to visible here and is never hidden again by this
        // class.
        if (topList.isNotEmpty()) {
            binding.flHot.visibility = View.VISIBLE
        }
        this.topList = topList
        loopText.clear()
        topList.forEach { loopText.add(it.title) }
        binding.tsTop.setTextList(loopText)
    }

    override fun onClick(v: View) {

    }


    override fun onError(msg: String?) {
        cancelLoading()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // The empty view depends on the last successful list, so a failed refresh after earlier
        // data keeps that data shown.
        binding.empty.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloads after 800 ms, resetting page to 1 and running both requests again.
        binding.srl.postDelayed({
            page = 1
            mPresenter.getData()
            mPresenter.getHot()
        }, 800)
    }

}
