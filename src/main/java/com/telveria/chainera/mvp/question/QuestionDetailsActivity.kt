/*
 * Shows one question with its answer list, follow button, recommendations and an attached file,
 * and lets the user like, collect, follow, report, edit or delete. initView loads the detail and
 * the first answer page through QuestionDetailsPresenter, which answers through the
 * IQuestionDetailsView callbacks (getDetails, getAnswer, follow, like, collection,
 * delUserQuestion, onError). Paging state lives in page, reqType and loadingMore; onRefresh and
 * onLoadMore change them before each request, and getAnswer or onError settles them. EventBus
 * messages from other screens keep the answer count and list in step, and the collapsing app bar
 * offset drives the title bar's fade.
 */
package com.telveria.chainera.mvp.question

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ahao.shadowlayout.ShadowFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.app.AppManager
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.databinding.ActivityQuestionDetailsBinding
import com.telveria.chainera.entity.AnswerEntity
import com.telveria.chainera.entity.ContentRecommendEntity
import com.telveria.chainera.entity.QuestionDetailEntity
import com.telveria.chainera.entity.ReportEntity
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.ext.num2Unit
import com.telveria.chainera.ext.userIsLogin
import com.telveria.chainera.manager.ShareManager
import com.telveria.chainera.mvp.postdetails.DetailsRecommendAdapter
import com.telveria.chainera.mvp.postdetails.FileDownloadActivity
import com.telveria.chainera.mvp.publish.PublishActivity
import com.telveria.chainera.mvp.question.answer.AnswerDetailsActivity
import com.telveria.chainera.mvp.question.answer.WriteAnswerActivity
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity
import com.telveria.chainera.popwindow.CommonPop
import com.telveria.chainera.popwindow.ReportPop
import com.telveria.chainera.presenter.ReportPresenter
import com.telveria.chainera.util.ColorUtil
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.util.UmEventReport
import com.telveria.chainera.util.klog.KLog
import com.telveria.chainera.widget.CustomDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * The base class builds mPresenter through createPresenter; this activity is also the click
 * listener for the bound layout and the refresh/load-more listener for srl.
 */
class QuestionDetailsActivity : BaseActivity<QuestionDetailsPresenter>(), IQuestionDetailsView, View.OnClickListener, OnRefreshLoadMoreListener {

    override fun createPresenter(): QuestionDetailsPresenter {
        return QuestionDetailsPresenter(this)
    }

    /**
     * Null until getDetails runs, so every handler reaches it through ?.let or a null check.
     */
    var detailEntity: QuestionDetailEntity? = null

    lateinit var binding: ActivityQuestionDetailsBinding
    lateinit var reportPresenter: ReportPresenter
    lateinit var reportPop: ReportPop
    /**
     * Report target type sent with reportPresenter.report; iv_title_right sets it together with
     * reportId just before the menu opens.
     */
    var reportType: Int = 0
    lateinit var shareManager: ShareManager
    private lateinit var commonPop: CommonPop
    /**
     * Cached report types; an empty list means they have not arrived yet and must be requested
     * before the report pop can open.
     */
    var reportList: ArrayList<ReportEntity> = ArrayList()
    var reportId: String = ""
    /**
     * Set when the user asks to report before the types are cached; the list callback clears it
     * and opens the pop once.
     */
    private var showReportOnLoad = false
    /**
     * True only while a load-more request is pending, so that onError steps page back only for
     * load-more failures and never for a refresh.
     */
    private var loadingMore = false

    /**
     * Replaced outright on page 1 and appended to on later pages; adapter clicks and
     * like/collection results index into it by position.
     */
    private var listAnswer: ArrayList<AnswerEntity> = ArrayList()
    private lateinit var adapter: AnswerAdapter
    private lateinit var recommendAdapter: DetailsRecommendAdapter

