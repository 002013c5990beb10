/*
 * Shows the detail screen for one post (type 0) or one article (type 1), chosen by the "id" and
 * "type" intent extras, and fills it from PostDetailsPresenter results that come back through the
 * IPostDetailsView callbacks (getDetails, getComment, getChildComment, submitComment and the
 * like). Comments appear in the main list and in a bottom sheet that reuses the same adapter; the
 * sheet can switch to a reply view that lists one comment's childComments. The fields posistion,
 * childPosistion and commentId hold the comment an action targets: onItemClick and the click
 * handlers set them, and the presenter calls and their callbacks read them back. Articles that are
 * not videos render in an AgentWeb WebView with a JavaScript bridge named "android", and
 * paid-column articles go through a pay dialog backed by JPay. EventBus keeps the share count in
 * step with other screens, and this screen broadcasts comment count changes.
 */
package com.telveria.chainera.mvp.postdetails

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.telveria.chainera.R
import com.telveria.chainera.adapter.recylcerview_adapter.CommonAdapter
import com.telveria.chainera.app.AppManager
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BaseActivity
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.databinding.ActivityPostDetailsBinding
import com.telveria.chainera.entity.CommentEntity
import com.telveria.chainera.entity.ContentRecommendEntity
import com.telveria.chainera.entity.PayInfoEntity
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.entity.ReportEntity
import com.telveria.chainera.entity.UserInfoEntity
import com.telveria.chainera.ext.dp2px
import com.telveria.chainera.ext.num2Unit
import com.telveria.chainera.ext.showExpUpgradedDialog
import com.telveria.chainera.ext.userIsLogin
import com.telveria.chainera.manager.ShareManager
import com.telveria.chainera.manager.VideoPlayManager
import com.telveria.chainera.mvp.main.WebViewActivity
import com.telveria.chainera.mvp.me.column.ColumnDetailsActivity
import com.telveria.chainera.mvp.me.column.PaySuccessActivity
import com.telveria.chainera.mvp.publish.PublishActivity
import com.telveria.chainera.mvp.publish.article.ArticleEditActivity
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity
import com.telveria.chainera.popwindow.CommentOperatePop
import com.telveria.chainera.popwindow.CommonPop
import com.telveria.chainera.popwindow.ReportPop
import com.telveria.chainera.presenter.ReportPresenter
import com.telveria.chainera.util.GsonUtil
import com.telveria.chainera.util.ImageUtil
import com.telveria.chainera.util.LogUtil
import com.telveria.chainera.util.SPUtil
import com.telveria.chainera.util.UIHelper
import com.telveria.chainera.util.UmEventReport
import com.telveria.chainera.util.klog.KLog
import com.telveria.chainera.util.pay.JPay
import com.telveria.chainera.widget.CustomDialog
import com.telveria.chainera.widget.datepicker.DateFormatUtils
import com.telveria.chainera.widget.showbigimage.ShowMultiBigImageDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @describe 帖子详情
 */
