/*
 * Shows a paged, pull-to-refresh list of the user's collected items for one type, read from the
 * fragment arguments. The adapter's like, collect, follow and video taps go to a presenter, which
 * answers through the IMyCollectionView callbacks below. Those callbacks change listCollect, the
 * list shared by the adapter, the callbacks and the EventBus handler, and then redraw the adapter.
 * initAdapter uses binding, so onCreateView must run before initData. EventBus messages either
 * remove items deleted elsewhere or reload the list from page 1.
 */
package com.telveria.chainera.mvp.me.collection

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.databinding.FragMyCollectionBinding
import com.telveria.chainera.entity.CollectionEntity
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.manager.VideoPlayManager
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Des: 我的收藏
 */
class FragmentMyCollection : BaseFragment(), IMyCollectionView, View.OnClickListener, OnRefreshLoadMoreListener {
    private lateinit var adapter: CollectionAdapter
    /**
     * This field can be replaced outright, by a new page 1 or by adapter.getDatas() after a
     * removal, so each change is followed by adapter.refresh to keep the adapter and the field on
     * the same data.
     */
    private var listCollect = ArrayList<CollectionEntity>()
    private var presenter: MyCollectionPresenter? = null
    private lateinit var binding: FragMyCollectionBinding
    private var type = 0
    /**
     * This is set only when a load-more request goes out, so that onError knows it must step the
     * page counter back.
     */
    private var loadingMore = false
    private lateinit var videoPlayManager: VideoPlayManager
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        // Messages that arrive before initData has created the presenter are ignored, because the
        // adapter and the list are not ready yet.
        if (presenter == null)
            return
        when (message.messageTag) {
            MessageWrap.TAG_COLLECT -> {
                //删除
                val idList = message.data["idList"] as ArrayList<String>?
                val iterator = listCollect.iterator()
                while (iterator.hasNext()) {
                    val entity = iterator.next()
                    idList?.forEach {
                        if (entity.objectId == it) {
                            iterator.remove()
                        }
                    }
                }
                // A null or empty idList means nothing was removed, so there is nothing to redraw.
                if(idList.isNullOrEmpty()){
                    return
                }
                // If every loaded item was removed, the list is reloaded from the server instead
                // of being left empty.
                if (listCollect.isEmpty()) {
                    binding.srl.autoRefresh()
                } else {
                    adapter.refresh(listCollect)
                }
            }
            // Tag 17 calls autoRefresh, which leads into onRefresh and reloads page 1.
            17 -> {
                //订阅专栏后刷新列表
                LogUtil.showLog("---------------订阅专栏后刷新列表")
                if (presenter != null)
                    binding.srl.autoRefresh()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the register call in onCreateView, so the handler stops getting messages
        // once the view is gone.
        EventBus.getDefault().unregister(this)
    }
    companion object {
        /**
         * The type is stored under the "type" argument key, and initData reads it back.
         */
        fun newInstance(type: Int = 0): FragmentMyCollection {
            val bundle = Bundle().also {
                it.putInt("type", type)
            }
            val fragment = FragmentMyCollection()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.frag_my_collection,
            container,
            false
        )
        binding.onClickListener = this
        binding.srl.setOnRefreshLoadMoreListener(this)
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility = View.GONE
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this)
        binding.empty.findViewById<TextView>(R.id.tv_empty).text = "这里什么都没有 要不去看看吧"
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun initData() {
        type = arguments?.getInt("type") ?: 0
        presenter = MyCollectionPresenter(this)
        videoPlayManager = VideoPlayManager(activity!!)
        initAdapter()
        presenter?.getMyCollection(type, page)
    }

    private fun initAdapter() {
        // The click callback gets the tapped view and its position. For collect, like and follow,
        // the loading indicator shown here is cancelled by the matching callback or by onError.
        adapter = CollectionAdapter(activity!!, type, listCollect) { view: View, pos: Int ->
            when (view.id) {
                R.id.ll_collect -> {
                    showLoading()
                    presenter?.collect(listCollect[pos].objectId, pos)
                }
                R.id.ll_like -> {
                    showLoading()
                    presenter?.like(listCollect[pos].objectId, pos)
                }
                R.id.tv_follow -> {
                    showLoading()
                    // The wanted state is follow == 0, so an unfollowed user (0) gets a follow
                    // request and a followed user gets an unfollow request.
                    presenter?.followUser(listCollect[pos].follow == 0, listCollect[pos].userId, pos)
                }
                R.id.fl_video -> {
                    // Holders are looked up under "viewholder" plus the position. If no holder is
                    // cached for that position, the tap does nothing.
                    val h = adapter.viewHolderMap["viewholder${pos}"]
                    if (h != null) {
                        // Only the video, title and column and subscription fields are copied into
                        // the PostEntity handed to the player.
                        val entity = PostEntity().also {
                            it.video = listCollect[pos].video
                            it.title = listCollect[pos].title
                            it.columnId = listCollect[pos].columnId
                            it.columnName = listCollect[pos].columnName
                            it.columnPay = listCollect[pos].columnPay
                            it.columnAmount = listCollect[pos].columnAmount
                            it.subscribe = listCollect[pos].subscribe
                        }
                        videoPlayManager.startPlay(pos, entity, h.getView(R.id.prepare_view), h.getView(R.id.fl_video))
                    }
                }
            }
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter
    }

    /**
     * Turns the adapter's selection mode on or off. selectClick receives the list of selected ids.
     */
    fun adapterSelect(select: Boolean, selectClick: (activeId: ArrayList<String>) -> Unit) {
        adapter.canSelect(select, selectClick)
    }

    override fun getCollection(list: ArrayList<CollectionEntity>, total: Int) {
        loadingMore = false
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Page 1 replaces the list, and later pages are appended to it.
        if (page == 1) {
            listCollect = list
        } else {
            listCollect.addAll(list)
        }
        // Paging stops only when the loaded count equals total exactly. For example, with total
        // 25, loading pages of 20 and then 5 turns load-more off.
        binding.srl.setNoMoreData(listCollect.size == total)
        adapter.refresh(listCollect)
        (activity as MyCollectionActivity).setEditBtnVisible(type, listCollect.isEmpty())
        binding.empty.isVisible = listCollect.isEmpty()
    }

    override fun onClick(v: View) {
    }

    override fun followUser(follow: Boolean, position: Int) {
        cancelLoading()
        // A result whose position no longer exists in the list is dropped.
        if (listCollect.size - 1 < position)
            return
        val userId = listCollect[position].userId
        // Every entry by the same user gets the new follow state, not just the row that was
        // tapped.
        listCollect.forEach {
            if (TextUtils.equals(userId, it.userId)) {
                it.follow = if (follow) 1 else 0
            }
        }
        adapter.refresh(listCollect)
    }

    override fun like(position: Int) {
        cancelLoading()
        listCollect[position].likeOpposite()
        adapter.refresh(listCollect)
    }

    override fun collect(position: Int) {
        cancelLoading()
        // A position of -1 removes nothing. Otherwise, listCollect is pointed at the adapter's
        // data after the removal.
        if (position != -1) {
            adapter.remove(position)
            listCollect = adapter.getDatas()
            binding.empty.isVisible = listCollect.isEmpty()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // After an 800 ms delay, the page counter is reset to 1 before the request is made.
        binding.srl.postDelayed({
            page = 1
            presenter?.getMyCollection(type, page)
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            // The page is advanced before the request is sent. If the request fails, onError
            // undoes the step.
            page++
            loadingMore = true
            presenter?.getMyCollection(type, page)
        }, 50)
    }

    override fun onError(msg: String) {
        cancelLoading()
        UIHelper.showToast(msg)
        // For example, if loading page 3 fails, the counter goes back to 2, so the next load-more
        // asks for page 3 again.
        if (loadingMore) {
            loadingMore = false
            page--
        }
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        binding.empty.isVisible = listCollect.isEmpty()
    }

    override fun onPause() {
        super.onPause()
        // Video playback follows the fragment's lifecycle. videoPlayManager is set in initData, so
        // these calls need initData to have run.
        videoPlayManager.pause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayManager.resume()
    }
}
