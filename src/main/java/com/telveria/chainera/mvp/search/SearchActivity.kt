/*
 * Runs a search screen with two panels: a hot-and-history panel shown before searching and a
 * results panel split into five sections (users, forums, articles, posts, Q&A). The activity calls
 * SearchPresenter and gets its data back through the ISearchView callbacks, which store the data
 * in local lists and push it into one adapter per section. Each section keeps its full fetched
 * list and a reported total. "Load more" pages five items at a time from the local list once that
 * list reaches the total, and otherwise asks the presenter for more of that type. refreshUI
 * switches between the two panels, so every callback that changes visibility must run after it.
 */
package com.telveria.chainera.mvp.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import com.telveria.chainera.R
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.databinding.ActivitySearchBinding
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.entity.SearchEntity
import com.telveria.chainera.entity.SearchForumEntity
import com.telveria.chainera.entity.SearchHotEntity
import com.telveria.chainera.entity.SearchQuestionEntity
import com.telveria.chainera.entity.SearchUserEntity
import com.telveria.chainera.popwindow.CommonPop

/**
 * Acts as the presenter's view and also handles clicks for every view that the layout binds to
 * this listener.
 */
class SearchActivity : BaseActivity<SearchPresenter>(), ISearchView, View.OnClickListener {
    private lateinit var binding: ActivitySearchBinding
    /**
     * Hot and history terms; the presenter callbacks replace these lists, and refreshUI(false)
     * re-renders them.
     */
    private var listHot = ArrayList<SearchHotEntity>()
    private var listHistory = ArrayList<SearchHotEntity>()
    /**
     * Full results fetched so far for each section; the adapters get copies, so these lists can
     * exceed what is currently displayed.
     */
    private var listUser = ArrayList<SearchUserEntity>()
    private var listForum = ArrayList<SearchForumEntity>()
    private var listArticle = ArrayList<PostEntity>()
    private var listPost = ArrayList<PostEntity>()
    private var listQuestion = ArrayList<SearchQuestionEntity>()
    /**
     * Counts reported by the server for each section; they decide whether paging reads from the
     * local lists or asks the presenter.
     */
    private var userTotal = 0
    private var forumTotal = 0
    private var articleTotal = 0
    private var postTotal = 0
    private var questionTotal = 0
    private lateinit var hotAdapter: SearchHotHistoryAdapter
    private lateinit var historyAdapter: SearchHotHistoryAdapter
    private lateinit var userAdapter: SearchUserAdapter
    private lateinit var forumAdapter: SearchForumAdapter
    private lateinit var articleAdapter: SearchArticleAdapter
    private lateinit var postAdapter: SearchPostAdapter
    private lateinit var questionAdapter: SearchQuestionAdapter
    /**
     * Confirmation dialog for clearing history; it is created once in initView and reused for
     * every delete click.
     */
    private lateinit var commonPop: CommonPop
    override fun createPresenter(): SearchPresenter {
        return SearchPresenter(this)
    }

