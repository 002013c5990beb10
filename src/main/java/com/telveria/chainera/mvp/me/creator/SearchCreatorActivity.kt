/*
 * Searches the creator's own articles by keyword and shows the paged results in a refreshable
 * list, with inline video play, an item menu for editing or deleting, and a jump to post details.
 * Search keys, refresh and load-more all lead to doSearch, which asks the presenter for the
 * current page. The presenter answers through getArticle, deleteArticle or onError, and each of
 * these ends the refresh and load-more spinners and sets the empty view. The inherited page
 * counter is shared by these paths, and it must be set to 1 before a new search so that results
 * replace the list instead of being appended.
 */
package com.telveria.chainera.mvp.me.creator

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivitySearchCreatorBinding
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.manager.ShareManager
import com.telveria.chainera.manager.VideoPlayManager
import com.telveria.chainera.mvp.me.publish.artical.MyArticalAdapter
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.mvp.publish.article.ArticleEditActivity
import com.telveria.chainera.popwindow.CommonPop
import com.telveria.chainera.util.UIHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import xyz.doikki.videocontroller.component.PrepareView

/*
  创作者中心搜索文章结果
 */
class SearchCreatorActivity :BaseActivity<SearchCreatorPresenter>(),ISearchCreatorView,View.OnClickListener
,OnRefreshLoadMoreListener {
    private lateinit var binding: ActivitySearchCreatorBinding
    // Holds the shown rows. It is replaced by the presenter's list on page 1 and by adapter.datas
    // after a delete, so it may refer to different list objects over time.
    private var listArticle= arrayListOf<PostEntity>()
    private lateinit var adapter: MyArticalAdapter
    private lateinit var videoPlayManager: VideoPlayManager
    lateinit var shareManager: ShareManager
    private lateinit var commonPop: CommonPop

    // Set only by an iv_menu tap. The delete confirmation later reads it, together with position,
    // to know which row to delete; -1 means no row was chosen.
    private var postEntity: PostEntity? = null
    private var position = -1
    override fun createPresenter() = SearchCreatorPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_search_creator)
        binding.setOnClickListener(this)
        // With fitsSystemWindows off, the title bar is padded by the status bar height so its
        // content starts below the status bar.
        binding.flTitle.setPadding(0,ImmersionBar.getStatusBarHeight(this),0,0)
        binding.srl.setOnRefreshLoadMoreListener(this)

        // Hides the back icon of the no-network view and sends clicks on its container to onClick.
        binding.viewNoNet.findViewById<ImageView>(R.id.iv_no_net_back).visibility = View.GONE
        binding.viewNoNet.findViewById<LinearLayout>(R.id.fl_no_net).setOnClickListener(this)

        initAdapter()
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                binding.ivEtDel.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
            }
        })
        // On the keyboard's search action, restarts at page 1, searches and hides the keyboard.
        // Returning false leaves the action unconsumed.
        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page=1
                    doSearch()
                    hideKeyboard(binding.etSearch.windowToken)
                }
                return false
            }
        })
        videoPlayManager= VideoPlayManager(this)
        // Receives the id of the tapped menu entry. Delete first asks for confirmation, and edit
        // opens the editor only for posts of type 1.
        shareManager= ShareManager(this){

            when(it){
                R.id.ll_del->{
                    commonPop.showDialog("删除后不可恢复，是否继续？")

                }
                R.id.ll_edit->{
                    postEntity?.let {

                        if(it.type==1){
                            startActivity(Intent(this,ArticleEditActivity::class.java).putExtra("id",it.id))
                        }
                    }


                }

            }
        }
        // When the user confirms, the entity and index saved from the menu are sent to the
        // presenter, which replies through deleteArticle with that index.
        commonPop = CommonPop(this, object : CommonPop.OnButtonClickLisener {
            override fun click(sure: Boolean, tag: String) {
                if (sure)
                    postEntity?.let { entity->
                        showLoading()
                        mPresenter.deleteArticle(entity.id,position)
                    }
            }
        })
    }

    private fun initAdapter() {
        adapter= MyArticalAdapter(this,listArticle){
            id, position->
            when(id.id){
                R.id.cl_refuse->{
                    startActivity(Intent(this,ArticleEditActivity::class.java).putExtra("id",listArticle[position].id))
                }
                R.id.fl_video->{
                    // Holders are cached under "viewholder" plus the index, so row 3 is looked up
                    // as "viewholder3". If the holder is not cached, the tap is ignored.
                    var viewHolder=adapter.viewHolderMap["viewholder$position"]?:return@MyArticalAdapter
                    val postEntity=listArticle[position]
                    val prepareView=viewHolder.getView<PrepareView>(R.id.prepare_view)
                    val fl_video=viewHolder.getView<ViewGroup>(R.id.fl_video)
                    videoPlayManager.startPlay(position,postEntity,prepareView,fl_video)
                }
                R.id.iv_menu->{
                    postEntity = listArticle[position]
                    this.position=position
                    // auditStatus 1 gives the full owner menu and any other status gives the
                    // action-only menu. Status 2 is also passed on as the rejected flag.
                    val isOpned =  postEntity!!.auditStatus == 1
                    val type = if (isOpned) ShareManager.ShowType.SHOW_ALL_MINE else
                        ShareManager.ShowType.SHOW_ACTION
                    val isReject =  postEntity!!.auditStatus == 2//已拒绝
                    shareManager.showDialog( postEntity!!.id,1,postEntity!!.title,postEntity!!.shareImg, type,isReject)

                }
                R.id.ll_parent->{
                    startActivity(Intent(this,PostDetailsActivity::class.java).putExtra("type",1)
                        .putExtra("id",listArticle[position].id)
                        .putExtra("fromLocation","创作者中心搜索"))

                }
            }
        }
        binding.recyclerview.adapter = adapter
    }
    // An empty query sends no request and only stops the spinners, so pulling to refresh on an
    // empty field ends at once.
    private fun doSearch() {
        videoPlayManager.pause()
        var content=binding.etSearch.text.toString()
        if(content.isNotEmpty()){
            showLoading()
            mPresenter.searchCreator(content,page)
        }else{
            binding.srl.finishRefresh()
            binding.srl.finishLoadMore()
        }


    }

    override fun getArticle(list: ArrayList<PostEntity>, total: Int) {
        cancelLoading()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // Page 1 replaces the list and later pages append to it. For example, with total 25 and
        // pages of 10, the third page brings the size to 25, which equals total, so load-more is
        // switched off.
        if(page==1){
            listArticle=list
        }else{
            listArticle.addAll(list)
        }
        binding.srl.setNoMoreData(listArticle.size==total)
        adapter.refresh(listArticle)
        binding.empty.visibility=if(listArticle.isEmpty())  View.VISIBLE else View.GONE

    }

    override fun deleteArticle(position: Int) {
        cancelLoading()
        // -1 removes nothing. After a removal listArticle points to the adapter's own data, so
        // later appends and indexes match what the adapter shows.
        if(position!=-1){
            adapter.remove(position)
            listArticle=adapter.datas
            binding.empty.visibility=if(listArticle.isEmpty())  View.VISIBLE else View.GONE
        }

    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_search->{
                if( binding.etSearch.text.toString().isEmpty()) return
                page=1
                doSearch()
            }
            // Clearing the field empties the list locally and hides the empty view, without
            // sending a request.
            R.id.iv_et_del->{
                binding.etSearch.setText("")
                listArticle.clear()
                adapter.refresh(listArticle)
                binding.empty.visibility=View.GONE
            }
            R.id.iv_title_back->{
                finish()
            }
        }
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // After 800 ms, restarts the search at page 1.
        binding.srl.postDelayed({
            page=1
            doSearch()
        },800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            // The page advances only when there is a query. With no query, doSearch just ends the
            // load-more spinner.
            if(binding.etSearch.text.toString().isNotEmpty()) page++
            doSearch()
        },50)
    }

    override fun onError(msg: String?) {
        cancelLoading()
        UIHelper.showToast(msg)
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()

        // When nothing has been loaded, a failed search still shows the empty view.
        binding.empty.visibility=if(listArticle.isEmpty())  View.VISIBLE else View.GONE
    }

    override fun reTry() {

    }

    override fun onPause() {
        super.onPause()
        // Pauses any inline video while the screen is hidden, and onResume resumes it on return.
        videoPlayManager.pause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayManager.resume()
    }
}
