package com.telveria.chainera.content

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telveria.chainera.AppHost
import com.telveria.chainera.content.Content.tv
import com.telveria.chainera.content.Content.view
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.mvp.postdetails.FileDownloadActivity
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        AppHost.login(author)
        Content.api.publishPost("1", title, "正文：$title", "", "", "11", "", "", "1", "").blockingFirst()
        val me = MyApplication.getInstance().userInfo!!.id
        return Content.api.postList("1", "20", me, "").blockingFirst().data.list.first { it.title == title }.postId
    }

    private fun open(id: String, type: Int = 0): PostDetailsActivity {
        val d = AppHost.launch(PostDetailsActivity::class.java,
            Intent(app, PostDetailsActivity::class.java).putExtra("type", type).putExtra("id", id))
        AppHost.pump { d.tv(R.id.tv_title).text.isNotEmpty() }
        return d
    }

    private fun send(d: PostDetailsActivity, text: String) {
        d.tv(R.id.et_comment).setText(text)
        d.tv(R.id.tv_submit).performClick()
        AppHost.pump { d.tv(R.id.et_comment).text.isEmpty() }
    }

    private fun comments(d: PostDetailsActivity) = d.view(R.id.rv_comment) as RecyclerView

    private fun more(row: View): View {
        row.findViewById<View>(R.id.iv_more).performClick()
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

        val empty = AppHost.launch(PostDetailsActivity::class.java, Intent(app, PostDetailsActivity::class.java))
        assertTrue(empty.isFinishing)
    }

    /** Comment, reply through the comment's menu (ReplyHintAction), reply to the reply; blanks are ignored. */
    @Test
    fun commentsAndRepliesMoveTheCount() {
        val id = post("评论区")
        AppHost.login(reader)
        val d = open(id)
        d.view(R.id.fl_comment).performClick()
        send(d, "第一条")
        assertEquals("1", d.tv(R.id.tv_comment).text.toString())

        d.tv(R.id.et_comment).setText("   ")
        d.tv(R.id.tv_submit).performClick()
        AppHost.pump(500)
        assertEquals("1", d.tv(R.id.tv_comment).text.toString())

        more(Content.row(comments(d), 0)).findViewById<View>(R.id.tv_reply).performClick()
        val nick = MyApplication.getInstance().userInfo!!.nickname
        assertEquals("回复 $nick", d.tv(R.id.et_comment).hint.toString())
        send(d, "楼中楼")
        AppHost.login(author)
        val again = open(id)
        AppHost.pump { Content.comments(again).isNotEmpty() }
        val inner = Content.row(comments(again), 0).findViewById<RecyclerView>(R.id.recyclerview)
        Content.row(inner, 0).findViewById<View>(R.id.iv_comment).performClick()
        assertEquals("回复 $nick", again.tv(R.id.et_comment).hint.toString())
        send(again, "回复你的回复")

        assertEquals("3", again.tv(R.id.tv_comment).text.toString())
        val top = Content.comments(again).single()
        assertEquals(listOf("回复你的回复", "楼中楼"), top.childComments.map { it.content })
        assertEquals(2, top.total)
        val listed = Content.api.postComment("1", "20", id).blockingFirst().data.list.single()
        assertEquals(nick, listed.childComments.last { it.content == "回复你的回复" }.replyUserName)
    }

    @Test
    fun onlyOwnCommentsWithoutRepliesCanBeDeleted() {
        val id = post("删评")
        AppHost.login(reader)
        val d = open(id)
        d.view(R.id.fl_comment).performClick()
        send(d, "我的评论")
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
        menu = more(Content.row(comments(d), 0))
        assertEquals(View.GONE, menu.findViewById<View>(R.id.tv_del).visibility)

        AppHost.login(author)
        val mine = open(id)
        assertTrue(AppHost.pump { Content.comments(mine).isNotEmpty() })
        menu = more(Content.row(comments(mine), 0))
        assertEquals(View.GONE, menu.findViewById<View>(R.id.tv_del).visibility)
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.tv_report).visibility)
    }

    /** The more sheet of someone else's post reports it (ShareReportAction) once a category is checked. */
    @Test
    fun reportNeedsACategory() {
        val id = post("举报")
        AppHost.login(reader)
        val d = open(id)
        AppHost.pump { d.reportList.isNotEmpty() }
        d.view(R.id.iv_title_more).performClick()
        val sheet = AppHost.latestDialog()!!
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.ll_del).visibility)
        sheet.findViewById<View>(R.id.ll_report).performClick()
        val submit = d.reportPop.tv_submit
        assertFalse(submit.isEnabled)
        Content.row(d.reportPop.recyclerview, 0).findViewById<View>(R.id.fl_parent).performClick()
        assertTrue(submit.isEnabled)
        submit.performClick()
        AppHost.pump { AppHost.lastToast() == "举报成功" }
        assertEquals("举报成功", AppHost.lastToast())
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
        val again = open(id)
        assertEquals("1", again.tv(R.id.tv_like).text.toString())
        assertEquals("1", again.tv(R.id.tv_collect).text.toString())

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
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.ll_report).visibility)
        sheet.findViewById<View>(R.id.ll_del).performClick()
        Content.popup().findViewById<View>(R.id.tv_sure).performClick()
        AppHost.pump { d.isFinishing }
        assertTrue(d.isFinishing)
        assertTrue(Content.api.postList("1", "20", MyApplication.getInstance().userInfo!!.id, "").blockingFirst().data.list.isEmpty())
    }

    @Test
    fun articleOpensItsWebPage() {
        AppHost.login(reader)
        val article = Content.api.articleList("", "1", "20", "", 0).blockingFirst().data.list.first()
        val d = open(article.id, 1)
        assertEquals(article.title, d.tv(R.id.tv_title).text.toString())
        AppHost.pump { d.agentWeb != null }
        val web = d.agentWeb!!.webCreator.webView
        assertEquals("${article.h5Url}?id=${article.id}", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun downloadsAnAttachedFileAndRefusesPathsOutsideItsFolder() {
        AppHost.login("13900000002")
        val id = Content.api.postList("1", "20", "", "").blockingFirst().data.list.first { it.title == "分享一份学习资料清单" }.postId
        AppHost.login(reader)
        fun button(a: FileDownloadActivity) = a.findViewById<TextView>(R.id.tv_download)
        val none = AppHost.launch(FileDownloadActivity::class.java, Intent(app, FileDownloadActivity::class.java).putExtra("fileName", "a.pdf"))
        assertEquals(View.GONE, button(none).visibility)
        assertTrue(AppHost.texts(none.window.decorView).contains("文件不存在"))

        val d = open(id)
        assertEquals("区块链入门书单.pdf", d.tv(R.id.tv_fileName).text.toString())
        d.view(R.id.cl_recommend_file).performClick()
        val request = shadowOf(d).peekNextStartedActivity()
        val ok = AppHost.next(d) as FileDownloadActivity
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val escape = AppHost.launch(FileDownloadActivity::class.java, Intent(request).putExtra("fileName", "../guide.pdf"))
        button(escape).performClick()
        assertEquals("重新下载", button(escape).text.toString())

        button(ok).performClick()
        AppHost.pump(15000) { button(ok).text == "打开" }
        assertEquals("打开", button(ok).text.toString())
        assertTrue(java.io.File(MyApplication.getInstance().downloadPath + "区块链入门书单.pdf").readText().startsWith("%PDF-1.4"))
    }
}
