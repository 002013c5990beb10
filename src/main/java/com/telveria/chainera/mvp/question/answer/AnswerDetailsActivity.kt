/*
 * Shows one answer with its author, counters and paged comments, and a bottom sheet that lists the
 * comments or the replies under one comment. initView builds the views, adapters and popups, then
 * initData reads the intent extras and asks the presenter for the details and the first comment
 * page. The presenter answers through the IAnswerDetailsView callbacks below, which change
 * listComment and replyList and refresh the shared adapters. The fields position, childPosition
 * and commentId mark the comment being acted on: click handlers set them and later callbacks read
 * them. The activity registers with EventBus in initView and unregisters in onDestroy; it receives
 * answer-count and content updates and posts comment-count and deletion events.
 */
package com.telveria.chainera.mvp.question.answer

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.ImmersionBar
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.app.AppManager
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.databinding.ActivityAnswerDetailsBinding
import com.telveria.chainera.entity.AnswerCommentEntity
import com.telveria.chainera.entity.AnswerDetailEntity
import com.telveria.chainera.entity.ReportEntity
import com.telveria.chainera.ext.num2Unit
import com.telveria.chainera.ext.userIsLogin
import com.telveria.chainera.manager.ShareManager
import com.telveria.chainera.mvp.question.QuestionDetailsActivity
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity
import com.telveria.chainera.popwindow.CommentOperatePop
import com.telveria.chainera.popwindow.CommonPop
import com.telveria.chainera.popwindow.ReportPop
import com.telveria.chainera.presenter.ReportPresenter
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.UIHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The same object serves as the presenter's view, the data-binding click listener, and the refresh
 * and load-more listener for both srl and srlSheet; onRefresh and onLoadMore tell the two layouts
 * apart by identity.
 */
class AnswerDetailsActivity : BaseActivity<AnswerDetailsPresenter>(), IAnswerDetailsView, View.OnClickListener, OnRefreshLoadMoreListener {

    /**
     * One instance backs both the main recyclerview and the sheet's rvSheetComment, so each
     * refresh(listComment) redraws both lists.
     */
    private lateinit var commentAdapter: AnswerCommentAdapter
    /**
     * Shows replyList, which refreshSheetUI and the comment callbacks point at the selected
     * comment's childComments.
     */
    private lateinit var replyAdapter: CommonAdapter<AnswerCommentEntity>
    /**
     * isDraggable is set to false in initView, so only showBottomSheet changes the sheet's state.
     */
    private lateinit var behavior: BottomSheetBehavior<LinearLayout>
    /**
     * Stays null until getAnswerDetails runs; like, collect and comment callbacks then change its
     * counters locally instead of fetching it again.
     */
    var detailEntity: AnswerDetailEntity? = null
    private lateinit var commentOperatePop: CommentOperatePop
    private lateinit var commonPop: CommonPop
    /**
     * Set just before a share or comment-operation popup opens: the answer id with reportType 8,
     * or a comment or reply id with reportType 7. The report popup's callback passes both to
     * reportPresenter.report.
     */
    var reportId = ""

    var reportType = 0
    /**
     * Read once from the intent. While it is true, each getAnswerComment callback scrolls to the
     * comment area and opens the editor.
     */
    private var scrollToComment = false

    lateinit var binding: ActivityAnswerDetailsBinding
    /**
     * Empty until getAnswerDetails copies qaId into it; the "all answers" click and the delete
     * event both read it.
     */
    private var questionId = ""
    private var questionTitle = ""
    /**
     * Comes from the intent extra and is the key for every presenter request on this screen.
     */
    private var answerId = ""

    //评论列表
    var listComment = ArrayList<AnswerCommentEntity>()

    //当前操作项的id
    var commentId = ""

    //当前操作项在回复列表中的位置
    var position = -1

    //当前操作项在子回复列表中的位置
    var childPosition = -1


    //回复列表
    private var replyList = ArrayList<AnswerCommentEntity>()
    /**
     * Set by refreshSheetUI to the author id of the comment shown in the reply panel header.
     */
    var parentUserId = ""
    /**
     * Page counter for the reply list. Both "view all replies" and a sheet refresh reset it to 1,
     * and a sheet load-more increments it while commentId is non-empty.
     */
    var childPage = 1
    /**
     * Created in initView with two callbacks: the first stores the fetched report reasons in
     * reportList, the second shows a toast and closes reportPop after a successful report.
     */
    lateinit var reportPresenter: ReportPresenter