    private var questionId: String = ""
    private var fromLocation: String = ""
    /**
     * Sort order sent with each answer request: tv_hottest sets 1 and tv_latest sets 2 through
     * changeListSort.
     */
    private var reqType = 1
    /**
     * Taken when the activity object is created; onBackPressed subtracts it to get the stay time
     * it reports.
     */
    private var visitTime = System.currentTimeMillis()
    private var scrollY: Int = 0
    private var recommendList: ArrayList<ContentRecommendEntity> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    /**
     * 接受到事件后的事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        // Events come from other screens on the main thread; each branch acts only on state this
        // page already holds.
        when (message.messageTag) {

            MessageWrap.TAG_PUBLISH_QUESTION -> {
                //刷新此页面中的列表
                if (null != mPresenter) {
                    // The refresh is posted 500 ms later instead of run at once.
                    binding.srl.postDelayed({
                        binding.srl.autoRefresh()
                    }, 500)
                }
            }

            MessageWrap.TAG_PUBLISH_QUESTION_ANSWER -> {
                val newId = message.data["questionId"]
                LogUtil.showLog("发布问答的回答之后刷新列表----------questionId:$newId || 当前id:${detailEntity?.id}")
                // The id in the message is compared with the loaded question, so answers posted to
                // other questions neither refresh this list nor change its count.
                if (newId == detailEntity?.id) {
                    if (null != mPresenter) {
                        binding.srl.autoRefresh()
                    }
                }
                if (newId == detailEntity?.id) detailEntity?.let {
                    // The count is bumped locally so the header updates before the refreshed
                    // detail arrives.
                    it.answerNumber++
                    binding.tvAnswerNumber.text = "${num2Unit(it.answerNumber)}条回答"
                }
            }

            MessageWrap.TAG_DELETE_ANSWER -> {
                //删除回答成功
                val newId = message.data["questionId"]
                detailEntity?.let {
                    if (newId == it.id) {
                        // Keeps the count from going below zero, e.g. when more deletions arrive
                        // than the last loaded count held.
                        if (it.answerNumber > 0)
                            it.answerNumber--
                        binding.tvAnswerNumber.text = "${num2Unit(it.answerNumber)}条回答"
                        // When the last answer is removed the empty view is shown without waiting
                        // for a reload.
                        if (it.answerNumber == 0) showEmpty(isShow = true)
                    }
                }
            }

            // After a visitor login the page reloads, and report types are fetched again so the
            // cached list matches the new session.
            MessageWrap.TAG_VISITOR_LOGIN -> {
                if (null != mPresenter) {
                    binding.srl.autoRefresh()
                }
                //举报列表更新成功
                reportPresenter.getReportType()
            }
        }
    }

    override fun reTry() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView; without it the bus would keep a reference to
        // the finished activity.
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        // Scroll distance over which the title bar fades in; e.g. at density 3 this is 210 px.
        titleHeight = UIHelper.dip2px(this@QuestionDetailsActivity, 70f)

        questionId = intent.getStringExtra("id") ?: ""
        fromLocation = intent.getStringExtra("fromLocation") ?: ""
        KLog.d("Holo", "fromLocation:$fromLocation")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_question_details)
        binding.onClickListener = this
        // The toolbar is padded by the status bar height so its contents sit below the status bar.
        binding.toolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        binding.srl.setOnRefreshLoadMoreListener(this)
        EventBus.getDefault().register(this)

        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            scrollY = abs(verticalOffset)
            // Fraction of titleHeight scrolled, clamped to 1; with titleHeight 210, an offset of
            // -105 gives 0.5 (half-opaque white bar, user block at half alpha) and -300 gives 1.
            var changeValue = abs(verticalOffset * 1f) / titleHeight
            if (changeValue >= 1) {
                changeValue = 1f
            }

            //title栏颜色渐变
            binding.ivTitleBack.setImageResource(if (changeValue == 1f) R.mipmap.icon_back else R.mipmap.icon_back_white)
            // The icons swap only at full collapse; below that the white variants stay.
            binding.ivTitleRight.setImageResource(if (changeValue == 1f) R.mipmap.icon_menu else R.mipmap.icon_menu_white)
            binding.toolbar.setBackgroundColor(
                ColorUtil.changeAlpha(resources.getColor(R.color.white), changeValue)
            )
            binding.clTitleUser.alpha = changeValue

            //title标题出现
            val range = abs(verticalOffset).toFloat() / (binding.collapsingToolbarLayout.height - binding.toolbar.height)
            // Scroll distance over the collapsible range; with a 600 px layout and a 150 px
            // toolbar, an offset of -45 gives 0.1, so the title shows at alpha 0.1, and it hides
            // again below 0.01.
            binding.tvBarTitle.visibility = if (range >= 0.01f) View.VISIBLE else View.GONE
            binding.tvBarTitle.alpha = range
        })
        initAdapter()
        reportPresenter = ReportPresenter(this, { list ->
            reportList = list
            if (showReportOnLoad) {
                showReportOnLoad = false
                // The list callback opens the pop only when a report was asked for before the
                // types arrived; other loads just refresh the cache.
                reportPop.showDialog(binding.cnlParent, reportList)
            }
        }, {
            UIHelper.showToast("举报成功")
            // Runs when a report succeeds: it confirms with a toast and closes the pop.
            reportPop.dismiss()
        })
        reportPop = ReportPop(
            this@QuestionDetailsActivity
        ) { typeId, content ->
            if (typeId.isNullOrEmpty())
                // An empty type id sends nothing and leaves the pop open.
                return@ReportPop
            reportPresenter.report(typeId, reportId, reportType, content)
        }

        shareManager = ShareManager(this@QuestionDetailsActivity, { type ->
            when (type) {
                R.id.ll_edit -> {//编辑
                    userIsLogin(this) {
                        detailEntity?.let {
                            // The condition reduces to "not (own question and no answers)": for an
                            // own question with 0 answers the menu opens PublishActivity in type 2
                            // to edit it; an own question with 3 answers, or anyone else's, opens
                            // WriteAnswerActivity.
                            if (!(it.follow == 2 && (it.follow != 2 || it.answerNumber <= 0))) {
                                startActivity(Intent(this, WriteAnswerActivity::class.java).putExtra("questionBean", it))
                            } else
                                startActivity(Intent(this, PublishActivity::class.java).putExtra("type", 2).putExtra("questionBean", it))
                        }
                    }
                }

                R.id.ll_del -> {
                    // Deletion waits for confirmation in commonPop, whose click callback below
                    // sends the request.
                    commonPop.showDialog("删除后不可恢复，是否继续？")
                }

                R.id.ll_report -> {
                    userIsLogin(this) {
                        // The share menu is closed first so the report pop is the only dialog on
                        // screen.
                        shareManager.dismiss()
                        // With no cached types this requests them. The list callback given to
                        // ReportPresenter stores the result and opens the pop once they arrive.
                        if (reportList.isEmpty()) {
                            showReportOnLoad = true
                            reportPresenter.getReportType()
                        } else
                            reportPop.showDialog(binding.cnlParent, reportList)
                    }
                }
            }
        })
        commonPop = CommonPop(this, object : CommonPop.OnButtonClickLisener {
            override fun click(isSure: Boolean, tag: String) {
                if (isSure) {
                    detailEntity?.let {
                        // The loading state is shown here; delUserQuestion then shows a toast and
                        // leaves the page.
                        showLoading()
                        mPresenter.delUserQuestion(it.id)
                    }
                }
            }
        })

        // Detail and first answer page are requested one after the other without waiting, so
        // getDetails and getAnswer may arrive in either order.
        mPresenter?.getDetail(questionId)
        mPresenter?.getQuestionAnswer(page, questionId, reqType)
    }

    private fun initAdapter() {
        // Clicks pass an adapter position that is looked up in listAnswer at click time, so it
        // always reads the current list even after a page-1 replace.
        adapter = AnswerAdapter(this@QuestionDetailsActivity, listAnswer) { v: View, position: Int ->
            when (v.id) {
                R.id.tv_content,
                R.id.cl_content -> {
                    startActivity(
                        Intent(this@QuestionDetailsActivity, AnswerDetailsActivity::class.java)
                            .putExtra("answerId", listAnswer[position].id)
                            .putExtra("questionTitle", detailEntity?.title)
                    )
                }
                // Same target as a content click, plus scrollToComment so the answer page opens at
                // its comments.
                R.id.ll_comment -> {
                    startActivity(
                        Intent(this@QuestionDetailsActivity, AnswerDetailsActivity::class.java)
                            .putExtra("answerId", listAnswer[position].id)
                            .putExtra("questionTitle", detailEntity?.title)
                            .putExtra("scrollToComment", true)
                    )
                }
                R.id.ll_like -> {
                    showLoading()
                    // The position travels with the request and comes back in like(position),
                    // where that row's state is flipped.
                    mPresenter.like(listAnswer[position].id, position)
                }
                R.id.ll_collect -> {
                    showLoading()
                    mPresenter.collection(listAnswer[position].id, position)
                }
            }
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(this@QuestionDetailsActivity)
        binding.recyclerview.adapter = adapter
        // Starts empty; getDetails fills it from the detail's recommendations.
        recommendAdapter = DetailsRecommendAdapter(this@QuestionDetailsActivity, ArrayList())
        binding.rvRecommend.adapter = recommendAdapter
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The reset and both requests run 800 ms after the pull; page becomes 1 only inside the
        // delayed block.
        binding.srl.postDelayed({
            page = 1
            mPresenter?.getDetail(questionId)
            mPresenter?.getQuestionAnswer(page, questionId, reqType)
        }, 800)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            // The page is advanced before the request and is stepped back in onError if it
            // fails.
            page++
            loadingMore = true
            // 50 ms after the pull, the next page is requested with the current sort.
            mPresenter?.getQuestionAnswer(page, questionId, reqType)
        }, 50)
    }

    override fun getDetails(entity: QuestionDetailEntity) {
        this.detailEntity = entity
        // The click is reported with the origin passed in as fromLocation.
        UmEventReport.reportClickQuestion(this, entity, fromLocation)

        // Only the author sees the review tip, and only when authStatus is 2; the dialog shows the
        // entity's refuseCause and offers editing.
        if (MyApplication.getInstance().getUserInfo()?.id == detailEntity!!.userId && detailEntity!!.authStatus == 2) {//是自己帖子显示提示
            showReviewTipDialog()
        }
        //标题栏滑动出现的用户信息、默认的用户信息
        ImageUtil.loadCircle(binding.ivAvatar, entity.portrait, 1, Color.argb(20,255,255,255))
        if (entity.vipIcon.isNotEmpty()) {
            ImageUtil.loadImg(entity.vipIcon, binding.ivRedvIcon)//设置红V
        }
        binding.tvBarUserName.text = entity.userNickname
        ImageUtil.loadImg(entity.userLevelIcon, binding.ivBarUserIcon)
        binding.tvBarTitle.text = entity.title
        binding.tvUsername.text = entity.userNickname
        // The level icon view is hidden when there is no icon URL, but the load call below still
        // runs.
        binding.ivUserLevelIcon.visibility = if (entity.userLevelIcon.isEmpty()) View.GONE else View.VISIBLE
        ImageUtil.loadImg(entity.userLevelIcon, binding.ivUserLevelIcon)
        //问题标题与内容
        binding.tvTitle.text = entity.title
        // The HTML content is converted and then flattened to a plain string, so its markup
        // formatting is not kept in the view.
        binding.tvContent.setText(Html.fromHtml(entity.content).toString())
        //回答数量
        binding.tvAnswerNumber.text = "${entity.answerNumber}条回答"

        changeFollowView()

        recommendList = detailEntity!!.contentRecommendDetails.details
        // The section shows if there are recommended items or a file; each of the two sub-views is
        // then toggled on its own, e.g. a file with no items shows only the file row.
        binding.llRecommend.visibility = if (recommendList.isEmpty() && !detailEntity!!.contentRecommendDetails.haveFile()) View.GONE else View.VISIBLE
        binding.rvRecommend.visibility = if (recommendList.isEmpty()) View.GONE else View.VISIBLE
        recommendAdapter.refresh(recommendList)
        binding.clRecommendFile.visibility = if (detailEntity!!.contentRecommendDetails.haveFile()) View.VISIBLE else View.GONE
        binding.tvFileName.text = detailEntity!!.contentRecommendDetails.realFileName
        binding.ivFileIcon.setImageResource(detailEntity!!.contentRecommendDetails.fileIcon)
    }

    /**
     * 判断是否关注与自己和设置关注样式
     */
    private fun changeFollowView() {
        //判断是否关注
        val isFollow = (null != detailEntity && detailEntity!!.follow == 0)
        // isFollow is true when the user is not following yet (follow 0), so the button offers
        // "关注" in the primary style; a null entity gives "已关注".
        binding.tvFollow.text = if (isFollow) "关注" else "已关注"
        // follow 2 overrides only the text with "我自己"; background and color stay in the non-follow
        // style because isFollow is false.
        binding.tvFollow.text = if (detailEntity?.follow == 2) "我自己" else binding.tvFollow.text
        binding.tvFollow.setBackgroundResource(if (isFollow) R.drawable.bg_click_15dp_follow_title else R.drawable.bg_click_15dp_follow_title_u)
        binding.tvFollow.setTextColor(resources.getColor(if (isFollow) R.color.colorPrimary else R.color.colorPrimaryLight))

        // The collapsed title bar carries a second button that gets the same three states.
        binding.tvBarFollow.text = if (isFollow) "关注" else "已关注"
        binding.tvBarFollow.text = if (detailEntity?.follow == 2) "我自己" else binding.tvBarFollow.text
        binding.tvBarFollow.setBackgroundResource(if (isFollow) R.drawable.bg_click_15dp_follow_title else R.drawable.bg_click_15dp_follow_title_u)
        binding.tvBarFollow.setTextColor(resources.getColor(if (isFollow) R.color.colorPrimary else R.color.colorPrimaryLight))
    }

