/*
 * Shows one paged list of the user's posts, either topics or replies depending on the type
 * argument, with pull-to-refresh, load-more, like, collect and inline video. initData reads the
 * type, creates the presenter and video manager, builds the adapter and requests the current page.
 * The presenter answers through getData, like, collection or onError. The list field is shared
 * with the adapter's click callback, and the inherited page counter tracks the last page
 * requested. An EventBus message about a newly published post triggers a refresh.
 */
package com.telveria.chainera.mvp.me.publish.post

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
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.databinding.FragMypublishPostBinding
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.manager.VideoPlayManager
import com.telveria.chainera.util.UIHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.doikki.videocontroller.component.PrepareView

/** 我的帖子 主题 回帖  0 主题  1 回帖*/
class MyPostFragment : BaseFragment(), IMyPostView, View.OnClickListener, OnRefreshLoadMoreListener {
    
    private lateinit var binding: FragMypublishPostBinding
    
    private var mPresenter: MyPostPresenter?=null
    
   private var list:ArrayList<PostEntity> = arrayListOf()
    
    private lateinit var adapter: MyPostAdapter
    
    private lateinit var videoPlayManager:VideoPlayManager
    
    private var type = 0
    
    
    /**
     * Builds a new fragment with the type in its arguments. initData reads it back.
     */
    fun newInstance(type:Int):MyPostFragment{
        val bundle = Bundle()
        bundle.putInt("type",type)
        val fragment = MyPostFragment()
        fragment.arguments = bundle
        return fragment
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        // Events that arrive before initData has created the presenter are dropped.
        if (mPresenter == null) return
        if (message.messageTag == MessageWrap.TAG_PUBLISH_POST&&mPresenter!=null) {
            binding.srl.autoRefresh()
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Registration happens in onCreateView, so the subscription follows the view's lifecycle.
        EventBus.getDefault().unregister(this)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_mypublish_post, container, false)
        binding.onClickListener = this
        binding.srl.setOnRefreshLoadMoreListener(this)
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility = View.GONE
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this)
        EventBus.getDefault().register(this)
        return binding.root
    }
    
    override fun initData() {
        // Missing arguments default to type 0, the topic list.
        type = arguments?.getInt("type",0) ?: 0
        mPresenter = MyPostPresenter(this)
        videoPlayManager = VideoPlayManager(activity!!)
        initAdapter()
        mPresenter?.getData(page,type)
    }
    
    private fun initAdapter() {

         // Clicks are routed by view id. pos indexes into list, so list must match what the
         // adapter currently shows.
         adapter = MyPostAdapter(activity!!, list,type ,onItemClick = { view,pos ->
             when(view.id){
                 R.id.fl_video->{
                     videoPlayManager.startPlay(pos, list[pos], view.findViewById<PrepareView>(R.id.prepare_view), view as ViewGroup)
                 }
                 R.id.ll_like->{//点赞
                    showLoading()
                     mPresenter?.like(list[pos].postId, pos)
                 }
                 R.id.ll_collect->{//收藏
                     // Status 2 means the post was taken down. The toast says so, and no collect
                     // request is sent.
                     if (list[pos].status==2){
                         UIHelper.showToast("该帖子已被下架")
                     }else
                     {
                         showLoading()
                         // The collect call takes postId as an Int, while like passes it
                         // unconverted.
                         mPresenter?.collection(list[pos].postId.toInt(),pos)
                     }
             }
           }
         })
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter
        
    }
    
    override fun onClick(v: View) {
        
    }
    
    
    override fun getData(list: ArrayList<PostEntity>, total: Int) {
        cancelLoading()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Page 1 replaces the list, and later pages append to it. The adapter is then given the
        // field, so it always shows the current list.
        if (page == 1){
            this.list=list
        }else{
            this.list.addAll(list)
        }
        adapter.refresh(this.list)
        // Load-more turns off once the loaded size equals total. For example, with pages of 10 and
        // a total of 25, it turns off after the third page brings the size to 25.
        binding.srl.setNoMoreData(this.list.size == total)
        binding.empty.visibility = if (this.list.isNotEmpty())View.GONE else View.VISIBLE
    }
    
    override fun like(position: Int) {
        cancelLoading()
    }
    
    override fun collection(position: Int) {
        cancelLoading()
        // After a successful call, the collected state is flipped locally instead of reloading the
        // list.
        list[position].collectOpposite()
        adapter.refresh(list)
    }
    
    override fun onError(msg: String) {
        cancelLoading()
        // A failed load-more rolls page back, so the next attempt repeats that page. For example,
        // if page 3 fails, page returns to 2, and the next onLoadMore asks for 3 again.
        if (binding.srl.state == RefreshState.Loading && page > 1) page--
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        binding.empty.visibility = if (this.list.isNotEmpty())View.GONE else View.VISIBLE
    }
    
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // After an 800 ms delay, page resets to 1, so getData replaces the list rather than
        // appending.
        binding.srl.postDelayed({
            page = 1
            mPresenter?.getData(page,type)
        }, 800)
    }
    
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            // page increases before the request. onError undoes the increase if the load fails.
            page++
            mPresenter?.getData(page,type)
        }, 50)
    }
    override fun onPause() {
        super.onPause()
        // Playback is paused and resumed along with the fragment's lifecycle.
        videoPlayManager.pause()
    }
    
    override fun onResume() {
        super.onResume()
        videoPlayManager.resume()
    }
}
