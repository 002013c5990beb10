/*
 * Exercises PostDetailsActivity for posts (type 0) and paid column articles (type 1) against a
 * server that AppHost.startServer begins before each test, with MyApplication.APP_STATE set to 1
 * first. Helpers seed a post as author through Content.api and return its id from the author's
 * list, open the screen and wait for its title, send a comment and wait for the input to clear,
 * and open a comment row's more-menu popup. Tests switch between author and reader logins, so
 * ownership decides which menu items, follow buttons and edit paths appear. They then check the
 * screen and a fresh API read side by side.
 */
package com.telveria.chainera.content

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telveria.chainera.AppHost
import com.telveria.chainera.content.Content.tv
import com.telveria.chainera.content.Content.view
import com.telveria.chainera.R
import com.telveria.chainera.api.Constant
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.mvp.me.column.ColumnDetailsActivity
import com.telveria.chainera.mvp.postdetails.FileDownloadActivity
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity
import com.telveria.chainera.util.SPUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ChainServer

@RunWith(RobolectricTestRunner::class)
class PostDetailsTest {
    private lateinit var server: ChainServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val author = "13722220001"
    private val reader = "13722220002"

    @Before
    fun up() {
        MyApplication.APP_STATE = 1
        server = AppHost.startServer()
    }

    @After
    fun down() = server.stop()

    private fun post(title: String): String {
        // post logs in as author, so a caller that needs the reader must log in again afterwards.
        AppHost.login(author)
        Content.api.publishPost("1", title, "正文：$title", "", "", "11", "", "", "1", "").blockingFirst()
        val me = MyApplication.getInstance().userInfo!!.id
        // The new post's id is found by title on page 1 of the author's own list, so titles must
        // be unique among that user's first 20 posts.
        return Content.api.postList("1", "20", me, "").blockingFirst().data.list.first { it.title == title }.postId
    }

    private fun open(id: String, type: Int = 0): PostDetailsActivity {
        val d = AppHost.launch(PostDetailsActivity::class.java,
            Intent(app, PostDetailsActivity::class.java).putExtra("type", type).putExtra("id", id))
        // Waits until tv_title is non-empty, so every test starts from a screen showing its post.
        AppHost.pump { d.tv(R.id.tv_title).text.isNotEmpty() }
        return d
    }

    private fun send(d: PostDetailsActivity, text: String) {
        d.tv(R.id.et_comment).setText(text)
        d.tv(R.id.tv_submit).performClick()
        // An emptied et_comment is taken as the sign that the submit went through.
        AppHost.pump { d.tv(R.id.et_comment).text.isEmpty() }
    }

    private fun comments(d: PostDetailsActivity) = d.view(R.id.rv_comment) as RecyclerView

    /**
     * Picks the first article on page 1 whose columnPay is 1 and whose type is not 2; the three
     * paid-article tests depend on the server having one.
     */
    private fun paidArticle() = Content.api.articleList("", "1", "20", "", 0).blockingFirst().data.list.first { it.columnPay == 1 && it.type != 2 }

    private fun more(row: View): View {
        row.findViewById<View>(R.id.iv_more).performClick()
        // The comment menu is a popup window, so it is read through Content.popup rather than
        // AppHost.latestDialog.
        return Content.popup()
    }

    @Test
    fun readsAPost() {
        val id = post("读帖")
        AppHost.login(reader)
        val d = open(id)
        assertEquals("读帖", d.tv(R.id.tv_title).text.toString())
        assertEquals("正文：读帖", d.tv(R.id.tv_post_content).text.toString())
        assertEquals("评论 0", d.tv(R.id.tv_content_comment).text.toString())

        // With no id extra the screen is expected to be finishing right after launch.
        val empty = AppHost.launch(PostDetailsActivity::class.java, Intent(app, PostDetailsActivity::class.java))
        assertTrue(empty.isFinishing)
    }