    override fun getAnswer(answerList: ArrayList<AnswerEntity>, total: Int) {
        // Both refresh and load-more indicators are stopped because either kind of request may
        // have led here.
        loadingMore = false
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()

        // Page 1 swaps in the returned list, which drops answers loaded before a refresh or sort
        // change.
        if (page == 1) {
            listAnswer = answerList
        } else {
            listAnswer.addAll(answerList)
        }
        // Load-more is disabled once the loaded count equals the server total, e.g. 25 of 25; a
        // later refresh that returns fewer clears it again.
        binding.srl.setNoMoreData(listAnswer.size == total)
        adapter.refresh(listAnswer)
        showEmpty(isShow = listAnswer.isEmpty())
    }

    private fun showEmpty(isShow: Boolean) {
        binding.empty.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun follow(state: Boolean) {
        cancelLoading()
        // state true stores 1 (following) and false stores 0; changeFollowView then redraws both
        // buttons.
        detailEntity?.follow = if (state) 1 else 0
        changeFollowView()
    }

    override fun like(position: Int) {
        cancelLoading()
        // The row's like state is flipped locally only after the server succeeds, and the list is
        // redrawn.
        listAnswer[position].likeOpposite()
        adapter.refresh(listAnswer)
    }

    override fun collection(position: Int) {
        cancelLoading()
        listAnswer[position].collectOpposite()
        adapter.refresh(listAnswer)
    }

    override fun delUserQuestion() {
        UIHelper.showToast("删除成功")
        // Leaves through onBackPressed, so the stay-time report also runs after a deletion.
        onBackPressed()
    }

    override fun onError(msg: String) {
        cancelLoading()
        // A failed load-more rolls page back, e.g. from 3 to 2, so the next pull asks for page 3
        // again.
        if (loadingMore) {
            loadingMore = false
            page--
        }
        UIHelper.showToast(msg)
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        // The empty view follows the data already loaded, so a failed refresh keeps existing
        // answers visible.
        showEmpty(isShow = listAnswer.isEmpty())
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_avatar,
            R.id.tv_username,
            R.id.tv_barUserName -> {//用户详情页
                detailEntity?.let {
                    startActivity(
                        Intent(
                            this@QuestionDetailsActivity,
                            MyUserInfoActivity::class.java
                        ).putExtra("userId", it.userId)
                            .putExtra("userName", it.userNickname)
                    )
                }
            }
            R.id.iv_publishAnswer -> {//添加回答
                userIsLogin(this) {
                    detailEntity?.let {
                        startActivity(
                            Intent(
                                this@QuestionDetailsActivity,
                                WriteAnswerActivity::class.java
                            ).putExtra("questionBean", it)
                        )
                    }
                }
            }
            R.id.iv_title_back -> {//关闭页面
                onBackPressed()
            }
            R.id.iv_title_right -> {
                detailEntity?.let {
                    // The menu's report action targets this question, with reportType 6 as the
                    // type value.
                    reportId = it.id
                    reportType = 6
                    //是否可举报、编辑、删除
                    val isShowAll = it.follow == 2 && (it.authStatus == 2 || it.authStatus != 2 && it.answerNumber <= 0)
                    val showType =
                        if (it.follow == 2) {
                            // The author gets SHOW_ACTION when authStatus is 2 and SHOW_ALL_MINE
                            // otherwise; everyone else gets SHOW_ALL_OTHER.
                            if (it.authStatus != 2) ShareManager.ShowType.SHOW_ALL_MINE else ShareManager.ShowType.SHOW_ACTION
                        } else ShareManager.ShowType.SHOW_ALL_OTHER
                    // The line is drawn for other users' questions, or for the author's
                    // SHOW_ALL_MINE menu once the question has at least one answer.
                    val isShowLine = showType == ShareManager.ShowType.SHOW_ALL_OTHER || showType == ShareManager.ShowType.SHOW_ALL_MINE && it.answerNumber > 0
                    shareManager.showDialog(
                        it.id,
                        2,
                        it.title,
                        it.shareImg,
                        showType,
                        isShowAll,
                        false,
                        isShowLine
                    )
                }
            }
            R.id.tv_hottest -> {
                changeListSort(1)
            }
            R.id.tv_latest -> {
                changeListSort(2)
            }
            R.id.tv_follow, R.id.tv_barFollow -> {//关注
                detailEntity?.let {
                    // An own question (follow 2) has no follow action, so the click is ignored.
                    if (it.follow != 2) {
                        showLoading()
                        // The first argument asks to follow when the user is not yet following
                        // (follow 0), and to unfollow otherwise.
                        mPresenter.followUser(it.follow == 0, it.userId.toString())
                    }
                }
            }
            // Opens the download screen with the recommended file's name, URL and icon resource.
            R.id.cl_recommend_file -> {
                //文档
                userIsLogin(this) {
                    detailEntity?.let {
                        startActivity(
                            Intent(this@QuestionDetailsActivity, FileDownloadActivity::class.java)
                                .putExtra("fileName", it.contentRecommendDetails.realFileName)
                                .putExtra("fileUrl", it.contentRecommendDetails.fileUrl)
                                .putExtra("fileIcon", it.contentRecommendDetails.fileIcon)
                        )
                    }
                }
            }
        }
    }