    //举报列表
    var reportList = ArrayList<ReportEntity>()
    lateinit var reportPop: ReportPop
    lateinit var shareManager:ShareManager
    /**
     * The base class calls this to get mPresenter, which initData already uses from inside
     * initView.
     */
    override fun createPresenter(): AnswerDetailsPresenter = AnswerDetailsPresenter(this)

    /**
     * Runs on the main thread. It updates the answer count, updates the answer text, or reloads
     * the screen after a visitor login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        when (message.messageTag) {
            MessageWrap.TAG_PUBLISH_QUESTION_ANSWER -> {
                // Because of toString, a missing key becomes the text "null" instead of throwing.
                val questionId = message.data["questionId"].toString()
                if (detailEntity?.qaId == questionId) {
                    detailEntity?.apply {
                        // Only the local counter changes; the label below is rebuilt from it.
                        qaAnswerNumber += 1
                    }
                    binding.tvAnswerNumber.text = "查看全部${num2Unit(detailEntity?.qaAnswerNumber ?: 0)}条回答>"
                }
            }
            MessageWrap.TAG_UPDATE_QUESTION_ANSWER -> {
                val answerId = message.data["answerId"].toString()
                val answerContent = message.data["content"].toString()
                if (detailEntity?.answerId == answerId) {
                    // apply returns the same instance, so this assignment keeps the existing
                    // entity with its content replaced.
                    detailEntity = detailEntity?.apply {
                        this.answerContent = answerContent
                    }
                    // The text is rendered as HTML, the same way getAnswerDetails first shows it.
                    binding.tvContent.text = Html.fromHtml(answerContent)
                }
            }
            MessageWrap.TAG_VISITOR_LOGIN ->{
                if(mPresenter!=null){
                    // autoRefresh ends in onRefresh for srl, which reloads the details and comment
                    // page 1. Report reasons are also fetched again for the new login.
                    binding.srl.autoRefresh()
                }
                reportPresenter.getReportType()
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate. initView instead pads the title bar by the status-bar height.
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        aotuKeyboard = true
        binding = DataBindingUtil.setContentView(this, R.layout.activity_answer_details)
        binding.onClickListener = this
        // The title bar is pushed down by the status-bar height so it sits below the status bar.
        binding.flTitle.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        // 48dp in pixels. The scroll listener fades the title in over this distance.
        titleHeight = UIHelper.dip2px(this, 48f)
        EventBus.getDefault().register(this)
        binding.srl.setOnRefreshLoadMoreListener(this)
        binding.srlSheet.setOnRefreshLoadMoreListener(this)
        behavior = BottomSheetBehavior.from(binding.nslSheet) as BottomSheetBehavior<LinearLayout>
        behavior.isDraggable = false
        val dip = UIHelper.dip2px(this, 24f)
        val params = binding.nslSheet.layoutParams
        // The expanded sheet gets UIHelper.getHight minus 24dp. For example, a result of 2000px at
        // density 3 gives 2000 − 72 = 1928px.
        params.height = UIHelper.getHight(this) - dip
        // Both adapters are created before initData, so lateinit adapters are set before any
        // presenter callback calls refresh on them.
        initAdapter()
        initSheetAdapter()
        initData()
        // The callback gets the id of the tapped option and always closes the popup first.
        commentOperatePop = CommentOperatePop(this) {
            commentOperatePop.dismiss()
            when (it) {
                R.id.tv_del -> {
                    showLoading()
                    // A childPosition of -1 means a top-level comment, so its id comes from
                    // listComment. Otherwise commentId already holds the reply id that onItemClick
                    // stored.
                    if (childPosition == -1) {
                        commentId = listComment[position].id
                    }
                    mPresenter.delComment(commentId, position, childPosition)
                    LogUtil.showLog("删除")
                }
                R.id.tv_reply -> {
                    userIsLogin(this, ReplyHintAction(this))
                }
                R.id.tv_report -> {//举报
                    userIsLogin(this,ReportPopAction(this))
                }
            }
        }
        reportPresenter= ReportPresenter(this,{
            reportList=it
        },{
            UIHelper.showToast("举报成功")
            reportPop.dismiss()
        })
        // Empty or null reason selections are ignored, so nothing is sent.
        reportPop= ReportPop(this){
            list,content->
            if(list.isNullOrEmpty())return@ReportPop
            reportPresenter.report(list,reportId,reportType,content)
        }
        // Delete asks for confirmation through commonPop, whose confirm button calls delAnswer.
        // Edit and report go through userIsLogin with their actions.
        shareManager= ShareManager(this){
            when(it){
                R.id.ll_del->{
                    shareManager.dismiss()
                    commonPop.showDialog("删除后不可恢复，是否继续？")
                }
                R.id.ll_edit->{
                    userIsLogin(this,WriteAnswerAction(this))

                }
                R.id.ll_report->{
                    //举报
                    userIsLogin(this,ShareDismissReportAction(this))
                }
            }
        }
        // Only a confirm press starts the delete; the tag argument is not used.
        commonPop = CommonPop(this, object : CommonPop.OnButtonClickLisener {
            override fun click(sure: Boolean, tag: String) {
                if (sure) {
                    showLoading()
                    mPresenter.delAnswer(answerId)
                }
            }
        })

        // alpha = scrollY / titleHeight, capped at 1. The title and its line appear from 0.6. With
        // titleHeight 144px, scrollY 90 gives 0.625 and they show; scrollY 80 gives about 0.56 and
        // they hide.
        binding.nsl.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            var alpha = Math.abs(scrollY * 1f) / titleHeight
            if (alpha >= 1f) {
                alpha = 1f
            }
            binding.tvTitle.visibility = if (alpha >= 0.6f) View.VISIBLE else View.GONE
            binding.vTitleLine.visibility = if (alpha >= 0.6f) View.VISIBLE else View.GONE
        })

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            // The dim background follows the slide offset and is hidden at offset 0 or below,
            // which is the collapsed state.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                binding.vBg.visibility = if (slideOffset > 0) View.VISIBLE else View.GONE
                binding.vBg.alpha = slideOffset
            }
        })
    }

    private fun initData() {
        // The passed-in title is shown right away. getAnswerDetails later replaces it with the
        // server's qaTitle.
        this.questionTitle = intent.getStringExtra("questionTitle") ?: ""
        this.answerId = intent.getStringExtra("answerId") ?: ""
        this.scrollToComment = intent.getBooleanExtra("scrollToComment", false)
        binding.tvTitle.text = questionTitle
        binding.tvQuestionTitle.text = questionTitle
        mPresenter.getAnswerDetails(answerId)
        // Uses the page counter from the base class for the first comment request.
        mPresenter.getAnswerComment(answerId, page)
    }

    private fun initAdapter() {
        // The adapter reports the clicked view, the comment index and the reply index. onItemClick
        // treats a reply index of -1 as a top-level comment.
        commentAdapter = AnswerCommentAdapter(this, listComment) { view: View, pos: Int, childPos: Int -> onItemClick(view, pos, childPos) }
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = commentAdapter
    }

    private fun initSheetAdapter() {
        binding.rvSheetComment.layoutManager = LinearLayoutManager(this)
        // The same adapter as the main list, not a copy.
        binding.rvSheetComment.adapter = commentAdapter
        replyAdapter = CommentSheetAdapter(this, replyList)
        binding.rvReplyComment.layoutManager = LinearLayoutManager(this)
        binding.rvReplyComment.adapter = replyAdapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_answerNumber, R.id.tv_username -> {//查看全部回答
                // questionId stays empty until the details have loaded.
                startActivity(Intent(this, QuestionDetailsActivity::class.java)
                        .putExtra("id", questionId).putExtra("fromLocation", "回答${this.answerId}详情"))
            }
            R.id.iv_avatar -> {//点击用户头像
                startActivity(
                        Intent(this, MyUserInfoActivity::class.java)
                                .putExtra("userId", detailEntity?.userId)
                                .putExtra("userName", detailEntity?.nickname)
                )
            }
            R.id.iv_title_back, R.id.iv_sheet_close -> {//返回
                // The close icon only collapses the sheet; the title back icon leaves the screen
                // through onBackPressed.
                if (v.id == R.id.iv_sheet_close) {//点击close
                    showBottomSheet(false)
                    return
                }
                onBackPressed()
            }
            R.id.iv_title_more, R.id.ll_share -> {//点开分享操作
                // Ignored while the sheet is expanded. reportId and reportType are set before the
                // null check on detailEntity.
                if (isSheetOpen()) return
                reportId=answerId
                reportType=8
                val localEntity = detailEntity ?: return
                // Compares the answer author with the logged-in user to choose the owner or
                // visitor menu. The last two flags say whether it is the user's own answer and
                // whether it has comments.
                val isMine=localEntity.userId == MyApplication.getInstance().getUserInfo()?.id
                shareManager.showDialog(reportId,reportType,localEntity.answerContent,"",
                        if(isMine)ShareManager.ShowType.SHOW_ALL_MINE else ShareManager.ShowType.SHOW_ALL_OTHER,
                        isMine,localEntity.commentNumber>0,false)
            }
            R.id.ll_collect -> {//点击收藏
                showLoading()
                mPresenter.collectAnswer(answerId)
            }
            R.id.ll_like -> {//点击点赞
                showLoading()
                mPresenter.likeAnswer(answerId)
            }
            R.id.ll_comment -> {//点击评论icon
                // The sheet is not opened when there are no comments.
                if (listComment.isEmpty()) return
                isSheetOpen()
                // Opens the sheet on the comment panel. Editing, and clearing the selection,
                // happen only for a logged-in user.
                showBottomSheet(true)
                refreshSheetUI(position, false)
                if (!MyApplication.getInstance().isLogin()) return
                setEditable(true)
                // refreshSheetUI has just set llSheetReply to GONE, so this check does not return
                // and a logged-in user's selection is cleared. The next submit then creates a
                // top-level comment.
                if (binding.llSheetReply.visibility != View.GONE && isSheetOpen()) return
                commentId = ""
                position = -1
                childPosition = -1
            }
            R.id.ll_reply_like -> {//点赞回复
                showLoading()
                // Passes child index -1, so likeComment takes the top-level branch and also
                // redraws the reply panel header.
                mPresenter.likeComment(commentId,position,-1)
            }
            R.id.fl_comment -> {//点击评论
                userIsLogin(this) {
                    setEditable(true)
                    // The selection is kept only while the reply panel is showing in an open
                    // sheet. Submitting then replies to that comment instead of posting a
                    // top-level one.
                    if (binding.llSheetReply.visibility == View.GONE || !isSheetOpen()) {
                        commentId = ""
                        position = -1
                        childPosition = -1
                    }
                }
            }
            R.id.tv_submit -> {//点击提交评论
                // Blank input is ignored.
                if (binding.etComment.text.isNullOrBlank()) return
                showLoading()
                // commentId, position and childPosition choose the target. With (-1, -1),
                // submitComment puts the new entity at the top of listComment.
                mPresenter.submitComment(answerId, commentId, binding.etComment.text.toString(), position, childPosition)
            }
            R.id.iv_reply_comment -> {//回复某条
                userIsLogin(this) {
                    LogUtil.showLog("回复")
                    setEditable(true)
                }
            }
            R.id.iv_sheet_back -> {//返回评论页
                // Returns to the comment panel and redraws the header for the old position before
                // clearing it.
                refreshSheetUI(position, false)
                position = -1
            }
            R.id.iv_reply_more -> {
                // The more menu needs a selected top-level comment.
                if (position == -1) return
                commentOperatePop.showAnswerDialog(binding.ivReplyMore, listComment[position])
            }
        }
    }

    /**
     * Saves the selection first. commentId holds the reply id for a reply click and is empty for a
     * top-level click; some branches below overwrite it.
     */
    fun onItemClick(view: View, pos: Int, innerPosition: Int) {
        position = pos
        childPosition = innerPosition
        commentId = if (innerPosition != -1) listComment[pos].childComments[innerPosition].id
        else ""
        when (view.id) {
            R.id.iv_avatar, R.id.tv_nickname -> {//点击头像、跳转用户详情页
                startActivity(Intent(this, MyUserInfoActivity::class.java)
                        .putExtra("userId", if (innerPosition != -1) listComment[pos].childComments[innerPosition].userId else listComment[pos].userId)
                        .putExtra("userName", if (innerPosition == -1) listComment[pos].userNickname else listComment[pos].childComments[innerPosition].userNickname))
            }
            R.id.iv_comment -> {//点击评论
                userIsLogin(this,CommentHintAction(this,innerPosition,pos))
            }
            R.id.ll_parent -> {//点击评论项的空白区域
                userIsLogin(this) {
                    binding.etComment.hint = "回复 ${listComment[pos].childComments[innerPosition].userNickname}"
                    setEditable(true)
                }
            }
            R.id.iv_more -> {//点击回复
                // Comment and reply reports share reportType 7, and reportId records which item is
                // reported.
                reportType=7
                if (innerPosition != -1) {
                    commentOperatePop.showAnswerDialog(view, listComment[pos].childComments[innerPosition])
                    reportId = listComment[pos].childComments[innerPosition].id
                    return
                }
                reportId = listComment[pos].id
                commentOperatePop.showAnswerDialog(view, listComment[pos])
                return
            }
            R.id.tv_repeat_name -> {//点击被回复的用户的用户名
                startActivity(Intent(this, MyUserInfoActivity::class.java)
                        .putExtra("userId", if (innerPosition != -1) listComment[pos].childComments[innerPosition].replyUserId else listComment[pos].replyUserId)
                        .putExtra("userName", if (innerPosition == -1) listComment[pos].replyUserName else listComment[pos].childComments[innerPosition].replyUserName))
            }
            R.id.tv_all_comment -> {//点击查看全部回复
                LogUtil.showLog("-----------------click:$position || $childPosition")
                // Starts the reply list at page 1 under the tapped comment. getAnswerChildComment
                // opens the sheet when the data arrives.
                childPage = 1
                commentId = listComment[pos].id
                showLoading()
                mPresenter.getAnswerChildComment(answerId, commentId, childPage)
            }
            R.id.ll_like -> {//点赞
                // For a top-level like, commentId becomes the comment id. The presenter still
                // receives innerPosition -1, so likeComment takes its top-level branch.
                if (innerPosition == -1) {
                    childPosition = 0
                    commentId = listComment[pos].id
                }
                showLoading()
                mPresenter.likeComment(commentId, pos, innerPosition)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Both layouts post through srl with an 800ms delay. srl reloads the details and comment
        // page 1; the sheet reloads replies when a comment is selected, otherwise comment page 1.
        binding.srl.postDelayed({
            when (refreshLayout) {
                binding.srl -> {
                    page = 1
                    mPresenter.getAnswerDetails(answerId)
                    mPresenter?.getAnswerComment(answerId, page)
                }
                binding.srlSheet -> {
                    if (commentId.isNotEmpty()) {
                        childPage = 1
                        mPresenter?.getAnswerChildComment(answerId, commentId, childPage)
                    } else {
                        page = 1
                        mPresenter?.getAnswerComment(answerId, page)
                    }
                }
            }
        }, 800)

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The counter goes up before the request. The sheet follows the reply list when commentId
        // is non-empty and the comment list otherwise.
        binding.srl.postDelayed({
            when (refreshLayout) {
                binding.srl -> {
                    page++
                    mPresenter?.getAnswerComment(answerId, page)
                }
                binding.srlSheet -> {
                    if (commentId.isNotEmpty()) {
                        childPage++
                        mPresenter?.getAnswerChildComment(answerId, commentId, childPage)
                    } else {
                        page++
                        mPresenter?.getAnswerComment(answerId, page)
                    }
                }
            }
        }, 50)

    }

    /**
     * All four refresh and load-more states are finished, so no spinner stays running after a
     * failure.
     */
    override fun onError(msg: String?) {
        super.onError(msg)
        cancelLoading()
        UIHelper.showToast(msg)
        binding.srlSheet.finishRefresh()
        binding.srlSheet.finishLoadMore()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        binding.empty.visibility = if (listComment.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Copies the server's question id and title into the fields, then fills every header, counter
     * and toggle view from the entity.
     */
    override fun getAnswerDetails(detailEntity: AnswerDetailEntity) {
        this.detailEntity = detailEntity
        questionId = detailEntity.qaId
        questionTitle = detailEntity.qaTitle
        binding.tvTitle.text = questionTitle
        binding.tvQuestionTitle.text = questionTitle
        binding.tvAnswerNumber.text = "查看全部${num2Unit(detailEntity.qaAnswerNumber)}条回答>"
        ImageUtil.loadCircle(binding.ivAvatar, detailEntity.portrait)
        // The VIP icon loads only when its URL is non-empty. The level icon view is hidden when
        // its URL is empty.
        if (detailEntity.vipIcon.isNotEmpty()) {
            ImageUtil.loadImg(detailEntity.vipIcon, binding.ivRedvIcon)
        }
        binding.ivUserLevelIcon.visibility=if(detailEntity.userLevelIcon.isEmpty())View.GONE else View.VISIBLE
        ImageUtil.loadImg(detailEntity.userLevelIcon,binding.ivUserLevelIcon)
        binding.tvUsername.text = detailEntity.nickname
        binding.tvContent.text = Html.fromHtml(detailEntity.answerContent)
        binding.tvCommentNum.text = "共${num2Unit(detailEntity.commentNumber)}条评论"
        binding.tvCollect.text = num2Unit(detailEntity.collectionNumber)
        binding.tvLike.text = num2Unit(detailEntity.likeNumber)
        binding.tvComment.text = num2Unit(detailEntity.commentNumber)

        // A flag value of 1 chooses the selected icon.
        binding.ivCollect.setImageResource(if (detailEntity.collect == 1) R.mipmap.icon_sc_selected else R.mipmap.icon_sc_normal)
        binding.ivBottomLike.setImageResource(if (detailEntity.like == 1) R.mipmap.icon_like_c else R.mipmap.icon_like)

    }

    /**
     * Page 1 replaces listComment with the returned list; later pages append to it. The no-more
     * flag is set when the size reaches total: with total 25 and pages of 10, page 3 brings the
     * size to 25.
     */
    override fun getAnswerComment(commentList: ArrayList<AnswerCommentEntity>, total: Int) {
        cancelLoading()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        binding.srlSheet.finishLoadMore()
        binding.srlSheet.finishRefresh()
        listComment = if (page == 1) commentList else {
            listComment.addAll(commentList)
            listComment
        }
        binding.srl.setNoMoreData(listComment.size == total)
        commentAdapter.refresh(listComment)
        binding.empty.visibility = if (listComment.isEmpty()) View.VISIBLE else View.GONE
        // With no comment selected, the sheet shows this page as replyList and switches to the
        // comment panel.
        if (commentId.isEmpty()) {
            replyList = commentList
            refreshSheetUI(-1,false)
            binding.srlSheet.setNoMoreData(replyList.size == total)
        }
        if (scrollToComment) {
            // Waits 500ms for layout, then targets the details block height plus 48dp. For
            // example, 1200px + 144px gives 1344px. After another 50ms it scrolls there and opens
            // the editor.
            binding.nsl.postDelayed({
                val scrollPoint = binding.llDetails.measuredHeight + UIHelper.dip2px(this, 48f)
                binding.nsl.postDelayed({
                    binding.nsl.smoothScrollTo(0, scrollPoint)
                    setEditable(true)
                }, 50)

            }, 500)
        }
    }

    /**
     * Uses the position stored by onItemClick. Page 1 replaces that comment's childComments and
     * later pages append. The sheet opens if it is collapsed and switches to the reply panel.
     */
    override fun getAnswerChildComment(commentList: ArrayList<AnswerCommentEntity>, total: Int) {
        binding.srlSheet.finishLoadMore()
        binding.srlSheet.finishRefresh()
        cancelLoading()
        if (childPage == 1)
            listComment[position].childComments = commentList else
            listComment[position].childComments.addAll(commentList)
        binding.srlSheet.setNoMoreData(listComment[position].childComments.size == total)
        if (!isSheetOpen()) showBottomSheet(true)
        refreshSheetUI(position, true)

    }

    /**
     * The position and childPosition parameters hide the fields of the same name. Besides updating
     * the counts, the new comment count is posted with answerId as TAG_COMMENT_CHANGE.
     */
    override fun submitComment(entity: AnswerCommentEntity, position: Int, childPosition: Int) {
        cancelLoading()
        LogUtil.showLog("------------------------>$position || $childPosition")
        detailEntity?.apply {
            commentNumber += 1
        }
        binding.tvCommentNum.text = "共${detailEntity?.let { num2Unit(it.commentNumber) }}条评论"
        binding.tvComment.text = detailEntity?.let { num2Unit(it.commentNumber) }
        val data = HashMap<String, Any>()
        data["commentNum"] = detailEntity?.commentNumber ?: 0
        data["answerId"] = answerId

        EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_COMMENT_CHANGE, data))

        // If the returned entity has no nickname, the logged-in user's nickname is used, or an
        // empty string.
        val nickname = if (entity.userNickname.isEmpty()) MyApplication.getInstance().getUserInfo()?.nickname ?: "" else  entity.userNickname
        entity.userNickname=nickname
        // A top-level comment goes to the top of listComment. A reply goes to the top of its
        // parent's childComments, and the parent's total goes up by one.
        if (position == -1 && childPosition == -1) {
            listComment.add(0, entity)
        } else {
            listComment[position].childComments.add(0, entity)
            listComment[position].total = listComment[position].total + 1
        }
        commentAdapter.refresh(listComment)
        // Closes the editor, clears the text and puts back the default hint.
        setEditable(false)
        binding.etComment.setText("")
        binding.etComment.hint = "评论千万条，不杠第一条"
        binding.empty.visibility = if (listComment.isEmpty()) View.VISIBLE else View.GONE
        if (position != -1) {
            replyList = listComment[position].childComments
            replyAdapter.refresh(replyList)
        }
    }

    /**
     * Mirrors submitComment: lowers the count, posts the new count, then removes either the reply
     * or the whole comment.
     */
    override fun delComment(position: Int, childPosition: Int) {
        cancelLoading()
        detailEntity?.apply {
            commentNumber -= 1
        }
        binding.tvCommentNum.text = "共${detailEntity?.let { num2Unit(it.commentNumber) }}条评论"
        binding.tvComment.text = detailEntity?.let { num2Unit(it.commentNumber) }
        val data = HashMap<String, Any>()
        data["commentNum"] = detailEntity?.commentNumber ?: 0
        data["answerId"] = answerId

        EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_COMMENT_CHANGE, data))
        if (childPosition != -1) listComment[position].childComments.removeAt(childPosition)
        else listComment.removeAt(position)
        commentAdapter.refresh(listComment)
        // After a removal the old index may be past the end. Deleting index 4 of 5 comments leaves
        // 4 items, so the sheet falls back to pos -1.
        if (position in listComment.indices) {
            replyList = listComment[position].childComments
            replyAdapter.refresh(replyList)
        }
        refreshSheetUI(if (position in listComment.indices) position else -1,false)
    }