    /** The bar reads 写评论... with the count beside 评论; comment, reply through the comment's menu (ReplyHintAction), reply to the reply; blanks are ignored. */
    @Test
    fun commentsAndRepliesMoveTheCount() {
        val id = post("评论区")
        AppHost.login(reader)
        val d = open(id)
        assertEquals(listOf("写评论..."), AppHost.texts(d.view(R.id.fl_comment)))
        assertEquals(listOf("评论", "0"), AppHost.texts(d.view(R.id.ll_comment)))
        d.view(R.id.fl_comment).performClick()
        send(d, "第一条")
        assertEquals(listOf("评论", "1"), AppHost.texts(d.view(R.id.ll_comment)))

        // A comment of only spaces must not be sent: after a fixed pump the count stays at "1".
        d.tv(R.id.et_comment).setText("   ")
        d.tv(R.id.tv_submit).performClick()
        AppHost.pump(500)
        assertEquals("1", d.tv(R.id.tv_comment).text.toString())

        // Replying through row 0's menu is expected to set the hint to reader's nickname, since
        // nick is read while reader is logged in.
        more(Content.row(comments(d), 0)).findViewById<View>(R.id.tv_reply).performClick()
        val nick = MyApplication.getInstance().userInfo!!.nickname
        assertEquals("回复 $nick", d.tv(R.id.et_comment).hint.toString())
        send(d, "楼中楼")
        AppHost.login(author)
        // Reopening as author loads the thread again; iv_comment on the inner reply row targets
        // that reply's author, reader, again.
        val again = open(id)
        AppHost.pump { Content.comments(again).isNotEmpty() }
        val inner = Content.row(comments(again), 0).findViewById<RecyclerView>(R.id.recyclerview)
        Content.row(inner, 0).findViewById<View>(R.id.iv_comment).performClick()
        assertEquals("回复 $nick", again.tv(R.id.et_comment).hint.toString())
        send(again, "回复你的回复")

        // Three comments in all: one top comment and two replies. childComments lists the newest
        // reply first, and total counts only the two replies.
        assertEquals("3", again.tv(R.id.tv_comment).text.toString())
        val top = Content.comments(again).single()
        assertEquals(listOf("回复你的回复", "楼中楼"), top.childComments.map { it.content })
        assertEquals(2, top.total)
        val listed = Content.api.postComment("1", "20", id).blockingFirst().data.list.single()
        // The server keeps the reply target, so the author's reply carries reader's nickname as
        // replyUserName.
        assertEquals(nick, listed.childComments.last { it.content == "回复你的回复" }.replyUserName)
    }