class PostDetailsActivity : BaseActivity<PostDetailsPresenter>(), IPostDetailsView, View.OnClickListener,
    OnRefreshLoadMoreListener {
    /**
     * Assigned in initView by DataBindingUtil.setContentView; lateinit, so every view access here
     * depends on initView having run first.
     */
    internal lateinit var binding: ActivityPostDetailsBinding
    var id: String = ""
    var fromLocation: String = ""
    /**
     * Besides choosing the getPost or getArticle request, this selects which CommentEntity field
     * identifies a comment: postId for posts, id for articles.
     */
    var type: Int = 0 //0帖子 1文章
    private var postEntity: PostEntity? = null
    private var imgAdapter: PostImgAdapter? = null
    private lateinit var commentAdapter: PostCommentAdapter
    private lateinit var replyAdapter: CommonAdapter<CommentEntity>
    private var commentOperatePop: CommentOperatePop? = null
    private var commonPop: CommonPop? = null
    lateinit var shareManager: ShareManager
    private lateinit var videoPlayManager: VideoPlayManager
    lateinit var reportPresenter: ReportPresenter
    lateinit var reportPop: ReportPop
    var reportList = ArrayList<ReportEntity>()
    /**
     * reportId and reportType are set just before the report UI opens: the share menu uses the
     * post or article id with type 1 or 3, and a comment's "more" button uses the comment id with
     * type 2 or 4.
     */
    var reportId: String = ""
    var reportType: Int = 0 //举报类型 1帖子 2评论 3文章 4文章评论
    /**
     * An empty commentId means the action targets the post itself or the top-level comment list; a
     * non-empty one makes submit post a reply and makes the sheet's refresh and load-more fetch
     * that comment's children.
     */
    var commentId: String = ""
    /**
     * Index into commentList of the selected top-level comment, or -1 for none; childPosistion is
     * the index into that comment's childComments, or -1 when the top-level comment itself is
     * meant.
     */
    var posistion: Int = -1
    var childPosistion: Int = -1
    /**
     * Page number of child comments shown in the sheet's reply view; reset to 1 whenever a
     * comment's replies are opened or refreshed.
     */
    var childPage: Int = 1
    private lateinit var behavior: BottomSheetBehavior<LinearLayout>
    /**
     * Captured when the activity object is created; onBackPressed subtracts it from the current
     * time to report the browse duration in milliseconds.
     */
    private var visitTime: Long = System.currentTimeMillis()
    private var payDialog: BottomSheetDialog? = null
    /**
     * Passed to createOrder and checked again in createOrder and PayListener to pick the Alipay or
     * WeChat path; any value other than 1 takes the WeChat branch.
     */
    private var payType = 1 //1支付宝 3微信
    var agentWeb: AgentWeb? = null
    /**
     * The parsed URL of the last loadUrl call; isLoadedPage compares finished pages against its
     * host and scheme before handing the login token to the page.
     */
    private var webUri: Uri? = null
    private var recommendList = ArrayList<ContentRecommendEntity>()
    private lateinit var recommendAdapter: DetailsRecommendAdapter
    private lateinit var showMultiBigImageDialog: ShowMultiBigImageDialog
    private val imgList: ArrayList<String> = ArrayList()
    /**
     * Page 1 of getComment replaces this reference outright and later pages append to it, so code
     * that keeps the old list (such as the adapter) must be given the new one through refresh.
     */
    internal var commentList = ArrayList<CommentEntity>()
    /**
     * Assigned by reference, never copied: it aliases commentList while the sheet shows top-level
     * comments, or one comment's childComments while it shows replies, so edits through either
     * name affect the same list.
     */
    private var replyList: ArrayList<CommentEntity> = java.util.ArrayList()
    /**
     * Read from the "scrollToComment" extra; refreshUI then scrolls down to the comments and opens
     * the editor, and onPageFinished skips its scroll-to-top.
     */
    var scrollToComment = false
    var parentUserId: String = ""

    /**
     * Delivered by EventBus on the main thread; the mPresenter check drops events once no
     * presenter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageWrap) {
        if (mPresenter == null) {
            return
        }
        when (message.messageTag) {
            MessageWrap.TAG_SHARE -> {
                // The share count rises only for this screen's item; if the event has no "id"
                // entry, toString() yields "null", which never equals a non-empty id.
                if (message.data["id"].toString() == id) {
                    postEntity?.let {
                        it.repostNumber = it.repostNumber + 1
                    }
                    binding.tvShare.text = "${postEntity?.repostNumber}"
                }
            }

            MessageWrap.TAG_PUBLISH_POST -> {
                // Waits 500 ms after a publish event before pulling to refresh, which re-requests
                // the details and the first comment page through onRefresh.
                binding.srl.postDelayed({
                    binding.srl.autoRefresh()
                }, 500)
            }

            // After a visitor logs in, the content and comments reload with that user's state, and
            // the report reasons are fetched again.
            MessageWrap.TAG_VISITOR_LOGIN -> {
                binding.srl.autoRefresh()
                reportPresenter.getReportType()
            }
        }
    }

    override fun createPresenter(): PostDetailsPresenter {
        return PostDetailsPresenter(this)
    }

    /**
     * fitsSystemWindows is assigned before super.onCreate, so it already reads false while the
     * base class runs its own creation steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        fitsSystemWindows = false
        super.onCreate(savedInstanceState)
    }

    /**
     * Once the window has focus the title is laid out, so the scroll threshold becomes 48dp plus
     * the title's height; for example 144 px for 48dp at density 3 plus a 90 px title gives 234
     * px.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val dip2px = UIHelper.dip2px(this, 48f)
        titleHeight = dip2px + binding.tvTitle.height
    }

    /**
     * Balances the EventBus.register call made in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The binding must be created before any view is touched, and EventBus is registered early so
     * events are not missed while the first requests run.
     */
    override fun initView() {
        aotuKeyboard = true
        videoPlayManager = VideoPlayManager(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_details)
        binding.flTitle.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        binding.setOnClickListener(this)
        titleHeight = UIHelper.dip2px(this, 48f)
        EventBus.getDefault().register(this)
        //设置笔触宽度（加粗）
        binding.tvTitle.paint.strokeWidth = 1.2f
        //设置画笔为填充模式
        binding.tvTitle.paint.style = Paint.Style.FILL_AND_STROKE

        // Same fill-and-stroke trick as the title, with a thinner stroke, so the author name looks
        // slightly bold.
        binding.tvContentAuth.paint.strokeWidth = 0.4f
        binding.tvContentAuth.paint.style = Paint.Style.FILL_AND_STROKE
        binding.srl.setOnRefreshLoadMoreListener(this)
        binding.srlSheet.setOnRefreshLoadMoreListener(this)
        // Dragging is disabled, so only showBottomSheet (collapsed or expanded) moves the sheet,
        // and isSheetOpen can rely on the STATE_EXPANDED check.
        behavior = BottomSheetBehavior.from(binding.nslSheet)
        behavior.isDraggable = false
        var linearParams = binding.nslSheet.layoutParams
        //底部弹层高度为屏幕高度减去24dp
        linearParams.height = UIHelper.getHight(this) - UIHelper.dip2px(this, 24f)

        // The extras select the content kind, the item to load, whether to jump to comments, and
        // the source label sent with analytics events.
        type = intent.getIntExtra("type", 0)
        scrollToComment = intent.getBooleanExtra("scrollToComment", false)
        id = intent.getStringExtra("id") ?: ""
        fromLocation = intent.getStringExtra("fromLocation") ?: ""
        KLog.d(TAG, "fromLocation:$fromLocation")
        // Without an id nothing can be loaded, so the screen closes and returns before the pops,
        // adapters and requests are created.
        if (id.isEmpty()) {
            onBackPressed()
            return
        }
        //评论操作弹窗
        commentOperatePop = CommentOperatePop(this) { type ->
            commentOperatePop?.dismiss()
            // Here type is the clicked view id from the pop, which shadows the field; the content
            // kind therefore has to be read as this.type below.
            when (type) {
                R.id.tv_reply -> {
                    userIsLogin(ReplyHintAction(this))
                }

                R.id.tv_del -> {
                    showLoading()
                    // When no child is selected, the delete targets the top-level comment, so its
                    // id is derived here; for a child, onItemClick has already stored the child's
                    // id in commentId.
                    if (childPosistion == -1) {
                        commentId = if (this.type == 0) commentList[posistion].postId else commentList[posistion].id
                    }
                    mPresenter?.deleteComment(this.type, commentId, posistion, childPosistion)
                    LogUtil.showLog("删除")
                }

                R.id.tv_report -> {
                    userIsLogin(ReportDialogAction(this))
                }
            }
        }
        // The first callback receives the list of report reasons and the second runs when a report
        // succeeds, closing the report pop.
        reportPresenter = ReportPresenter(this, { reportEntity ->
            reportList = reportEntity
        }, {
            UIHelper.showToast("举报成功")
            reportPop.dismiss()
        })

        // A report is sent only when the user picked a reason; remark is passed as typed.
        reportPop = ReportPop(this) { selectId, remark ->
            if (!selectId.isNullOrEmpty()) {
                reportPresenter.report(selectId, reportId, reportType, remark)
            }
        }

        // The callback receives the id of the tapped share-menu action; edit, report and delete
        // are handled here.
        shareManager = ShareManager(this) {
            when (it) {
                R.id.ll_edit -> {
                    //编辑
                    if (type == 0) {
                        // Posts are edited by handing the whole entity to PublishActivity, with
                        // type extra 0 when postType is 1 and 1 otherwise; articles are reopened
                        // by id only.
                        postEntity?.let { post ->
                            startActivity(
                                Intent(this, PublishActivity::class.java)
                                    .putExtra("postBean", post as Serializable)
                                    .putExtra("type", if (post.postType == 1) 0 else 1)
                            )
                        }
                    } else {
                        startActivity(
                            Intent(this, ArticleEditActivity::class.java)
                                .putExtra("id", id)
                        )
                    }
                }

                R.id.ll_report -> {
                    //举报
                    userIsLogin(ShareReportAction(this))
                }

                // The share menu closes first, then the confirm pop asks before deleting; deletion
                // starts only from the confirm click below.
                R.id.ll_del -> {
                    shareManager.dismiss()
                    commonPop?.showDialog("删除后不可恢复，是否继续？")
                }
            }
        }

        //删除
        commonPop = CommonPop(this, object : CommonPop.OnButtonClickLisener {
            // clickType is true for the confirm button; success arrives in deletePost, which
            // closes the screen.
            override fun click(clickType: Boolean, tag: String) {
                if (clickType) {
                    showLoading()
                    mPresenter?.deletePost(type, id)
                }
            }
        })
        // initAdapter must run first because initSheetAdapter attaches the commentAdapter it
        // creates.
        initAdapter()
        initSheetAdapter()

        // The first details request; its result arrives in getDetails, or in onError on failure.
        showLoading()
        when (type) {
            0 -> {
                mPresenter?.getPost(id)
            }

            1 -> {
                mPresenter?.getArticle(id)
            }
        }

        // The ratio is |scrollY| divided by titleHeight, capped at 1, and only the cap matters:
        // with titleHeight 234, scrollY 117 gives 0.5 (bar title shown), while 234 or more gives 1
        // (compact title row shown instead).
        binding.nsl.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            var maxDistance = titleHeight
            var scrollDistance = Math.abs(scrollY * 1.0f)
            var scrollRatio = scrollDistance / maxDistance
            if (scrollRatio >= 1) {
                scrollRatio = 1f
            }
            binding.tvBarTitle.visibility = if (scrollRatio >= 1) GONE else VISIBLE
            binding.clTitle.visibility = if (scrollRatio >= 1) VISIBLE else GONE
        })

        //初始化图片预览Dialog
        showMultiBigImageDialog = ShowMultiBigImageDialog(this, imgList)
        // Loads the first comment page using the inherited page counter; the result arrives in
        // getComment.
        mPresenter?.getComment(id, type, page)

        // onStateChanged is empty; only onSlide is used.
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            // The dim layer behind the sheet fades with the slide offset and is hidden when the
            // sheet is fully down (offset 0 or less).
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                binding.vBg.visibility = if (slideOffset > 0) VISIBLE else GONE
                binding.vBg.alpha = slideOffset
            }
        })
    }

    /**
     * Most actions show a loading indicator and call the presenter; the matching view callback
     * (like, collect, follow, submitComment and others) clears it and updates the UI.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // When the sheet is open on a reply view, the selection is kept so the typed text goes
            // out as a reply; otherwise it is cleared so the text becomes a top-level comment.
            R.id.fl_comment -> {
                userIsLogin {
                    // 评论
                    setEditable(true)
                    if (binding.llSheetReply.visibility != GONE && isSheetOpen()) {

                    } else {
                        commentId = ""
                        posistion = -1
                        childPosistion = -1
                    }
                }
            }

            // The result comes back through like(), which flips the local like state and counters.
            R.id.fl_like -> {
                //喜欢
                showLoading()
                mPresenter?.like(id)
            }

            // Avatar and name taps in both headers open the author's profile, and do nothing until
            // details with a userId have loaded.
            R.id.iv_content_head, R.id.iv_title_head, R.id.tv_title_auth, R.id.tv_content_auth -> {
                if (postEntity == null || postEntity?.userId.isNullOrEmpty()) {
                    return
                }
                startActivity(
                    Intent(this, MyUserInfoActivity::class.java)
                        .putExtra("userId", postEntity?.userId)
                        .putExtra("userName", postEntity?.nickname)
                )
            }

            // Opens the profile of the parent comment shown in the reply header, which is
            // commentList[posistion].
            R.id.tv_reply_nickname, R.id.iv_reply_avatar -> {
                if (posistion != -1) {
                    startActivity(
                        Intent(this, MyUserInfoActivity::class.java)
                            .putExtra("userId", commentList[posistion].userId)
                            .putExtra("userName", commentList[posistion].userNickname)
                    )
                }
            }

            R.id.iv_sheet_close -> {
                showBottomSheet(false)
            }

            // Opens the share menu with options that depend on ownership and audit state.
            R.id.iv_title_more, R.id.ll_share -> {
                if (postEntity == null || postEntity?.userId.toString().isEmpty()) {
                    return
                }
                // The menu is not opened while the comment sheet is expanded.
                if (isSheetOpen()) {
                    return
                }
                reportId = if (type == 0) postEntity!!.postId else postEntity!!.id
                reportType = if (type == 0) 1 else 3
                postEntity?.let {
                    val showType: ShareManager.ShowType
                    // For the owner, a post with auditStatus 2 (the value that makes refreshUI
                    // show the review-tip dialog) gets SHOW_ACTION and any other status gets
                    // SHOW_ALL_MINE; an article gets SHOW_ALL_MINE only at auditStatus 1.
                    // Non-owners always get SHOW_ALL_OTHER.
                    if (it.userId == MyApplication.getInstance().userInfo?.id) {
                        showType = if (type == 0) {
                            if (it.auditStatus == 2) {
                                ShareManager.ShowType.SHOW_ACTION
                            } else {
                                ShareManager.ShowType.SHOW_ALL_MINE
                            }
                        } else {
                            if (it.auditStatus == 1) {
                                ShareManager.ShowType.SHOW_ALL_MINE
                            } else {
                                ShareManager.ShowType.SHOW_ACTION
                            }
                        }
                    } else {
                        showType = ShareManager.ShowType.SHOW_ALL_OTHER
                    }
                    // The last argument is true only when the viewer owns the item and auditStatus
                    // is 2.
                    shareManager.showDialog(
                        id, type, it.title, it.shareImg, showType, it.userId == MyApplication.getInstance().userInfo?.id && it.auditStatus == 2
                    )
                }
            }

            // Opens the editor without touching the selection, so the reply goes to whatever
            // comment posistion and commentId hold.
            R.id.iv_reply_comment -> {
                userIsLogin {
                    //回复评论
                    LogUtil.showLog("回复")
                    setEditable(true)
                }
            }

            // Passing childPosition -1 with a real position lands in likeComment's last branch,
            // which toggles the parent comment shown in the reply header; commentId holds that
            // parent's id from the tv_all_comment tap.
            R.id.ll_reply_like -> {
                showLoading()
                mPresenter?.likeComment(type, commentId, posistion, -1)
            }

            // For posts the like goes through likeComment with the post id and both positions -1,
            // so the callback's middle branch updates postEntity; articles use like().
            R.id.ll_like -> {
                showLoading()
                if (type == 0) {
                    mPresenter?.likeComment(type, id, -1, -1)
                } else if (type == 1) {
                    mPresenter?.like(id)
                }
            }

            // Clearing commentId returns the sheet to top-level mode, so its refresh and load-more
            // fetch top-level pages again.
            R.id.iv_sheet_back -> {
                commentId = ""
                refreshSheetUI(
                    posistion, false
                )
            }

            // A post whose status is 2 cannot be collected and shows a "taken down" toast; a
            // result arrives in collect().
            R.id.ll_collect -> {
                //收藏
                postEntity?.let {
                    if (it.status == 2) {
                        UIHelper.showToast("该帖子已被下架")
                        return
                    }
                }
                showLoading()
                mPresenter?.collect(id, type)
            }

            R.id.tv_subscribe -> {
                userIsLogin {
                    showPayDialog()
                }
            }

            R.id.tv_columnName -> {
                startActivity(
                    Intent(this, ColumnDetailsActivity::class.java).putExtra("columnId", postEntity?.columnId)
                )
            }

            R.id.iv_title_back -> {
                onBackPressed()
            }

            // Only plain spaces are stripped for the emptiness check: "   " is ignored, while text
            // made only of line breaks is still submitted.
            R.id.tv_submit -> {
                if (TextUtils.isEmpty(binding.etComment.text.toString().replace(" ", ""))) {
                    return
                }
                showLoading()
                mPresenter?.submitComment(type, id, commentId, binding.etComment.text.toString(), posistion, childPosistion)
            }

            // An empty comment list means there is nothing to show, so the sheet stays closed.
            R.id.ll_comment -> {
                //底部导航评论列表
                if (commentList.isEmpty()) {
                    return
                }
                isSheetOpen()
                showBottomSheet(true)
                refreshSheetUI(
                    posistion, false
                )
                if (MyApplication.getInstance().isLogin) {
                    setEditable(true)
                    // refreshSheetUI(…, false) has just hidden llSheetReply, so this check falls
                    // to the else branch and clears the selection whenever the user is logged in.
                    if (binding.llSheetReply.visibility != GONE && isSheetOpen()) {

                    } else {
                        commentId = ""
                        posistion = -1
                        childPosistion = -1
                    }
                }
            }

            // The first argument is true when the user does not follow yet (follow 0), asking the
            // presenter to follow; follow() later gets the new state.
            R.id.tv_title_follow, R.id.tv_content_follow -> {
                if (postEntity == null) {
                    return
                }
                showLoading()
                mPresenter?.followUser(postEntity!!.follow == 0, postEntity!!.userId)
            }

            // Paid-column articles first show the subscribe prompt; the preview plays only when
            // both the video and videoPreview URLs are present.
            R.id.cv_video -> {
                showSubscribeDialog(cancelAction = {
                    postEntity?.let {
                        if (!it.video.isNullOrEmpty() && !it.videoPreview.isNullOrEmpty()) {
                            videoPlayManager.startPlay(0, it, binding.prepareView, binding.cvVideo)
                        }
                    }
                })
            }

            // Login is required; the file name, URL and icon come from the entity's
            // contentRecommendDetails.
            R.id.cl_recommend_file -> {
                userIsLogin {
                    postEntity?.let {
                        startActivity(
                            Intent(this, FileDownloadActivity::class.java).putExtra("fileName", it.contentRecommendDetails.realFileName)
                                .putExtra("fileUrl", it.contentRecommendDetails.fileUrl).putExtra("fileIcon", it.contentRecommendDetails.fileIcon)
                        )
                    }
                }
            }
        }
    }

    /**
     * 评论列表点击事件
     */
    fun onItemClick(view: View, pos: Int, position: Int) {
        // pos is the top-level index and position the child index, or -1 for the top-level
        // comment; the child's id (postId for posts) becomes commentId, or commentId is cleared
        // for a top-level tap.
        posistion = pos
        childPosistion = position
        if (position != -1) {
            commentId = if (type == 0) commentList[pos].childComments[position].postId else commentList[pos].childComments[position].id
        } else {
            commentId = ""
        }
        when (view.id) {
            R.id.iv_avatar, R.id.tv_nickname -> {
                //跳到个人信息页面
                val item: CommentEntity
                if (position != -1) {
                    item = commentList[pos].childComments[position]
                } else {
                    item = commentList[pos]
                }
                startActivity(
                    Intent(this, MyUserInfoActivity::class.java).putExtra(
                        "userId", item.userId
                    ).putExtra("userName", item.userNickname)
                )
            }

            // For a top-level like the comment's own id is used and position stays -1, so for pos
            // 3 the call is likeComment(type, id of commentList[3], 3, -1) and the callback
            // toggles commentList[3].
            R.id.ll_like -> {
                if (position == -1) {
                    childPosistion = 0
                    commentId = if (type == 0) commentList[pos].postId else commentList[pos].id
                }
                showLoading()
                mPresenter?.likeComment(type, commentId, pos, position)
            }

            // Loads page 1 of this comment's replies; getChildComment writes them into
            // commentList[posistion], which equals pos because it was set on entry.
            R.id.tv_all_comment -> {
                LogUtil.showLog("-----------------click:$posistion || $childPosistion")
                childPage = 1
                commentId = if (type == 0) commentList[pos].postId else commentList[pos].id
                showLoading()
                mPresenter?.getChildComment(id, commentId, type, childPage)
            }

            R.id.iv_comment -> {
                userIsLogin(ItemReplyHintAction(position, this, pos))
            }

            // position must be a real child index here, because the hint reads the nickname from
            // childComments[position].
            R.id.ll_parent -> {
                userIsLogin {
                    binding.etComment.hint = "回复 " + (commentList[pos].childComments[position].userNickname)
                    setEditable(true)
                }
            }

            // Stores the report target and opens the operate pop; its delete and reply actions
            // then read the selection set on entry.
            R.id.iv_more -> {
                reportType = if (type == 0) 2 else 4
                if (position != -1) {
                    commentOperatePop?.showDialog(view, commentList[pos].childComments[position])
                    reportId = if (type == 0) commentList[pos].childComments[position].postId else commentList[pos].childComments[position].id
                } else {
                    commentOperatePop?.showDialog(view, commentList[pos])
                    reportId = if (type == 0) commentList[pos].postId else commentList[pos].id
                }
            }

            // Opens the profile of the user this comment replied to, not the comment's author.
            R.id.tv_repeat_name -> {
                //跳到个人信息页面
                val item: CommentEntity
                if (position != -1) {
                    item = commentList[pos].childComments[position]
                } else {
                    item = commentList[pos]
                }
                startActivity(
                    Intent(this, MyUserInfoActivity::class.java).putExtra(
                        "userId", item.replyUserId
                    ).putExtra("userName", item.replyUserName)
                )
            }
        }
    }

    /**
     * 设置编辑框显示
     */
    fun setEditable(visible: Boolean) {
        // Does nothing when logged out; when logged in it swaps the edit bar and the bottom bar
        // and moves keyboard focus to match.
        if (MyApplication.getInstance().isLogin) {
            binding.flEdit.visibility = if (visible) VISIBLE else GONE
            binding.llBottom.visibility = if (visible) GONE else VISIBLE
            if (visible) {
                binding.etComment.requestFocus()
                UIHelper.showKeyboard(binding.etComment)
            } else {
                UIHelper.hideKeyboard(binding.etComment)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUI() {
        // Every line below reads postEntity, so nothing is drawn until details have arrived.
        if (postEntity == null) {
            return
        }
        // Runs on every refreshUI, so the owner sees the review tip again each time the details
        // reload while auditStatus is 2.
        if (postEntity!!.userId == MyApplication.getInstance().userInfo?.id) {
            if (postEntity!!.auditStatus == 2) {
                showReviewTipDialog()
            }
        }
        // Articles mark video with type 2 and posts with postType 2, so the same flag drives the
        // layout for both.
        val isVideo: Boolean
        if (type == 1) {
            isVideo = postEntity!!.type == 2
        } else {
            isVideo = postEntity!!.postType == 2
        }
        // Non-video articles keep the loading animation until the WebView finishes, where
        // onPageFinished calls hideLoadingAnim.
        if (isVideo || type == 0) hideLoadingAnim()
        binding.llPost.visibility = if (type == 0 || isVideo) VISIBLE else GONE
        binding.llArticle.visibility = if (type == 1 && !isVideo) VISIBLE else GONE
        binding.cvVideo.visibility = if (isVideo) VISIBLE else GONE
        // The image list shows whenever the images string is non-empty; for articles it stays
        // empty because imgAdapter is only made for posts.
        binding.rvImg.visibility = if (postEntity!!.images.isNotEmpty()) VISIBLE else GONE
        if (!postEntity?.portrait.isNullOrEmpty()) {
            ImageUtil.loadCircleAvatar(postEntity?.portrait, binding.ivTitleHead)
        }
        if (!postEntity?.portrait.isNullOrEmpty()) {
            ImageUtil.loadCircleAvatar(postEntity?.portrait, binding.ivContentHead)
        }
        if (!postEntity?.vipIcon.isNullOrEmpty()) {
            ImageUtil.loadCircleAvatar(postEntity?.vipIcon, binding.ivRedvIcon)
        }
        if (!postEntity?.userLevelIcon.isNullOrEmpty()) {
            ImageUtil.loadImg(postEntity?.userLevelIcon, binding.ivUserLevelIcon)
        }
        if (!postEntity?.medalImg.isNullOrEmpty()) {
            ImageUtil.loadImg(postEntity?.medalImg, binding.ivUserMedal)
        }
        binding.tvPostContent.visibility = if (postEntity?.content.isNullOrEmpty()) GONE else VISIBLE
        binding.tvTitle.text = postEntity?.title
        binding.tvTitleAuth.text = postEntity?.nickname
        binding.tvContentAuth.text = postEntity?.nickname

        // Two trailing spaces follow a non-empty remark; an empty or null remark shows nothing.
        binding.tvTitleIntro.text = if (postEntity?.remark.isNullOrEmpty()) "" else "${postEntity?.remark}  "
        binding.tvContentIntro.text = postEntity!!.createTimeAll
        // follow 2 hides both follow buttons; 0 shows "关注" in the active style, and any other
        // value shows "已关注" in the muted style.
        if (postEntity?.follow == 2) {
            binding.tvTitleFollow.visibility = GONE
            binding.tvContentFollow.visibility = GONE
        } else {
            binding.tvTitleFollow.visibility = VISIBLE
            binding.tvContentFollow.visibility = VISIBLE
            binding.tvTitleFollow.text = if (postEntity?.follow == 0) "关注" else "已关注"
            binding.tvContentFollow.text = if (postEntity?.follow == 0) "关注" else "已关注"
            binding.tvTitleFollow.setTextColor(resources.getColor(if (postEntity?.follow == 0) R.color.colorPrimary else R.color.colorTextTip))
            binding.tvContentFollow.setTextColor(resources.getColor(if (postEntity?.follow == 0) R.color.colorWhite else R.color.colorTextTip))
            binding.tvContentFollow.setBackgroundResource(if (postEntity?.follow == 0) R.drawable.bg_click_details_follow else R.drawable.bg_click_details_follow_u)
        }

        binding.tvPostContent.text = postEntity?.content
        // The title bar shows the view count through num2Unit, while tvScan shows the raw number.
        binding.tvTitleScan.text = num2Unit(postEntity?.pageView!!)
        binding.tvScan.text = postEntity?.pageView.toString()
        binding.tvEditTime.text = "编辑于 " + postEntity?.createTime + "·著作权归作者所有"
        binding.tvLikeNum.text = "${postEntity?.likeNumber}"
        binding.tvLike.text = "${postEntity?.likeNumber}"
        binding.tvContentComment.text = "评论 ${postEntity?.commentNumber}"
        binding.tvComment.text = "${postEntity?.commentNumber}"
        binding.tvShare.text = "${postEntity?.repostNumber}"
        binding.tvCollect.text = "${postEntity?.collectionNumber}"
        binding.ivCollect.setImageResource(if (postEntity?.isCollect == 1) R.mipmap.icon_sc_selected else R.mipmap.icon_sc_normal)
        binding.ivArticleLike.setImageResource(if (postEntity?.isLike == 1) R.mipmap.icon_like_c else R.mipmap.icon_like)
        binding.ivBottomLike.setImageResource(if (postEntity?.isLike == 1) R.mipmap.icon_like_c else R.mipmap.icon_like)
        if (type == 0) {
            binding.tvPostContent.text = postEntity?.content
            // images is a comma-separated string, so "a.jpg,b.jpg" becomes two entries; imgList is
            // cleared and refilled in place because the preview dialog and imgAdapter both hold
            // this same list.
            val imgs = postEntity?.images?.split(",")
            if (!imgs.isNullOrEmpty()) {
                imgList.clear()
                imgList.addAll(imgs)
                imgAdapter?.refresh(imgList)
            }
            binding.flAt.visibility = if (postEntity?.friends.isNullOrEmpty()) GONE else VISIBLE
            setAtUsersTagLayout(postEntity?.friends)
        } else if (type == 1) {
            // Articles show the abstract only when it is non-empty, plus the column price text.
            binding.tvAbstract.visibility = if (postEntity!!.articleAbstract.isEmpty()) GONE else VISIBLE
            binding.tvAbstract.text = postEntity!!.articleAbstract
            binding.tvColumnPrice.text = "需支付 ￥${postEntity?.columnAmount}"
            // The column row appears only when columnId is neither "0" nor empty and a column name
            // exists.
            binding.llColumn.visibility =
                if (postEntity?.columnId != "0" && postEntity!!.columnId.isNotEmpty() && postEntity!!.columnName.isNotEmpty()) VISIBLE else GONE
            binding.tvColumnName.text = postEntity?.columnName
            if (!isVideo) {
                // The article body is the h5Url page with the id appended, so for id 42 the
                // request ends in "?id=42".
                loadUrl("${postEntity?.h5Url}?id=$id")
            }
        }
        if (isVideo) {
            // The video thumbnail goes into the "thumb" view inside prepareView, fitted to the
            // view without cropping.
            val imageView = binding.prepareView.findViewById<ImageView>(R.id.thumb)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            ImageUtil.loadImg(postEntity?.videoPreview, imageView)
        }

        // The recommend block shows when there are recommended items or a file, while the list
        // itself shows only for items.
        recommendList = postEntity!!.contentRecommendDetails.details
        binding.llRecommend.visibility = if (recommendList.isNotEmpty() || postEntity!!.contentRecommendDetails.haveFile()) VISIBLE else GONE
        binding.rvRecommend.visibility = if (recommendList.isNotEmpty()) VISIBLE else GONE
        recommendAdapter.refresh(recommendList)

        // The file card uses the same haveFile() check as the block above.
        binding.clRecommendFile.visibility = if (!postEntity!!.contentRecommendDetails.haveFile()) GONE else VISIBLE
        binding.tvFileName.text = postEntity!!.contentRecommendDetails.realFileName
        binding.ivFileIcon.setImageResource(postEntity!!.contentRecommendDetails.fileIcon)

        // Two delays (500 ms, then 50 ms) let the content lay out before measuring; the target is
        // article height plus post height plus 48dp, so 1200 + 0 + 144 px scrolls to 1344.
        if (scrollToComment) {
            binding.nsl.postDelayed({
                val scrollHeight = binding.llArticle.measuredHeight + binding.llPost.measuredHeight + UIHelper.dip2px(this, 48f)
                binding.nsl.postDelayed({
                    binding.nsl.smoothScrollTo(0, scrollHeight)
                    setEditable(true)
                }, 50)
            }, 500)
        }
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        // The image adapter exists only for posts; tapping an image opens the full-screen preview
        // at that index over imgList.
        if (type == 0) {
            imgAdapter = PostImgAdapter(this, imgList) {
                showMultiBigImageDialog.show(imgList, it)
            }
            binding.rvImg.layoutManager = LinearLayoutManager(this)
            binding.rvImg.adapter = imgAdapter
        }
        // Each comment row forwards the clicked view, the top-level index and the child index (or
        // -1) to onItemClick.
        commentAdapter = PostCommentAdapter(this, commentList) { itemView: View, position: Int, childPosition ->
            onItemClick(itemView, position, childPosition)
        }
        binding.rvComment.layoutManager = LinearLayoutManager(this)
        binding.rvComment.adapter = commentAdapter

        // Starts empty; refreshUI hands it the recommended items once details arrive.
        recommendAdapter = DetailsRecommendAdapter(this, ArrayList())
        binding.rvRecommend.adapter = recommendAdapter
    }

    /**
     * The sheet's top-level list shows exactly what the main comment list shows.
     */
    private fun initSheetAdapter() {
        binding.rvSheetComment.layoutManager = LinearLayoutManager(this)
        // The same commentAdapter instance is attached here, so every commentAdapter.refresh call
        // affects both lists.
        binding.rvSheetComment.adapter = commentAdapter

        // replyAdapter starts on the initial replyList; when replyList is later reassigned, the
        // new list reaches the adapter only through refresh.
        replyAdapter = SheetCommentAdapter(this, replyList)
        binding.rvReplyComment.layoutManager = LinearLayoutManager(this)
        binding.rvReplyComment.adapter = replyAdapter
    }

    /**
     * reply true shows the reply view and hides the top-level list and count; position -1 leaves
     * the reply header as it was and only updates counts and the list.
     */
    private fun refreshSheetUI(position: Int, reply: Boolean) {
        binding.rvSheetComment.visibility = if (reply) GONE else VISIBLE
        binding.tvSheetCommentNum.visibility = if (reply) GONE else VISIBLE
        binding.llSheetReply.visibility = if (reply) VISIBLE else GONE
        binding.ivSheetBack.visibility = if (reply) VISIBLE else GONE
        // For a real position the header shows that comment, and replyList switches to its
        // childComments.
        if (position != -1) {
            parentUserId = commentList[position].userId
            replyList = commentList[position].childComments
            ImageUtil.loadCircleAvatar(commentList[position].portrait, binding.ivReplyAvatar)
            binding.ivReplyRedvIcon.visibility = if (commentList[position].vipIcon.isNotEmpty()) VISIBLE else GONE
            if (commentList[position].vipIcon.isNotEmpty()) ImageUtil.loadImg(commentList[position].vipIcon, binding.ivReplyRedvIcon)
            binding.tvReplyNickname.text = commentList[position].userNickname
            binding.tvReplyContent.text = commentList[position].content
            binding.tvReplyDate.text = commentList[position].createTime
            binding.ivReplyLike.setImageResource(if (commentList[position].isLike == 1) R.mipmap.icon_like_c else R.mipmap.icon_like)
            binding.tvReplyLikeNum.text = "${commentList[position].likeNumber}"
        }
        // The reply count is the number of loaded replies in replyList, not the server total.
        binding.tvSheetCommentNum.text = "评论 ${postEntity?.commentNumber}"
        binding.tvSheetReplyNum.text = "回复 ${replyList.size}"
        replyAdapter.refresh(replyList)
        binding.empty.visibility = if (commentList.isEmpty()) VISIBLE else GONE
    }

    /**
     * 隐藏加载动画 显示内容
     */
    private fun hideLoadingAnim() {
        // For non-video articles by another user, the paywall shows only when the article is in a
        // paid column (columnPay 1) and the user is not subscribed (subscribe 0).
        if (type == 1&&postEntity?.type!=2) {
            if (MyApplication.getInstance().userInfo?.id != postEntity?.userId) {
                if (postEntity?.columnPay == 1 && postEntity?.subscribe == 0) {
                    binding.clColumnPay.visibility = VISIBLE
                } else {
                    binding.clColumnPay.visibility = GONE
                }
            }
        }
        // Stops the loading animation and reveals the sheet, the refresh layout and the bottom
        // bar; onError runs this too so the page is not stuck loading.
        binding.lavLoading.visibility = GONE
        binding.lavLoading.cancelAnimation()
        binding.nslSheet.visibility = VISIBLE
        binding.srl.visibility = VISIBLE
        binding.sflBottom.visibility = VISIBLE
    }

    /**
     * 加载网页
     */
    private fun loadUrl(url: String?) {
        // A null or empty URL is ignored, leaving webUri and the WebView unchanged.
        if (url.isNullOrEmpty()) {
            return
        }
        webUri = Uri.parse(url)
        if (null == agentWeb) {
            // The first call builds AgentWeb inside llWeb with full-size params, a transparent
            // progress indicator and this class's clients, then loads the URL; later calls reuse
            // that WebView.
            agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.llWeb, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(resources.getColor(R.color.c_transparent))
                .setWebViewClient(webClient)
                .setWebChromeClient(webChromeClient).createAgentWeb()
                .ready().go(url)
            // Exposes this activity to page scripts as the object "android", so the page can call
            // the @JavascriptInterface method ImagePreview.
            agentWeb?.webCreator?.webView?.addJavascriptInterface(this, "android")
        } else {
            agentWeb?.webCreator?.webView?.loadUrl(url)
        }
    }

    @JavascriptInterface
    fun ImagePreview(index: Int, imags: Array<String>) {
        // An empty array from the page does nothing; otherwise the images are copied into a new
        // list for the preview.
        if (imags.isEmpty()) {
            return
        }
        val img: ArrayList<String> = ArrayList()
        img.addAll(imags)
        // JavaScript bridge calls do not arrive on the main thread, so showing the dialog is
        // posted to the UI thread.
        runOnUiThread {
            showMultiBigImageDialog.show(img, index)
        }
    }

    private val webClient: WebViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // After the page loads, the WebView keeps full width but wraps its height, so the
            // outer NestedScrollView scrolls the whole article.
            agentWeb?.webCreator?.webView?.layoutParams = FrameLayout.LayoutParams(-1, -2)
            if (isLoadedPage(url)) {
                // The stored Authorization value is passed to the page's saveToken only when the
                // finished URL matches webUri's host and scheme; a value abc becomes the script
                // javascript:saveToken( 'abc' ).
                val token = SPUtil.getInstance().get("Authorization", "")
                //把登录凭证传给网页
                agentWeb?.webCreator?.webView?.evaluateJavascript("javascript:saveToken( ${"'$token'"} )", null)
            }
            // Waits 150 ms before revealing the content, then scrolls to the top unless the screen
            // was opened to jump to the comments.
            binding.nsl.postDelayed({
                hideLoadingAnim()
                if (!scrollToComment) {
                    binding.nsl.post {
                        binding.nsl.smoothScrollTo(0, 0)
                    }
                }
            }, 150)
        }

        // Every link followed inside the page opens in WebViewActivity, and returning true keeps
        // this WebView on the article.
        override fun shouldOverrideUrlLoading(view: WebView?, url: WebResourceRequest?): Boolean {
            startActivity(Intent(this@PostDetailsActivity, WebViewActivity::class.java).putExtra("url", url?.url.toString()))
            return true
        }

        // Any TLS certificate error cancels that load instead of proceeding.
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            handler?.cancel()
        }
    }

    /**
     * Host and scheme are compared without regard to case, and path and query are ignored, so any
     * page on the same host and scheme matches; a null webUri, a null or empty url, or an expected
     * host of null all give false.
     */
    private fun isLoadedPage(url: String?): Boolean {
        val expected = webUri ?: return false
        if (url.isNullOrEmpty()) {
            return false
        }
        val actual = Uri.parse(url)
        return expected.host != null
                && expected.host.equals(actual.host, ignoreCase = true)
                && expected.scheme.equals(actual.scheme, ignoreCase = true)
    }

    /**
     * Uses the default WebChromeClient behaviour with nothing overridden.
     */
    private val webChromeClient: WebChromeClient = object : WebChromeClient() {}

    /**
     * A null list leaves the current tags untouched; otherwise the tag layout is rebuilt from
     * scratch, so repeated refreshUI calls do not duplicate tags.
     */
    private fun setAtUsersTagLayout(userList: ArrayList<UserInfoEntity>?) {
        if (userList == null) {
            return
        }
        binding.flAt.removeAllViews()
        for (userInfo in userList) {
            binding.flAt.addView(createAtUsersView(userInfo))
        }
    }

    // 创建标签布局
    private fun createAtUsersView(userInfo: UserInfoEntity): View {
        // Inflates one "@nickname" tag that opens that user's profile when tapped.
        val view = LayoutInflater.from(this).inflate(R.layout.layout_tag_at, null, false)
        view.findViewById<TextView>(R.id.tv_content).text = "@${userInfo.nickname}"
        view.findViewById<LinearLayout>(R.id.ll_parent).setOnClickListener {
            startActivity(
                Intent(this, MyUserInfoActivity::class.java)
                    .putExtra("userId", userInfo.id)
                    .putExtra("userName", userInfo.nickname)
            )
        }
        return view
    }

    /**
     * Both refresh layouts share this listener, and the work runs 800 ms later; the main layout
     * reloads the details and comment page 1.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            if (refreshLayout == binding.srl) {
                page = 1
                when (type) {
                    0 -> {
                        mPresenter?.getPost(id)
                    }

                    1 -> {
                        mPresenter?.getArticle(id)
                    }
                }
                mPresenter?.getComment(id, type, page)
            } else if (refreshLayout == binding.srlSheet) {
                // In the sheet, pulling down reloads replies from page 1 when a comment is
                // selected; with no comment selected it requests the next top-level page (page +=
                // 1) instead of reloading.
                if (commentId.isNotEmpty()) {
                    childPage = 1
                    mPresenter?.getChildComment(id, commentId, type, childPage)
                } else {
                    page += 1
                    mPresenter?.getComment(id, type, page)
                }
            }
        }, 800)
    }

    /**
     * Load-more runs 50 ms later and advances page for the main list or the top-level sheet, or
     * childPage for a comment's replies.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.srl.postDelayed({
            if (refreshLayout == binding.srl) {
                page += 1
                mPresenter?.getComment(id, type, page)
            } else if (refreshLayout == binding.srlSheet) {
                if (commentId.isNotEmpty()) {
                    childPage += 1
                    mPresenter?.getChildComment(id, commentId, type, childPage)
                } else {
                    page += 1
                    mPresenter?.getComment(id, type, page)
                }
            }
        }, 50)
    }

    /**
     * Called for every details load, including each refresh, so the click event is reported every
     * time before the screen is redrawn.
     */
    override fun getDetails(postEntity: PostEntity) {
        cancelLoading()
        this.postEntity = postEntity
        if (type == 0) {
            UmEventReport.reportClickPost(this, postEntity, fromLocation)
        } else {
            UmEventReport.reportClickArticle(this, postEntity, fromLocation)
        }
        refreshUI()
    }

    /**
     * Every refresh and load-more indicator is finished here, whichever layout started the
     * request.
     */
    override fun getComment(list: java.util.ArrayList<CommentEntity>, total: Int) {
        cancelLoading()
        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        binding.srlSheet.finishRefresh()
        binding.srlSheet.finishLoadMore()
        // page 1 swaps in the new list; later pages append to the existing one.
        if (page == 1) {
            commentList = list
        } else {
            commentList.addAll(list)
        }
        // No-more-data is set only when the loaded count equals total exactly: with total 25 and
        // pages of 10, it turns on after page 3.
        binding.srl.setNoMoreData(commentList.size == total)
        commentAdapter.refresh(commentList)
        binding.empty.visibility = if (commentList.isEmpty()) VISIBLE else GONE
        // When no comment is selected the sheet mirrors the top-level list, and its load-more
        // state follows the same count.
        if (commentId.isEmpty()) {
            replyList = commentList
            refreshSheetUI(-1, false)
            binding.srlSheet.setNoMoreData(replyList.size == total)
        }
    }

    /**
     * The parameter shadows the field, so the screen's list is reached as this.commentList; the
     * replies go into the comment at posistion, which onItemClick must have set.
     */
    override fun getChildComment(commentList: java.util.ArrayList<CommentEntity>, total: Int) {
        binding.srlSheet.finishLoadMore()
        binding.srlSheet.finishRefresh()
        cancelLoading()
        if (childPage == 1) {
            // childPage 1 replaces that comment's replies; later pages append to them.
            this.commentList[posistion].childComments = commentList
        } else {
            this.commentList[posistion].childComments.addAll(commentList)
        }
        // The sheet then opens if needed and switches to the reply view for that comment.
        binding.srlSheet.setNoMoreData(this.commentList[posistion].childComments.size == total)
        if (!isSheetOpen()) showBottomSheet(true)
        refreshSheetUI(posistion, true)
    }

    /**
     * Runs after a comment or reply is accepted; a level-up dialog shows first when the returned
     * entity has upgraded 1.
     */
    override fun submitComment(type: Int, commentEntity: CommentEntity, position: Int, childPosition: Int) {
        cancelLoading()
        if (commentEntity.upgraded == 1) {
            showExpUpgradedDialog(commentEntity.level, commentEntity.levelName, commentEntity.levelIcon)
        }
        LogUtil.showLog("------------------------>$position || $childPosition")
        postEntity?.let {
            // The count is raised locally instead of being reloaded, and the new value is
            // broadcast with this id as TAG_COMMENT_CHANGE so other screens can update.
            it.commentNumber++
        }
        binding.tvContentComment.text = "评论 ${postEntity?.commentNumber}"
        binding.tvComment.text = "${postEntity?.commentNumber}"
        val postData = java.util.HashMap<String, Any>()
        postData["commentNum"] = postEntity?.commentNumber ?: 0
        postData["id"] = id
        EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_COMMENT_CHANGE, postData))

        // A blank nickname in the returned entity is filled from the logged-in user so the new row
        // shows a name.
        if (commentEntity.userNickname.isEmpty()) {
            commentEntity.userNickname = MyApplication.getInstance().userInfo?.nickname ?: ""
        }
        // With both positions -1 the comment goes to the top of the list; otherwise it is inserted
        // first among that parent's replies, and the parent's total goes up by one.
        if (position == -1 && childPosition == -1) {
            commentList.add(0, commentEntity)
        } else {
            commentList[position].childComments.add(0, commentEntity)
            commentList[position].total++
        }
        commentAdapter.refresh(commentList)
        setEditable(false)
        binding.etComment.setText("")
        binding.etComment.hint = "评论千万条，不杠第一条"
        binding.empty.visibility = if (commentList.isEmpty()) VISIBLE else GONE
        if (position != -1) {
            replyList = commentList[position].childComments
            replyAdapter.refresh(replyList)
        }
    }

    /**
     * Branches by target: a child comment when both indices are set, the post itself when both are
     * -1, otherwise the top-level comment at position along with the reply header.
     */
    override fun likeComment(type: Int, position: Int, childPosition: Int) {
        cancelLoading()
        if (childPosition != -1 && position != -1) {
            commentList[position].childComments[childPosition].likeOpposite()
        } else if (childPosition == -1 && position == -1) {
            postEntity?.likeOpposite()
            binding.tvLikeNum.text = "${postEntity?.likeNumber}"
            binding.tvLike.text = "${postEntity?.likeNumber}"
            binding.ivArticleLike.setImageResource(if (postEntity?.isLike == 1) R.mipmap.icon_like_c else R.mipmap.icon_like)
            binding.ivBottomLike.setImageResource(if (postEntity?.isLike == 1) R.mipmap.icon_like_c else R.mipmap.icon_like)
        } else {
            // This branch also refreshes the reply header, since that header shows
            // commentList[position].
            commentList[position].likeOpposite()
            binding.tvReplyDate.text = commentList[position].createTime
            binding.ivReplyLike.setImageResource(if (commentList[position].isLike == 1) R.mipmap.icon_like_c else R.mipmap.icon_like)
            binding.tvReplyLikeNum.text = "${commentList[position].likeNumber}"
        }
        commentAdapter.refresh(commentList)
        if (position != -1) {
            replyList = commentList[position].childComments
            replyAdapter.refresh(replyList)
        }
    }

    /**
     * Lowers the local count and broadcasts it the same way submitComment does, then removes the
     * child or the top-level comment.
     */
    override fun deleteComment(type: Int, position: Int, childPosition: Int) {
        cancelLoading()
        postEntity?.let {
            it.commentNumber--
        }
        binding.tvContentComment.text = "评论 ${postEntity?.commentNumber}"
        binding.tvComment.text = "${postEntity?.commentNumber}"
        val postData = java.util.HashMap<String, Any>()
        postData["commentNum"] = postEntity?.commentNumber ?: 0
        postData["id"] = id
        EventBus.getDefault().post(MessageWrap(MessageWrap.TAG_COMMENT_CHANGE, postData))
        // A real childPosition removes only that reply; otherwise the whole top-level comment at
        // position goes.
        if (childPosition != -1) {
            commentList[position].childComments.removeAt(childPosition)
        } else {
            commentList.removeAt(position)
        }
        commentAdapter.refresh(commentList)
        // After a top-level removal the same index may point at the next comment or fall out of
        // range: with 3 comments, deleting index 2 leaves 0..1, so the sheet falls back to -1.
        if (position in commentList.indices) {
            replyList = commentList[position].childComments
            replyAdapter.refresh(replyList)
        }
        // Always returns the sheet to the top-level list view.
        refreshSheetUI(if (position in commentList.indices) position else -1, false)
    }

    /**
     * Runs after a successful like request; the counters and both like icons are redrawn from the
     * entity's likeNumber and isLike after likeOpposite.
     */
    override fun like() {
        cancelLoading()
        postEntity?.likeOpposite()
        binding.tvLikeNum.text = "${postEntity?.likeNumber}"
        binding.tvLike.text = "${postEntity?.likeNumber}"
        binding.ivArticleLike.setImageResource(if (postEntity?.isLike == 1) R.mipmap.icon_like_c else R.mipmap.icon_like)
        binding.ivBottomLike.setImageResource(if (postEntity?.isLike == 1) R.mipmap.icon_like_c else R.mipmap.icon_like)
    }

    /**
     * Redraws the collect count and icon from the entity after collectOpposite.
     */
    override fun collect() {
        cancelLoading()
        postEntity?.collectOpposite()
        binding.tvCollect.text = "${postEntity?.collectionNumber}"
        binding.ivCollect.setImageResource(if (postEntity?.isCollect == 1) R.mipmap.icon_sc_selected else R.mipmap.icon_sc_normal)
    }

    /**
     * The boolean from the presenter becomes follow 1 or 0, and both follow buttons are redrawn
     * with the same rules as refreshUI.
     */
    override fun follow(follow: Boolean) {
        cancelLoading()
        postEntity?.follow = if (follow) 1 else 0
        binding.tvTitleFollow.text = if (postEntity?.follow == 0) "关注" else "已关注"
        binding.tvContentFollow.text = if (postEntity?.follow == 0) "关注" else "已关注"
        binding.tvTitleFollow.setTextColor(resources.getColor(if (postEntity?.follow == 0) R.color.colorPrimary else R.color.colorTextTip))
        binding.tvContentFollow.setTextColor(resources.getColor(if (postEntity?.follow == 0) R.color.colorWhite else R.color.colorTextTip))
        binding.tvContentFollow.setBackgroundResource(if (postEntity?.follow == 0) R.drawable.bg_click_details_follow else R.drawable.bg_click_details_follow_u)
    }

    /**
     * Closing goes through onBackPressed, so the browse-duration event is still reported.
     */
    override fun deletePost() {
        cancelLoading()
        onBackPressed()
    }

    /**
     * Posted to the view queue so the editor closes after the current UI work.
     */
    override fun hideKeyboard() {
        binding.flTitle.post {
            setEditable(false)
        }
    }

    /**
     * The only way the sheet moves, since dragging is turned off in initView.
     */
    fun showBottomSheet(show: Boolean) {
        behavior.state = if (show) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Only STATE_EXPANDED counts as open; any other state returns false.
     */
    fun isSheetOpen(): Boolean {
        return behavior.state == BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Resets every loading indicator and shows the content, so a failed request leaves a usable
     * screen with the error toast.
     */
    override fun onError(message: String?) {
        super.onError(message)
        cancelLoading()
        hideLoadingAnim()
        UIHelper.showToast(message)
        binding.srlSheet.finishRefresh()
        binding.srlSheet.finishLoadMore()

        binding.srl.finishRefresh()
        binding.srl.finishLoadMore()
        binding.empty.visibility = if (commentList.isEmpty()) VISIBLE else GONE
    }

    /**
     * Back first exits full-screen video, then closes an open sheet, and only then falls through
     * to the default handling that reaches onBackPressed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MyApplication.getInstance().isVideoPlayerFullScreen && MyApplication.getInstance().currentVideoView != null) {
                MyApplication.getInstance().currentVideoView.onBackPressed()
                return true
            } else if (isSheetOpen()) {
                showBottomSheet(false)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * super.onBackPressed is not called; the screen is finished through AppManager after the
     * duration is reported.
     */
    override fun onBackPressed() {
        postEntity?.let {
            // Milliseconds since the activity object was created; toInt() wraps for durations
            // above Int.MAX_VALUE ms (about 24.8 days).
            val browseDuration = System.currentTimeMillis() - visitTime
            if (type == 0) {
                UmEventReport.reportDetailPost(this, it, fromLocation, browseDuration.toInt())
            } else {
                UmEventReport.reportDetailArticle(this, it, fromLocation, browseDuration.toInt())
            }
        }
        // Only this call finishes the activity; the analytics above run only when details have
        // loaded.
        AppManager.getInstance().pushFinishActivity(this)
    }

    override fun onResume() {
        super.onResume()
        videoPlayManager.resume()
    }

    override fun onPause() {
        super.onPause()
        videoPlayManager.pause()
    }

    //显示审核提醒弹窗
    @SuppressLint("InflateParams")
    private fun showReviewTipDialog() {
        // Shows the refuseCause text, with edit buttons that route just like the share menu's edit
        // action.
        var entity = postEntity ?: return
        val contentView = View.inflate(this, R.layout.dialog_review_tip, null)
        contentView.findViewById<TextView>(R.id.tv_refuse_cause).text = entity.refuseCause
        // A cancelable dialog; its edit button opens PublishActivity for posts or
        // ArticleEditActivity for articles.
        val dialog = CustomDialog(this, contentView, dp2px(35))
        dialog.setCancelable(true)
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_edit).setOnClickListener {
            dialog.dismiss()
            //编辑
            if (type == 0) {
                //帖子
                postEntity?.let { post ->
                    startActivity(
                        Intent(this, PublishActivity::class.java)
                            .putExtra("postBean", post as Serializable)
                            .putExtra("type", if (post.postType == 1) 0 else 1)
                    )
                }
            } else {
                startActivity(
                    Intent(this, ArticleEditActivity::class.java)
                        .putExtra("id", id)
                )
            }
        }
        dialog.show()
    }

    override fun reTry() {

    }

    /**
     * Holds the order number of the order being paid so the success screen can show it.
     */
    private inner class PayListener(var orderNo: String) : JPay.OnPayListener {
        override fun onPaySuccess() {
            // Reloads the article so the new subscription state reaches refreshUI and hides the
            // paywall.
            mPresenter?.getArticle(id)
            val columnId = HashMap<String, Any>()
            columnId["id"] = postEntity?.columnId ?: ""
            // Broadcasts tag 16 with the column id, then opens the success screen with the order
            // number, price, time and payment method label.
            EventBus.getDefault().post(MessageWrap(16, columnId))
            startActivity(
                Intent(
                    this@PostDetailsActivity, PaySuccessActivity::class.java
                ).putExtra("orderNo", orderNo).putExtra("orderPrice", "${postEntity?.columnAmount}")
                    .putExtra("payTime", DateFormatUtils.long2AllStr(System.currentTimeMillis()))
                    .putExtra("payType", if (payType == 1) "支付宝支付" else "微信支付")
            )
        }

        override fun onPayError(error_code: Int, message: String?) {
            UIHelper.showToast("支付失败：$message")
        }

        override fun onPayCancel() {
            UIHelper.showToast("取消支付")
        }
    }

    /**
     * Alipay receives the alipayStr from the order, while the WeChat path receives the whole order
     * entity serialized to JSON.
     */
    override fun createOrder(payInfoEntity: PayInfoEntity) {
        cancelLoading()
        val payListener = PayListener(payInfoEntity.orderNo)
        if (payType == 1) {
            JPay.getIntance(this).toAliPay(payInfoEntity.alipayStr, payListener)
        } else {
            KLog.d(TAG, GsonUtil.getGson().toJson(payInfoEntity))
            JPay.getIntance(this).toWxPay(GsonUtil.getGson().toJson(payInfoEntity), payListener)
        }
    }

    /**
     * The dialog is built once and cached; the price and column name are read only then, so later
     * changes to postEntity do not reach it.
     */
    fun showPayDialog() {
        if (payDialog == null) {
            payDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
            payDialog!!.setContentView(R.layout.dialog_gopay)
            payDialog!!.findViewById<TextView>(R.id.tv_price)?.text = "${postEntity?.columnAmount}"
            payDialog!!.findViewById<TextView>(R.id.tv_desc)?.text = "订阅付费专栏" + postEntity?.columnName
            refreshPayCheck()
            payDialog!!.findViewById<View>(R.id.cl_wxPay)?.setOnClickListener {
                payType = 3
                refreshPayCheck()
            }
            payDialog!!.findViewById<View>(R.id.cl_aliPay)?.setOnClickListener {
                payType = 1
                refreshPayCheck()
            }
            payDialog!!.findViewById<View>(R.id.tv_goPay)?.setOnClickListener {
                payDialog?.dismiss()
                // The dialog closes before the order request; its result goes to createOrder,
                // which starts the chosen payment.
                showLoading(10)
                mPresenter?.createOrder(postEntity?.columnId ?: "", payType)
            }
            payDialog!!.findViewById<View>(R.id.iv_close)?.setOnClickListener {
                payDialog?.dismiss()
            }
        }
        payDialog?.show()
    }

    /**
     * Checks the box that matches payType (3 or 1) and unchecks the other.
     */
    private fun refreshPayCheck() {
        payDialog?.findViewById<ImageView>(R.id.iv_wxPay)?.setImageResource(if (payType == 3) R.mipmap.icon_cb_checked else R.mipmap.icon_cb_unchecked)
        payDialog?.findViewById<ImageView>(R.id.iv_aliPay)?.setImageResource(if (payType == 1) R.mipmap.icon_cb_checked else R.mipmap.icon_cb_unchecked)
    }

    /**
     * For articles in a paid column that the viewer does not own and has not subscribed to, a
     * prompt offers subscribing or the cancel action; in every other case cancelAction runs at
     * once.
     */
    private fun showSubscribeDialog(reShow: Boolean = false, cancelAction: () -> Unit) {
        if (type == 1 && (postEntity?.columnPay ?: 0) == 1
            && (postEntity?.subscribe ?: 0) != 1
            && MyApplication.getInstance().userInfo?.id != postEntity?.userId
        ) {
            val contentView = View.inflate(this, R.layout.dialog_column_tip, null)
            val dialog = CustomDialog(this, contentView, dp2px(35))
            dialog.setCancelable(true)
            // reShow only changes the cancel label; the one call in this class uses the default
            // false, so it reads "播放预览".
            contentView.findViewById<TextView>(R.id.tv_cancel).text = if (reShow) "取消" else "播放预览"
            contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
                cancelAction()
            }
            contentView.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
                dialog.dismiss()
                userIsLogin(ShowPayDialogAction(this@PostDetailsActivity))
            }
            dialog.show()
        } else {
            cancelAction()
        }
    }

    /**
     * TAG labels this screen's KLog output.
     */
    companion object {
        private const val TAG = "Holo"
    }
}
