/*
 * Shows a paged, searchable list of posts for one category, with a separate list of hot posts
 * above it. initView reads the category from the intent, builds both adapters and only then asks
 * the presenter for the hot posts and the first page. The presenter answers through refreshHot,
 * refreshData and onError. The shared page counter decides whether a reply replaces the list or is
 * added to it. Search, clearing the search, pull-to-refresh and load-more all reset or step that
 * counter before calling getData with the current query.
 */
package com.telveria.chainera.mvp.home

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivityTypeArticleBinding
import com.telveria.chainera.entity.BannerEntity
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.manager.VideoPlayManager
import com.telveria.chainera.mvp.community.HotAdapter
import com.telveria.chainera.mvp.home.chainnews.ChainNewsAdapter
import com.telveria.chainera.mvp.home.chainnews.ChainNewsPresenter
import com.telveria.chainera.mvp.home.chainnews.IChainNews
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.widget.showbigimage.ShowMultiBigImageDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import xyz.doikki.videocontroller.component.PrepareView

/**
 * description: 文章类型列表页面
 */
class TypeArticleActivity : BaseActivity<ChainNewsPresenter>(), IChainNews, View.OnClickListener,
    OnRefreshLoadMoreListener {

    /**
     * Category id from the intent extra "id"; every hot and list request is made with it.
     */
    var typeId = ""
    /**
     * initView overwrites this default with the "categoryName" extra, or with an empty string when
     * the extra is absent.
     */
    var categoryName = "推荐"

    /**
     * Holds the comma-split cover images of the tapped post; it is cleared and refilled on each
     * tap.
     */
    private val imgList = ArrayList<String>()
    /**
     * This reference is swapped for the presenter's list on page 1, so the adapter is always
     * handed the current one through refresh.
     */
    private var list = ArrayList<PostEntity>()

    private lateinit var binding: ActivityTypeArticleBinding

    private lateinit var adapter: ChainNewsAdapter
    private lateinit var showMultiBigImageDialog: ShowMultiBigImageDialog
    private lateinit var videoPlayManager: VideoPlayManager

    private var listHot = ArrayList<PostEntity>()
    private lateinit var hotAdapter: HotAdapter

    override fun createPresenter(): ChainNewsPresenter {
        return ChainNewsPresenter(this)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_type_article)
        binding.onClickListener = this
        binding.srl.setOnRefreshLoadMoreListener(this)

        val title = intent.getStringExtra("title") ?: ""
        typeId = intent.getStringExtra("id") ?: ""
        categoryName = intent.getStringExtra("categoryName") ?: ""
        // Without a title or id nothing can be loaded, so the activity closes and returns before
        // any request is made.
        if (title.isEmpty() || typeId.isEmpty()) {
            finish()
            return
        }
        binding.tvType.text = title

        showMultiBigImageDialog = ShowMultiBigImageDialog(this, imgList).isLocalFile(false)
        videoPlayManager = VideoPlayManager(this)

        mPresenter = ChainNewsPresenter(this)
        // Adapters must exist before the requests start, because the callbacks touch the lateinit
        // adapters.
        initAdapter()
        mPresenter.getHot(typeId)
        mPresenter.getData(typeId, page, "", false)

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The delete icon shows only while the search box has text.
                binding.ivDel.visibility = if (binding.etSearch.text.toString().isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        })
        // Returning false leaves the editor's default action handling in place. A search with an
        // empty query does not reload, but it still hides the keyboard.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (binding.etSearch.text.toString().isNotEmpty()) {
                    showLoading()
                    // Resetting to page 1 makes refreshData replace the list instead of appending
                    // the results.
                    page = 1
                    mPresenter.getData(typeId, page, binding.etSearch.text.toString(), false)
                }
                UIHelper.hideKeyboard(binding.etSearch)
            }
            false
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_title_back -> finish()
            R.id.iv_del -> {
                binding.ivDel.visibility = View.GONE
                binding.etSearch.setText("")
                page = 1
                // Clearing the query reloads the first, unfiltered page.
                mPresenter.getData(typeId, page, "", false)
            }
        }
    }

    private fun initAdapter() {
        adapter = ChainNewsAdapter(
            this, categoryName, false, list
        ) { view, position ->
            when (view.id) {
                // Maps the tapped image view to a start index. For example, with coverImg "a,b,c",
                // tapping iv2 opens the viewer at index 1 ("b"). The single-image view iv_img
                // opens at 0.
                R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv_img -> {
                    val current = when (view.id) {
                        R.id.iv1, R.id.iv_img -> {
                            0
                        }
                        R.id.iv2 -> {
                            1
                        }
                        else -> {
                            2
                        }
                    }
                    val splitCoverImg = (list[position].coverImg).split(",")
                    imgList.clear()
                    splitCoverImg.forEach {
                        imgList.add(it)
                    }
                    showMultiBigImageDialog.show(imgList, current)
                }
                // The clicked view is the video container; it is cast to ViewGroup and its
                // prepare_view is handed to the player.
                R.id.fl_video -> {
                    videoPlayManager.startPlay(
                        position,
                        list[position],
                        view.findViewById<PrepareView>(R.id.prepare_view),
                        view as ViewGroup
                    )
                }
            }
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = adapter

        hotAdapter = HotAdapter(this, 1, listHot)
        binding.rvTop.layoutManager = LinearLayoutManager(this)
        binding.rvTop.adapter = hotAdapter
    }

    /**
     * Keeps the presenter's list by reference and hides the hot section when it is empty.
     */
    override fun refreshHot(hotList: ArrayList<PostEntity>) {
        listHot = hotList
        hotAdapter.refresh(listHot)
        binding.rvTop.visibility = if (listHot.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun refreshData(postList: ArrayList<PostEntity>, total: Int) {
        cancelLoading()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Page 1 replaces the list and later pages are appended. If total is 25 and each page
        // brings 10, the third page makes the size 25, which switches load-more off.
        if (page == 1) {
            list = postList
        } else {
            list.addAll(postList)
        }
        binding.srl.setNoMoreData(list.size == total)

        adapter.refresh(list)

        binding.empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Banners and pinned-top posts are not displayed on this page, so these callbacks leave the UI
     * unchanged.
     */
    override fun refreshBanner(bannerList: ArrayList<BannerEntity>) {
    }

    override fun refreshTop(topList: ArrayList<PostEntity>) {
    }

    override fun onError(msg: String) {
        cancelLoading()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // On failure the previously loaded items stay. Only the refresh indicators and empty-view
        // visibility are updated, and a failed later page is stepped back so it is requested again.
        if (page > 1) page--
        binding.empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // The hot section is rechecked too, since the failure may belong to the hot request.
        binding.rvTop.visibility = if (listHot.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun reTry() {
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The delay keeps the refresh animation visible. The reload keeps the current search text,
        // so a refresh stays filtered.
        binding.srl.postDelayed({
            page = 1
            mPresenter?.getData(typeId, page, binding.etSearch.text.toString(), false)
        }, 800)
    }

    /**
     * 上拉加载
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request; onError lowers it again if that page fails.
        binding.srl.postDelayed({
            page++
            mPresenter?.getData(typeId, page, binding.etSearch.text.toString(), false)
        }, 50)
    }


    /**
     * 视频播放全屏
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While a video is full screen, Back leaves full screen and is consumed. If no current
        // video view is set, the normal Back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果当前是全屏状态
            if (MyApplication.getInstance().isVideoPlayerFullScreen) {
                //关闭全屏
                if (MyApplication.getInstance().currentVideoView != null) {
                    MyApplication.getInstance().currentVideoView.onBackPressed()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Playback follows the activity lifecycle: it pauses here and resumes in onResume.
        videoPlayManager.pause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayManager.resume()
    }

}