    @Test
    fun onlyOwnCommentsWithoutRepliesCanBeDeleted() {
        val id = post("删评")
        AppHost.login(reader)
        val d = open(id)
        d.view(R.id.fl_comment).performClick()
        send(d, "我的评论")
        // The comment is the reader's own and has no replies, so delete is expected to show and
        // report to hide.
        var menu = more(Content.row(comments(d), 0))
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.tv_del).visibility)
        assertEquals(View.GONE, menu.findViewById<View>(R.id.tv_report).visibility)
        menu.findViewById<View>(R.id.tv_del).performClick()
        AppHost.pump { Content.comments(d).isEmpty() }
        assertEquals("0", d.tv(R.id.tv_comment).text.toString())
        assertTrue(Content.api.postComment("1", "20", id).blockingFirst().data.list.isEmpty())

        d.view(R.id.fl_comment).performClick()
        send(d, "再评论")
        more(Content.row(comments(d), 0)).findViewById<View>(R.id.tv_reply).performClick()
        send(d, "自己回复")
        // Once the reader's own comment has a reply, even its author is expected to lose tv_del.
        menu = more(Content.row(comments(d), 0))
        assertEquals(View.GONE, menu.findViewById<View>(R.id.tv_del).visibility)

        AppHost.login(author)
        val mine = open(id)
        assertTrue(AppHost.pump { Content.comments(mine).isNotEmpty() })
        menu = more(Content.row(comments(mine), 0))
        // author viewing reader's comment is expected to get report and no delete.
        assertEquals(View.GONE, menu.findViewById<View>(R.id.tv_del).visibility)
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.tv_report).visibility)
    }

    @Test
    fun likingACommentFlipsItsLike() {
        val id = post("赞评论")
        // post leaves author logged in, so this comment is by author and reader likes someone
        // else's comment.
        Content.api.submitPostComment(id, "作者自评").blockingFirst()
        AppHost.login(reader)
        val d = open(id)
        AppHost.pump { Content.comments(d).isNotEmpty() }
        fun likes() = Content.row(comments(d), 0).findViewById<TextView>(R.id.tv_like_num).text.toString()
        Content.row(comments(d), 0).findViewById<View>(R.id.ll_like).performClick()
        AppHost.pump { likes() == "1" }
        assertEquals("1", likes())
        assertEquals(1, Content.api.postComment("1", "20", id).blockingFirst().data.list.single().likeNumber)
        // A second tap takes the like back, and both screen and server return to 0.
        Content.row(comments(d), 0).findViewById<View>(R.id.ll_like).performClick()
        AppHost.pump { likes() == "0" }
        assertEquals(0, Content.api.postComment("1", "20", id).blockingFirst().data.list.single().likeNumber)
    }

    /** "查看全部" opens every reply in the sheet; the bottom bar's comment button does nothing while there are none. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun allRepliesOfACommentOpenInTheSheet() {
        val id = post("楼层")
        // Opened as author, since post leaves author logged in, before any comment exists; tapping
        // ll_comment must not open the sheet.
        val bare = open(id)
        bare.view(R.id.ll_comment).performClick()
        assertFalse(bare.isSheetOpen())
        // The parameter that took the post id before now takes this comment's postId, which makes
        // the three submissions below replies to it.
        val top = Content.api.submitPostComment(id, "楼主好").blockingFirst().data.postId
        AppHost.login(reader)
        for (n in 1..3) Content.api.submitPostComment(top, "回复$n").blockingFirst()
        val d = open(id)
        AppHost.pump { Content.comments(d).isNotEmpty() }
        val all = Content.row(comments(d), 0).findViewById<TextView>(R.id.tv_all_comment)
        assertEquals("查看全部3条评论", all.text.toString())
        all.performClick()
        AppHost.pump { d.isSheetOpen() && d.tv(R.id.tv_sheet_reply_num).text == "回复 3" }
        assertEquals("回复 3", d.tv(R.id.tv_sheet_reply_num).text.toString())
        assertEquals("楼主好", d.tv(R.id.tv_reply_content).text.toString())
        val replies = d.view(R.id.rv_reply_comment) as RecyclerView
        // The sheet lists replies oldest first, "回复1" to "回复3", unlike childComments on a row,
        // which puts the newest first.
        assertEquals(listOf("回复1", "回复2", "回复3"), (0..2).map { Content.row(replies, it).findViewById<TextView>(R.id.tv_content).text.toString() })
    }

    /** Reporting someone else's comment from its menu: no reason picked keeps 提交 off. */
    @Test
    fun reportsACommentOnceAReasonIsPicked() {
        val id = post("评论举报")
        Content.api.submitPostComment(id, "广告评论").blockingFirst()
        AppHost.login(reader)
        val d = open(id)
        // Both the reasons and the comment must be loaded, since row 0 of each is used below.
        AppHost.pump { d.reportList.isNotEmpty() && Content.comments(d).isNotEmpty() }
        more(Content.row(comments(d), 0)).findViewById<View>(R.id.tv_report).performClick()
        val submit = d.reportPop.tv_submit
        assertFalse(submit.isEnabled)
        Content.row(d.reportPop.recyclerview, 0).findViewById<View>(R.id.fl_parent).performClick()
        submit.performClick()
        AppHost.pump { AppHost.lastToast() == "举报成功" }
        assertEquals("举报成功", AppHost.lastToast())
    }

    @Test
    fun followsTheAuthorFromTheDetails() {
        val id = post("关注我")
        // Captures the author's user id while author is still logged in from post; this local
        // shadows the phone-number field.
        val author = MyApplication.getInstance().userInfo!!.id
        AppHost.login(reader)
        val d = open(id)
        val follow = d.tv(R.id.tv_content_follow)
        assertEquals("关注", follow.text.toString())
        follow.performClick()
        AppHost.pump { follow.text == "已关注" }
        // Following from the content button also changes tv_title_follow, and unfollowing from the
        // title bar is expected to reset the content button.
        assertEquals("已关注", d.tv(R.id.tv_title_follow).text.toString())
        // Reads page 1 of the reader's followed users from the server on each call.
        fun followed() = Content.api.followedUsers("1", "20", "", "1").blockingFirst().data.list.map { it.id }
        assertEquals(listOf(author), followed())
        d.view(R.id.tv_title_follow).performClick()
        AppHost.pump { follow.text == "关注" }
        assertTrue(followed().isEmpty())
    }

    /** The author's refused post offers 编辑, which opens it in the publish screen; an emptied title turns 发布 off; the change reaches the server. */
    @Test
    fun authorEditsAPostAndPublishesItAgain() {
        val id = post("初稿")
        // server.review refuses the post with a reason, so opening it as author shows the review
        // tip that Content.editRefused closes first.
        server.review("post", id, false, "标题不清")
        val d = open(id)
        Content.editRefused(d)
        Content.republish(d, "修改帖子", "初稿", "定稿")
        val saved = Content.api.postDetails(id).blockingFirst().data
        assertEquals("定稿", saved.title)
        // Only the title changes; the content keeps the text post gave it.
        assertEquals("正文：初稿", saved.content)
    }

    /** A post's picture opens the big image, the author's avatar and the @ chip open their people. */
    @Test
    fun imagesAvatarAndMentionOpenTheirTargets() {
        AppHost.login(reader)
        val friend = MyApplication.getInstance().userInfo!!
        AppHost.login(author)
        val me = MyApplication.getInstance().userInfo!!
        // Two picture URLs joined by a comma form the images argument, and friend's id is passed
        // as the @ target.
        val pics = listOf("a", "b").joinToString(",") { Constant.apiBase + "/files/$it.png" }
        Content.api.publishPost("1", "看图", "两张图", friend.id, pics, "11", "", "", "1", "").blockingFirst()
        // single() relies on this author having exactly one post on the new server.
        val id = Content.api.postList("1", "20", me.id, "").blockingFirst().data.list.single().postId
        AppHost.login(reader)
        val d = open(id)
        // Row 1 is the second picture, so the big-image dialog is expected to read "2/2".
        Content.row(d.view(R.id.rv_img) as RecyclerView, 1).findViewById<View>(R.id.image).performClick()
        val big = AppHost.latestDialog()!!
        assertTrue(big.isShowing)
        assertTrue(AppHost.texts(big.window!!.decorView).contains("2/2"))
        big.dismiss()

        // Taps the view and returns the userId extra of the started screen, failing if that screen
        // is not MyUserInfoActivity.
        fun opened(view: View): String {
            view.performClick()
            val next = shadowOf(d).nextStartedActivity
            assertEquals(MyUserInfoActivity::class.java.name, next.component!!.className)
            return next.getStringExtra("userId")!!
        }
        assertEquals(me.id, opened(d.view(R.id.iv_content_head)))
        // The first child of fl_at is the chip for the mentioned friend.
        val chip = (d.view(R.id.fl_at) as ViewGroup).getChildAt(0)
        assertEquals("@${friend.nickname}", chip.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(friend.id, opened(chip.findViewById(R.id.ll_parent)))
    }

    /** The more sheet of someone else's post reports it (ShareReportAction) once a category is checked. */
    @Test
    fun reportNeedsACategory() {
        val id = post("举报")
        AppHost.login(reader)
        val d = open(id)
        // The report popup's row 0 is tapped below, so reportList must be loaded first.
        AppHost.pump { d.reportList.isNotEmpty() }
        d.view(R.id.iv_title_more).performClick()
        val sheet = AppHost.latestDialog()!!
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.ll_del).visibility)
        sheet.findViewById<View>(R.id.ll_report).performClick()
        val submit = d.reportPop.tv_submit
        assertFalse(submit.isEnabled)
        Content.row(d.reportPop.recyclerview, 0).findViewById<View>(R.id.fl_parent).performClick()
        // Picking one category is enough to enable submit.
        assertTrue(submit.isEnabled)
        submit.performClick()
        AppHost.pump { AppHost.lastToast() == "举报成功" }
        assertEquals("举报成功", AppHost.lastToast())
    }

    /** 相关推荐 lists the plate's other posts; a row opens its post. */
    @Test
    fun recommendationOpensItsPost() {
        val d = open(post("推荐"))
        val list = d.view(R.id.rv_recommend) as RecyclerView
        // The welcome post is found by its text rather than by position, and the row holding it is
        // tapped.
        AppHost.pump { AppHost.texts(list).contains("欢迎来到链时代社区！") }
        (0 until list.childCount).map { list.getChildAt(it) }.first { AppHost.texts(it).contains("欢迎来到链时代社区！") }.performClick()
        val opened = AppHost.next(d) as PostDetailsActivity
        AppHost.pump { opened.tv(R.id.tv_title).text.isNotEmpty() }
        assertEquals("欢迎来到链时代社区！", opened.tv(R.id.tv_title).text.toString())
    }

    @Test
    fun likesAndCollectsStickAndTakenDownPostsCannotBeCollected() {
        val id = post("点赞")
        AppHost.login(reader)
        val d = open(id)
        d.view(R.id.ll_like).performClick()
        AppHost.pump { d.tv(R.id.tv_like).text == "1" }
        d.view(R.id.ll_collect).performClick()
        AppHost.pump { d.tv(R.id.tv_collect).text == "1" }
        // Reopening as reader reads the counts again, so "1" and "1" show that both taps were
        // saved.
        val again = open(id)
        assertEquals("1", again.tv(R.id.tv_like).text.toString())
        assertEquals("1", again.tv(R.id.tv_collect).text.toString())

        // After the post is refused, collecting it as its author is expected to give the
        // taken-down toast.
        server.review("post", id, false, "违规")
        AppHost.login(author)
        val mine = open(id)
        mine.view(R.id.ll_collect).performClick()
        assertEquals("该帖子已被下架", AppHost.lastToast())
    }

    @Test
    fun authorDeletesOwnPost() {
        val id = post("删帖")
        val d = open(id)
        d.view(R.id.iv_title_more).performClick()
        val sheet = AppHost.latestDialog()!!
        // On the author's own post the sheet hides report; delete asks through a popup whose
        // tv_sure confirms it.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.ll_report).visibility)
        sheet.findViewById<View>(R.id.ll_del).performClick()
        Content.popup().findViewById<View>(R.id.tv_sure).performClick()
        AppHost.pump { d.isFinishing }
        assertTrue(d.isFinishing)
        // The author's own list is expected to be empty once the only post is gone.
        assertTrue(Content.api.postList("1", "20", MyApplication.getInstance().userInfo!!.id, "").blockingFirst().data.list.isEmpty())
    }

    /** A paid column's article reveals its pay panel once the page has loaded; only the page's own host gets the token. */
    @Test
    fun paidArticleShowsThePayPanelOnceItsPageLoads() {
        AppHost.login(reader)
        val article = paidArticle()
        val d = open(article.id, 1)
        AppHost.pump { d.agentWeb != null }
        val web = d.agentWeb!!.webCreator.webView
        // The WebView loads the article's h5Url with the article id as the query parameter id.
        assertEquals("${article.h5Url}?id=${article.id}", shadowOf(web).lastLoadedUrl)
        val pay = d.view(R.id.cl_columnPay)
        assertEquals(View.GONE, pay.visibility)

        // Robolectric's WebView never finishes a load: the client hears it as a load would tell it
        val client = shadowOf(web).webViewClient
        // A finished load on another host must run no JavaScript, so the token is not handed to
        // that page.
        client.onPageFinished(web, "http://elsewhere.example/page")
        assertNull(shadowOf(web).lastEvaluatedJavascript)
        client.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        AppHost.pump { pay.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, pay.visibility)
        // The price on the panel and in the pay sheet below is the article column's 9.9.
        assertEquals("需支付 ￥9.9", d.tv(R.id.tv_columnPrice).text.toString())
        // On the page's own URL the client evaluates saveToken with the stored Authorization token
        // in single quotes.
        assertEquals("javascript:saveToken( '${SPUtil.getInstance().get("Authorization", "")}' )", shadowOf(web).lastEvaluatedJavascript)
    }

    /** 订阅 opens the pay sheet; paying creates the order, which stays unpaid as no payment app answers. */
    @Test
    fun subscribingFromAnArticleLeavesAnUnpaidOrder() {
        AppHost.login(reader)
        val article = paidArticle()
        val d = open(article.id, 1)
        d.view(R.id.tv_subscribe).performClick()
        val sheet = AppHost.latestDialog()!!
        assertEquals("9.9", sheet.findViewById<TextView>(R.id.tv_price).text.toString())
        assertEquals("订阅付费专栏${article.columnName}", sheet.findViewById<TextView>(R.id.tv_desc).text.toString())
        sheet.findViewById<View>(R.id.tv_goPay).performClick()
        // Waiting on this exact toast means the order request has returned before the order list
        // is read.
        AppHost.pump { AppHost.lastToast() == "支付失败：暂不支持支付宝支付" }
        assertEquals("支付失败：暂不支持支付宝支付", AppHost.lastToast())
        val order = Content.api.getOrderList(1, 20).blockingFirst().data.list.single()
        assertEquals(article.columnName, order.goodsName)
        assertEquals("待支付", order.orderDesc)
        assertEquals(0, Content.api.articleDetails(article.id).blockingFirst().data.subscribe)
    }

    @Test
    fun columnLinkOpensTheColumn() {
        AppHost.login(reader)
        val article = paidArticle()
        val d = open(article.id, 1)
        d.view(R.id.tv_columnName).performClick()
        val column = AppHost.next(d) as ColumnDetailsActivity
        // Only the end of tv_columnName is compared with columnName.
        AppHost.pump { column.tv(R.id.tv_columnName).text.endsWith(article.columnName) }
        assertTrue(column.tv(R.id.tv_columnName).text.endsWith(article.columnName))
    }

    @Test
    fun downloadsAnAttachedFileAndRefusesPathsOutsideItsFolder() {
        // The attachment post is found by title while logged in as this other account, before
        // switching to reader.
        AppHost.login("13900000002")
        val id = Content.api.postList("1", "20", "", "").blockingFirst().data.list.first { it.title == "分享一份学习资料清单" }.postId
        AppHost.login(reader)
        fun button(a: FileDownloadActivity) = a.findViewById<TextView>(R.id.tv_download)
        // Launched with only a file name, the screen is expected to hide tv_download and show
        // 文件不存在.
        val none = AppHost.launch(FileDownloadActivity::class.java, Intent(app, FileDownloadActivity::class.java).putExtra("fileName", "a.pdf"))
        assertEquals(View.GONE, button(none).visibility)
        assertTrue(AppHost.texts(none.window.decorView).contains("文件不存在"))

        val d = open(id)
        assertEquals("区块链入门书单.pdf", d.tv(R.id.tv_fileName).text.toString())
        d.view(R.id.cl_recommend_file).performClick()
        // peek leaves the start in the queue for AppHost.next; the same intent is reused below
        // with fileName changed to ../guide.pdf.
        val request = shadowOf(d).peekNextStartedActivity()
        val ok = AppHost.next(d) as FileDownloadActivity
        // Storage permissions are granted before either download tap.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val escape = AppHost.launch(FileDownloadActivity::class.java, Intent(request).putExtra("fileName", "../guide.pdf"))
        // A name that climbs out of the folder with ../ is expected to fail at once and leave the
        // button at 重新下载.
        button(escape).performClick()
        assertEquals("重新下载", button(escape).text.toString())

        button(ok).performClick()
        // The real download gets a longer pump of 15000. "打开" on the button marks it done, and the
        // saved file must start with the PDF header.
        AppHost.pump(15000) { button(ok).text == "打开" }
        assertEquals("打开", button(ok).text.toString())
        assertTrue(java.io.File(MyApplication.getInstance().downloadPath + "区块链入门书单.pdf").readText().startsWith("%PDF-1.4"))
    }
}
