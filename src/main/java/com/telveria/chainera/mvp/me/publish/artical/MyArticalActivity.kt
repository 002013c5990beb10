/*
 * Shows the user's own posts in a paged, pull-to-refresh list whose rows can play video inline or
 * open post details. The presenter's getData callback replaces or extends the list, depending on
 * the inherited page counter. It then refreshes the adapter and the refresh layout state.
 * VideoPlayManager is created before the adapter, and the activity's lifecycle and back-press
 * handling pause, resume and control it.
 */
package com.telveria.chainera.mvp.me.publish.artical

import android.content.Intent
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityMypublishArticalBinding
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.manager.VideoPlayManager
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.util.ArrayList

class MyArticalActivity : BaseActivity<MyArticalPresenter?>(), IMyArticalView, OnRefreshLoadMoreListener, View.OnClickListener {
    private lateinit var binding: ActivityMypublishArticalBinding

    private var list = ArrayList<PostEntity>()
    private lateinit var adapter: MyArticalAdapter
    private lateinit var videoPlayManager: VideoPlayManager

    override fun createPresenter(): MyArticalPresenter {
        return MyArticalPresenter(this)
    }

    override fun reTry() {

    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mypublish_artical)
        binding.onClickListener = this
        binding.title.ivTitleBack.visibility = View.VISIBLE
        binding.title.tvTitle.text = "我的文章"
        binding.title.flContent.setBackgroundColor(resources.getColor(R.color.white))
        binding.srl.setOnRefreshLoadMoreListener(this)

        videoPlayManager = VideoPlayManager(this)

        // The adapter must exist before the first request, because getData calls adapter.refresh
        // when the result arrives.
        initAdapter()
        mPresenter?.getData(page)
    }

    private fun initAdapter() {
        adapter = MyArticalAdapter(this, list) { v: View, i: Int ->
            when (v.id) {
                R.id.fl_video -> {
                    // Looks up the row's holder by the key "viewholder" plus the position. If no
                    // holder is stored for that row, the click is ignored.
                    var holder: ViewHolder? = adapter.viewHolderMap["viewholder$i"] ?: return@MyArticalAdapter
                    videoPlayManager.startPlay(i, list[i], holder?.getView(R.id.prepare_view)!!, holder.getView(R.id.fl_video)!!)
                }
                R.id.ll_parent -> {
                    startActivity(Intent(this, PostDetailsActivity::class.java).putExtra("type", 1).putExtra("id", list[i].id).putExtra("fromLocation", "我的文章"))
                }
            }
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = adapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()
        }
    }

    /**
     * On page 1 the field is swapped for the new list object, so adapter.refresh must be given
     * this.list for the adapter to see the new rows.
     */
    override fun getData(list: ArrayList<PostEntity>, total: Int) {
        if (page == 1) {
            this.list = list
        } else {
            this.list.addAll(list)
        }
        adapter.refresh(this.list)
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Stops further loading once the loaded count reaches the total. With a total of 25 and
        // pages of 10, 10 and 5, this turns on after the third load.
        binding.srl.setNoMoreData(this.list.size == total)
        binding.empty.visibility = if (this.list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The page is reset inside the delayed task, so the request for page 1 is sent 800 ms
        // after the pull.
        binding.srl.postDelayed({ page = 1
            mPresenter?.getData(page) }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({ page+=1
            mPresenter?.getData(page) }, 50)
    }

    override fun onError(msg: String) {
        super.onError(msg)
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // The empty view appears only if nothing is loaded, so rows already shown stay visible
        // after a failed load.
        binding.empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        if (videoPlayManager.isFullScreen()) {
            // In full screen, back is handed to the video view instead of closing the activity.
            videoPlayManager.mVideoView?.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        videoPlayManager.pause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayManager.resume()
    }
}