    override fun initView() {
        // The binding must exist before anything else here touches a view or an adapter.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        binding.setOnClickListener(this)
        // Adapters are built before the presenter calls because the callbacks call refresh on
        // these lateinit adapters.
        initAdapter()
        mPresenter.getSearchHot()
        // The value returned here is ignored; the list arrives through the getSearchHistory(list)
        // callback.
        mPresenter.getSearchHistory(true)
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Shows the clear icon only while the field has text, which also covers the
                // setText("") in onClick.
                binding.ivEtDel.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
            }

        })

        // When the keyboard's search action fires, this runs the same search as the search button
        // and then hides the keyboard.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                /**
                 * 搜索
                 */
                doSearch()
                //隐藏软键盘
                hideKeyboard(binding.etSearch.windowToken)
            }
            // Returning false leaves the event unconsumed.
            false
        }
        // Only a confirmed click clears history; the presenter then calls back clearHistory() to
        // empty the local list.
        commonPop=CommonPop(this, object : CommonPop.OnButtonClickLisener {
            override fun click(sure: Boolean, tag: String) {
               if(sure){
                   mPresenter.clearHistory()
               }
            }
        })
    }

    private fun initAdapter() {
        // Tapping a hot or history term puts it in the field and searches it, so doSearch reads
        // the tapped value.
        hotAdapter = SearchHotHistoryAdapter(
            this,
            listHot,
            onItemClick = { value ->
                binding.etSearch.setText(value)
                doSearch()
            })
        binding.rvHot.adapter = hotAdapter
        historyAdapter = SearchHotHistoryAdapter(
            this,
            listHistory,
            onItemClick = { value ->
                binding.etSearch.setText(value)
                doSearch()
        })
        binding.rvHistory.adapter = historyAdapter
        // Each result adapter starts empty; searchResult fills it. The first lambda toggles follow
        // and the second handles more/pickup for type 4.
        userAdapter = SearchUserAdapter(this, arrayListOf(), { item, position ->
            showLoading()
            // The third argument is true when the item is not followed yet (follow == 0), so the
            // request flips the current state.
            mPresenter.followUser(item.id, position, item.follow == 0)
        }) { pickup ->
            onLoadMoreOrPickUpClick(4, pickup)
        }
        binding.rvUser.adapter = userAdapter
        forumAdapter = SearchForumAdapter(this, arrayListOf(), { item, position ->
            showLoading()
            mPresenter.followPlate(item.id, position, item.follow == 0)
        }) { pickup ->
            onLoadMoreOrPickUpClick(5, pickup)
        }
        binding.rvForum.adapter = forumAdapter
        articleAdapter = SearchArticleAdapter(this, arrayListOf()) { pickup ->
            onLoadMoreOrPickUpClick(1, pickup)
        }
        binding.rvArticle.adapter = articleAdapter
        postAdapter = SearchPostAdapter(this, arrayListOf()) { pickup ->
            onLoadMoreOrPickUpClick(2, pickup)
        }
        binding.rvPost.adapter = postAdapter
        questionAdapter = SearchQuestionAdapter(this, arrayListOf()) { pickup ->
            onLoadMoreOrPickUpClick(3, pickup)
        }
        binding.rvQuestion.adapter = questionAdapter

    }

    /**
     * Types 1 to 5 map to article, post, question, user and forum. A true pickUp collapses the
     * section through the adapter's subList(0, 5); otherwise the section pages forward.
     */
    private fun onLoadMoreOrPickUpClick(type: Int, pickUp: Boolean) {
        if (pickUp) {
            when (type) {
                1 -> {
                    articleAdapter.subList(0, 5)
                }
                2 -> {
                    postAdapter.subList(0, 5)
                }
                3 -> {
                    questionAdapter.subList(0, 5)
                }
                4 -> {
                    userAdapter.subList(0, 5)
                }
                5 -> {
                    forumAdapter.subList(0, 5)
                }
            }
        } else {
            when (type) {
                1 -> {
                    // Local paging, for example: with total 12, all 12 fetched and 5 shown, start
                    // is 5 and end is 10; the next click gives start 10, end 15 clamped to 12.
                    if (listArticle.size == articleTotal) {
                        var start = articleAdapter.datas.size
                        var end = articleAdapter.datas.size + 5
                        if (end > articleTotal) {
                            end = articleTotal
                        }
                        // The slice is copied into a new ArrayList so the adapter does not hold a
                        // view backed by listArticle.
                        articleAdapter.loadMore(ArrayList(listArticle.subList(start, end)))
                    } else {
                        // Not everything is fetched yet, so the presenter is asked for this type;
                        // the result arrives in searchArticle or a sibling callback.
                        showLoading()
                        mPresenter.search(binding.etSearch.text.toString(), type)
                    }
                }
                2 -> {
                    if (listPost.size == postTotal) {
                        var start = postAdapter.datas.size
                        var end = postAdapter.datas.size + 5
                        if (end > postTotal) {
                            end = postTotal
                        }
                        postAdapter.loadMore(ArrayList(listPost.subList(start, end)))
                    } else {
                        showLoading()
                        mPresenter.search(binding.etSearch.text.toString(), type)
                    }
                }
                3 -> {
                    if (listQuestion.size == questionTotal) {
                        var start = questionAdapter.datas.size
                        var end = questionAdapter.datas.size + 5
                        if (end > questionTotal) {
                            end = questionTotal
                        }
                        questionAdapter.loadMore(ArrayList(listQuestion.subList(start, end)))
                    } else {
                        showLoading()
                        mPresenter.search(binding.etSearch.text.toString(), type)
                    }
                }
                4 -> {
                    if (listUser.size == userTotal) {
                        var start = userAdapter.datas.size
                        var end = userAdapter.datas.size + 5
                        if (end > userTotal) {
                            end = userTotal
                        }
                        userAdapter.loadMore(ArrayList(listUser.subList(start, end)))
                    } else {
                        showLoading()
                        mPresenter.search(binding.etSearch.text.toString(), type)
                    }
                }
                5 -> {
                    if (listForum.size == forumTotal) {
                        var start = forumAdapter.datas.size
                        var end = forumAdapter.datas.size + 5
                        if (end > forumTotal) {
                            end = forumTotal
                        }
                        forumAdapter.loadMore(ArrayList(listForum.subList(start, end)))
                    } else {
                        showLoading()
                        mPresenter.search(binding.etSearch.text.toString(), type)
                    }
                }
            }
        }
    }

    override fun reTry() {
    }

    /**
     * Stores the hot terms, switches back to the hot-and-history panel and renders it.
     */
    override fun getSearchHot(list: ArrayList<SearchHotEntity>) {
        cancelLoading()
        this.listHot = list
        /**
         * 热门搜索数据
         */
        hotAdapter.refresh(listHot)
        refreshUI(false)
        // This is set after refreshUI(false), which hides the empty view; in the other order the
        // empty state would never show.
        binding.empty.visibility=if(listHot.isEmpty() && listHistory.isEmpty()) View.VISIBLE else View.GONE
        binding.llHot.visibility = if (listHot.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * 搜索历史
     */
    override fun getSearchHistory(list: ArrayList<SearchHotEntity>) {
        this.listHistory = list
        historyAdapter.refresh(listHistory)
        refreshUI(false)
        binding.empty.visibility=if(listHot.isEmpty() && listHistory.isEmpty()) View.VISIBLE else View.GONE
        binding.llHistory.visibility = if (listHistory.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Empties the list in place and hides the history block without calling refreshUI.
     */
    override fun clearHistory() {
        listHistory.clear()
        historyAdapter.refresh(listHistory)
        binding.llHistory.visibility = View.GONE
    }

    /**
     * Replaces every section with a new search result; the activity keeps the entity's lists while
     * each adapter gets its own copy.
     */
    override fun searchResult(entity: SearchEntity) {
        cancelLoading()
        this.listUser = entity.users.list
        this.listForum = entity.forums.list
        this.listArticle = entity.articles.list
        this.listPost = entity.posts.list
        this.listQuestion = entity.qas.list
        this.userTotal = entity.users.total
        this.forumTotal = entity.forums.total
        this.articleTotal = entity.articles.total
        this.postTotal = entity.posts.total
        this.questionTotal = entity.qas.total
        // The history list is replaced with the presenter's return value, so a later
        // refreshUI(false) shows history as updated by this search.
        listHistory=mPresenter.getSearchHistory(false)
        refreshUI(true)
        binding.llUsers.visibility = if (listUser.isEmpty()) View.GONE else View.VISIBLE
        binding.llForum.visibility = if (listForum.isEmpty()) View.GONE else View.VISIBLE
        binding.llArticle.visibility = if (listArticle.isEmpty()) View.GONE else View.VISIBLE
        binding.llPost.visibility = if (listPost.isEmpty()) View.GONE else View.VISIBLE
        binding.llQuestion.visibility = if (listQuestion.isEmpty()) View.GONE else View.VISIBLE
        // Section headers show the server total, not the number of items shown.
        binding.tvUserCount.text = "用户（${userTotal}）"
        binding.tvForumCount.text = "板块（${forumTotal}）"
        binding.tvArticleCount.text = "文章（${articleTotal}）"
        binding.tvPostCount.text = "帖子（${postTotal}）"
        binding.tvQuestionCount.text = "问答（${questionTotal}）"
        val filed=binding.etSearch.text.toString()
        // Each adapter gets the current query text and its section total; this happens before
        // refresh so the new rows use them.
        userAdapter.setShowFiled(filed,userTotal)
        forumAdapter.setShowFiled(filed,forumTotal)
        articleAdapter.setShowFiled(filed,articleTotal)
        postAdapter.setShowFiled(filed,postTotal)
        questionAdapter.setShowFiled(filed,questionTotal)
        // The copies keep later loadMore slices from the activity's lists separate from the
        // adapters' own data.
        userAdapter.refresh(ArrayList(listUser))
        forumAdapter.refresh(ArrayList(listForum))
        articleAdapter.refresh(ArrayList(listArticle))
        postAdapter.refresh(ArrayList(listPost))
        questionAdapter.refresh(ArrayList(listQuestion))
        // The empty view shows only when all five sections came back empty.
        binding.empty.visibility=if(listUser.isEmpty() && listPost.isEmpty() && listForum.isEmpty() && listArticle.isEmpty() && listQuestion.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Appends a fetched page to both the full list and the adapter, so a later size check against
     * userTotal sees it.
     */
    override fun searchUser(list: ArrayList<SearchUserEntity>, total: Int) {
        cancelLoading()
        listUser.addAll(list)
        userAdapter.loadMore(list)
    }

    override fun searchForum(list: ArrayList<SearchForumEntity>, total: Int) {
        cancelLoading()
        listForum.addAll(list)

        forumAdapter.loadMore(list)
    }

    override fun searchArticle(list: ArrayList<PostEntity>, total: Int) {
        cancelLoading()
        listArticle.addAll(list)
        articleAdapter.loadMore(list)
    }

    override fun searchPost(list: ArrayList<PostEntity>, total: Int) {
        cancelLoading()
        listPost.addAll(list)
        postAdapter.loadMore(list)
    }

    override fun searchQuestion(list: ArrayList<SearchQuestionEntity>, total: Int) {
        cancelLoading()
        listQuestion.addAll(list)
        questionAdapter.loadMore(list)
    }

    /**
     * The position comes from the request and indexes the adapter's current data, so the rows must
     * not change between request and callback.
     */
    override fun followUser(follow: Boolean, position: Int) {
        cancelLoading()
        (userAdapter.datas[position] as SearchUserEntity).follow = if (follow) 1 else 0
        userAdapter.notifyItemChanged(position)
    }

    override fun followPlate(follow: Boolean, position: Int) {
        cancelLoading()
        (forumAdapter.datas[position] as SearchForumEntity).follow = if (follow) 1 else 0
        forumAdapter.notifyItemChanged(position)
    }

    /**
     * Blank input is ignored; otherwise this shows the loading view and runs a search across all
     * sections.
     */
    private fun doSearch() {
        var filed = binding.etSearch.text.toString()
        if (filed.isNotEmpty()) {
            showLoading(50)
            mPresenter.search(filed)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Clearing the text hides the clear icon through the TextWatcher and returns to the
            // hot-and-history panel.
            R.id.iv_et_del -> {
                binding.etSearch.setText("")
                refreshUI(false)
            }
            // History is cleared only after the user confirms in commonPop.
            R.id.iv_history_del -> {
                commonPop.showDialog("是否确认删除")
            }
            R.id.iv_title_back -> {
                finish()
            }
            R.id.tv_search -> {//点击搜索进行搜索
                if (binding.etSearch.text.toString().isEmpty()) {
                    return
                }
                //显示loading框
                doSearch()
            }
        }
    }

    /**
     * The loading view is cancelled first, so a failed request or follow toggle does not leave it
     * showing.
     */
    override fun onError(msg: String?) {
        cancelLoading()
        super.onError(msg)
    }

    /**
     * True shows results; false shows hot and history, hides the empty view, re-renders both lists
     * and hides the history block when it has no entries.
     */
    private fun refreshUI(search: Boolean = true) {
        if (search) {
            binding.llSearchResult.visibility = View.VISIBLE
            binding.llHotHistroy.visibility = View.GONE
        } else {
            binding.llSearchResult.visibility = View.GONE
            binding.llHotHistroy.visibility = View.VISIBLE
            binding.empty.visibility=View.GONE
            hotAdapter.refresh(listHot)
            historyAdapter.refresh(listHistory)
            binding.llHistory.visibility = if (listHistory.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