    /**
     * After likeOpposite on the entity, the count and icon are redrawn from its likeNumber and
     * like fields.
     */
    override fun likeAnswer() {
        cancelLoading()
        detailEntity?.likeOpposite()
        binding.tvLike.text= detailEntity?.let { num2Unit(it.likeNumber) }
        binding.ivBottomLike.setImageResource(if(detailEntity?.like==1)R.mipmap.icon_like_c else R.mipmap.icon_like)
    }

    override fun collectAnswer() {
        cancelLoading()
        detailEntity?.collectOpposite()
        binding.tvCollect.text= detailEntity?.let { num2Unit(it.collectionNumber) }
        binding.ivCollect.setImageResource(if(detailEntity?.collect==1)R.mipmap.icon_sc_selected else R.mipmap.icon_sc_normal)
    }

    /**
     * Both indexes set means a reply; both -1 means the answer itself. Anything else is a
     * top-level comment, and the reply panel header for it is also updated.
     */
    override fun likeComment(position: Int, childPosition: Int) {
        cancelLoading()
        if (childPosition != -1 && position != -1) {
            listComment[position].childComments[childPosition].likeOpposite()
        } else if (childPosition == -1 && position == -1) {
            likeAnswer()
        } else {
            listComment[position].likeOpposite()
            binding.tvReplyDate.text=listComment[position].createTimeShow
            binding.ivReplyLike.setImageResource(if(listComment[position].like==1)R.mipmap.icon_like_c else R.mipmap.icon_like)
            binding.tvReplyLikeNum.text=listComment[position].likeNumber.toString()
        }
        commentAdapter.refresh(listComment)
        if (position != -1) {
            replyList = listComment[position].childComments
            replyAdapter.refresh(replyList)
        }
    }
    /**
     * Leaves the screen through onBackPressed, then posts TAG_DELETE_ANSWER with the answer and
     * question ids.
     */
    override fun delAnswer() {
        cancelLoading()
        onBackPressed()
        val map = HashMap<String, Any>()
        map["answerId"] = answerId
        map["questionId"] = questionId
        EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_DELETE_ANSWER, map))
    }

    /**
     * showReply switches between the comment panel and the reply panel. The comment panel becomes
     * INVISIBLE, keeping its space, while the reply panel and back icon become GONE. With pos -1
     * the header is not touched and replyList keeps its last value.
     */
    private fun refreshSheetUI(pos: Int, showReply: Boolean) {
        binding.llSheetComment.visibility = if (showReply) View.INVISIBLE else View.VISIBLE
        binding.llSheetReply.visibility = if (showReply) View.VISIBLE else View.GONE
        binding.ivSheetBack.visibility = if (showReply) View.VISIBLE else View.GONE
        if (pos != -1) {
            parentUserId = listComment[pos].userId
            replyList = listComment[pos].childComments
            ImageUtil.loadCircleAvatar(listComment[pos].portrait, binding.ivReplyAvatar)
            // If the VIP URL is empty, ivReplyRedvIcon is not reloaded and keeps its last image.
            if (listComment[pos].vipIcon.isNotEmpty()) {
                ImageUtil.loadImg(listComment[pos].vipIcon, binding.ivReplyRedvIcon)
            }
            binding.tvReplyNickname.text = listComment[pos].userNickname
            binding.tvReplyContent.text = listComment[pos].content
            binding.tvReplyDate.text = listComment[pos].createTimeShow
            binding.ivReplyLike.setImageResource(if (listComment[pos].like == 1) R.mipmap.icon_like_c else R.mipmap.icon_like)
            binding.tvReplyLikeNum.text = listComment[pos].likeNumber.toString()
        }
        binding.tvSheetCommentNum.text = "共 ${detailEntity?.let { num2Unit(it.commentNumber) }}条评论"
        binding.tvSheetReplyNum.text = "回复 ${replyList.size}"
        replyAdapter.refresh(replyList)
        binding.empty.visibility = if (listComment.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun hideKeyboard() {
        // Posted to the title view, so it runs after the current pass of the UI thread.
        binding.flTitle.post { setEditable(false) }
    }

    override fun reTry() {
    }

    fun showBottomSheet(show: Boolean) {
        // Only two states are used: expanded to show, collapsed to hide.
        behavior.state = if (show) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    fun isSheetOpen(): Boolean {
        return behavior.state == BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Does nothing for logged-out users. Otherwise it switches between the editor frame and the
     * bottom bar, and gives focus and the keyboard to the input only when enabling.
     */
    fun setEditable(enable: Boolean) {
        if (MyApplication.getInstance().isLogin()) {
            binding.flEdit.visibility = if (enable) View.VISIBLE else View.GONE
            binding.llBottom.visibility = if (enable) View.GONE else View.VISIBLE
            if (enable) binding.etComment.requestFocus()
            if (enable) {
                UIHelper.showKeyboard(binding.etComment)
            } else {
                UIHelper.hideKeyboard(binding.etComment)
            }
        }
    }

    /**
     * Back first closes the editor without using up the event. Then it leaves the reply panel, or
     * collapses an open sheet, using up the event each time; otherwise the default handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.flEdit.visibility == View.VISIBLE) {
                setEditable(false)
            }
            if (binding.ivSheetBack.visibility == View.VISIBLE) {
                refreshSheetUI(position, false)
                return true
            }
            if (isSheetOpen()) {
                showBottomSheet(false)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * super is not called; closing is handed to AppManager.pushFinishActivity.
     */
    override fun onBackPressed() {
        AppManager.getInstance().pushFinishActivity(this)
    }
}