    private fun changeListSort(type: Int) {
        // reqType is stored before the refresh so the reloaded first page uses the new sort.
        reqType = type
        binding.tvHottest.setTextColor(resources.getColor(if (type == 1) R.color.colorPrimary else R.color.colorTextSecond))
        binding.tvHottest.setBackgroundResource(if (type == 1) R.drawable.bg_rec_white_12dp else 0)
        binding.tvHottest.layoutParams.let { lay ->
            lay as ShadowFrameLayout.LayoutParams
            lay.setShadowColor(resources.getColor(if (type == 1) R.color.c_shadow else R.color.transparent))
            lay.setShadowRadius(if (type == 1) dp2px(2f) else 0f)
            lay.setShadowRoundRadius(if (type == 1) dp2px(15f) else 0f)
            lay.setYOffset(if (type == 1) dp2px(1f) else dp2px(0f))
            // The params are assigned back so the view is laid out again with the new shadow.
            binding.tvHottest.layoutParams = lay
        }
        binding.tvLatest.setTextColor(resources.getColor(if (type == 2) R.color.colorPrimary else R.color.colorTextSecond))
        binding.tvLatest.setBackgroundResource(if (type == 2) R.drawable.bg_rec_white_12dp else 0)
        binding.tvLatest.layoutParams.let { lay ->
            lay as ShadowFrameLayout.LayoutParams
            lay.setShadowColor(resources.getColor(if (type == 2) R.color.c_shadow else R.color.transparent))
            lay.setShadowRadius(if (type == 2) dp2px(2f) else 0f)
            lay.setShadowRoundRadius(if (type == 2) dp2px(15f) else 0f)
            lay.setYOffset(if (type == 2) dp2px(1f) else dp2px(0f))
            binding.tvLatest.layoutParams = lay
        }
        // autoRefresh goes through onRefresh, which resets page to 1 and reloads the detail and
        // the answers.
        binding.srl.autoRefresh()
    }

