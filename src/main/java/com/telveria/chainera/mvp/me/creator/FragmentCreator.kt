/*
 * Shows one status tab of the user's posts as a paged, pull-to-refresh list, with inline video
 * playback, share, edit and delete actions, and navigation to post details. newInstance stores the
 * tab id, and initData reads it, builds the presenter, managers and adapter, then requests the
 * current page. The presenter answers through getArticle, deleteArticle or onError, which close
 * the refresh layout, replace or extend listArticle and toggle the empty view. Tapping a row's
 * menu records postEntity and position, which the share dialog and the delete confirmation use
 * later. EventBus registration lasts as long as the view, and a publish message triggers an
 * automatic refresh.
 */
package com.telveria.chainera.mvp.me.creator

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
import com.telveria.chainera.adapter.recylcerview_adapter.base.ViewHolder
import com.telveria.chainera.base.BaseFragment
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.databinding.FragCreatorBinding
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.manager.ShareManager
import com.telveria.chainera.manager.VideoPlayManager
import com.telveria.chainera.mvp.me.publish.artical.MyArticalAdapter
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.mvp.publish.article.ArticleEditActivity
import com.telveria.chainera.popwindow.CommonPop
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.doikki.videocontroller.component.PrepareView

class FragmentCreator : BaseFragment(),ICreatorView ,View.OnClickListener ,OnRefreshLoadMoreListener {
    private  var adapter: MyArticalAdapter? = null
    private lateinit var binding : FragCreatorBinding
    private var presenter : CreatorPresenter? = null
    private var listArticle : ArrayList<PostEntity> = ArrayList()
    lateinit var shareManager: ShareManager
    private lateinit var commonPop: CommonPop
    /**
     * Tab id taken from the arguments, or empty if none was given, and sent with every list
     * request.
     */
    private var status : String = ""
    /**
     * Post and adapter position picked through a row's menu; position stays -1 until a menu is
     * tapped, and delete uses both.
     */
    private  var postEntity: PostEntity? = null
    private var position = -1
    private lateinit var videoPlayManager: VideoPlayManager
    /**
     * True only while a load-more request is outstanding, so onError knows whether to roll page
     * back.
     */
    private var loadingMore = false
    companion object{
        fun newInstance(tabId : String) : FragmentCreator{
            val args = Bundle()
            // The key must match the one read in initData; arguments survive fragment recreation.
            args.putString("status", tabId)

            val fragment = FragmentCreator()
            fragment.arguments = args
            return fragment
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        // Registration happens in onCreateView, before initData creates the presenter, so messages
        // arriving in that gap are ignored.
        if (message.messageTag == MessageWrap.TAG_PUBLISH_POST && presenter != null){
            binding.srl.autoRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onCreateView, so a destroyed view's binding is never
        // touched by a late message.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.frag_creator,container,false)
        binding.onClickListener = this
        binding.srl.setOnRefreshLoadMoreListener(this)
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility = View.GONE
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this)
        // Registered only after binding exists, because onGetMessage uses binding.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun initData() {
        presenter = CreatorPresenter(this)
        status = arguments?.getString("status").orEmpty()
        videoPlayManager = VideoPlayManager(activity!!)
        initAdapter()
        // Receives the id of the view clicked in the share dialog; edit opens only for posts of
        // type 1, and delete asks for confirmation first.
        shareManager = ShareManager(activity!!) {
            when(it){
                R.id.ll_edit ->{
                    postEntity?.let {
                        if (it.type == 1) activity!!.startActivity(Intent(activity!!,ArticleEditActivity::class.java).putExtra("id",it.id))

                    }

                }
                R.id.ll_del ->{
                    commonPop.showDialog("删除后不可恢复，是否继续？")
                }
            }
        }
        // On confirm with a selected post, shows loading and deletes by the stored position;
        // deleteArticle or onError cancels the loading.
        commonPop =  CommonPop(activity!!,object : CommonPop.OnButtonClickLisener{
            override fun click(sure: Boolean, tag: String) {
                if (sure && postEntity != null) {
                    showLoading()
                    presenter?.deleteArticle(postEntity!!.id,position)
                }
            }
        })
        presenter?.getArticle(status,page)
    }

    private fun initAdapter(){
        adapter = MyArticalAdapter(activity!!,listArticle) {view, position ->
            when(view.id){
                R.id.fl_video -> {
                    //播放视频逻辑
                    (adapter!!.viewHolderMap["viewholder$position"] as ViewHolder?)?.let {
                        videoPlayManager.startPlay(position,listArticle[position],it.getView<PrepareView>(R.id.prepare_view),it.getView(R.id.fl_video))
                    }

                }
                R.id.iv_menu -> {
                    //分享
                    postEntity = listArticle[position]
                    this@FragmentCreator.position  = position
                    postEntity?.let {
                        // auditStatus 1 gives SHOW_ALL_MINE and any other value gives SHOW_ACTION;
                        // the last argument is true only for auditStatus 2.
                        val showType = if (it.auditStatus == 1) ShareManager.ShowType.SHOW_ALL_MINE else ShareManager.ShowType.SHOW_ACTION
                        shareManager.showDialog(it.id,1,it.title,it.shareImg,showType,it.auditStatus == 2)
                    }

                }
                R.id.cl_refuse -> {
                    activity!!.startActivity(Intent(activity!!,ArticleEditActivity::class.java).putExtra("id",listArticle[position].id))

                }
                R.id.ll_parent -> {
                    startActivity(Intent(context, PostDetailsActivity::class.java).putExtra("type",1)
                            .putExtra("id",listArticle[position].id).putExtra("fromLocation","创作者中心"))
                }
            }
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter
    }

    override fun onClick(v: View?) {

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Waits 800 ms before resetting to page 1 and reloading.
        binding.srl.postDelayed({
            page = 1
            presenter?.getArticle(status,page)
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            // Advanced before the request; onError undoes this if the request fails.
            page++
            loadingMore = true
            presenter?.getArticle(status,page)
        }, 50)
    }

    override fun getArticle(list: ArrayList<PostEntity>, total: Int) {
        loadingMore = false
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Page 1 replaces the list and later pages append. With a total of 25, 20 items after page
        // 1 and 25 after page 2 make setNoMoreData true.
        if (page == 1) this.listArticle = list
        else this.listArticle.addAll(list)
        binding.srl.setNoMoreData(this.listArticle.size == total)
        adapter!!.refresh(listArticle)
        binding.empty.visibility = if (listArticle.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun deleteArticle(position: Int) {
        cancelLoading()
        // Skipped for -1, which means no row was selected.
        if (position != -1) {
            adapter!!.remove(position)
            // Re-points listArticle at the adapter's data so both refer to the same list after
            // removal.
            listArticle = adapter!!.datas
            binding.empty.visibility = if (listArticle.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // Video playback follows the fragment lifecycle, pausing here and resuming in onResume.
        videoPlayManager.pause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayManager.resume()
    }

    override fun onError(msg : String) {
        cancelLoading()
        if (loadingMore) {
            // A failed load of page 3 returns page to 2, so the next load-more asks for page 3
            // again.
            page--
            loadingMore = false
        }
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        binding.empty.visibility = if (listArticle.isEmpty()) View.VISIBLE else View.GONE
    }

}