    private fun showReviewTipDialog() {
        detailEntity?.let { entity ->
            val v = View.inflate(this, R.layout.dialog_review_tip, null)
            v.findViewById<TextView>(R.id.tv_refuse_cause).setText(entity.refuseCause)
            // The inflated layout is placed in a CustomDialog that can be cancelled with back or
            // an outside touch.
            val dialog = CustomDialog(this, v, dp2px(35))
            dialog.setCancelable(true)
            v.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }
            v.findViewById<TextView>(R.id.tv_edit).setOnClickListener {
                dialog.dismiss()
                // Edit opens PublishActivity in type 2 with the entity, the same target the share
                // menu uses to edit an own question.
                startActivity(Intent(this, PublishActivity::class.java).putExtra("questionBean", entity).putExtra("type", 2))
            }
            dialog.show()
        }
    }

    override fun onBackPressed() {
        detailEntity?.let {
            // Stay time is measured in milliseconds from visitTime and sent with the question and
            // its origin; nothing is reported if the detail never loaded.
            val stayTime = System.currentTimeMillis() - visitTime
            UmEventReport.reportDetailQuestion(this, it, fromLocation, stayTime.toInt())
        }
        // super.onBackPressed is not called; closing goes through AppManager instead.
        AppManager.getInstance().pushFinishActivity(this@QuestionDetailsActivity)
    }

}
