/*
 * Robolectric tests of the question screens, run against a server started by Feeds.start, whose
 * existing questions are used by searchesWithinQuestions and attachedFileDownloadsAndOpens. Most
 * tests create data as one of two accounts through Content.api, switch accounts with
 * AppHost.login, and then check the details, answer, search and download screens. The results are
 * checked either on screen or by querying the server again. question posts as the asker and
 * returns the new id. details opens a question and waits until its data has loaded. answers gives
 * the answer list on a details screen.
 */
package com.telveria.chainera.content

import android.content.ClipboardManager
import android.content.Intent
import android.text.Html
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telveria.chainera.AppHost
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.content.Content.tv
import com.telveria.chainera.feeds.Feeds
import com.telveria.chainera.mvp.postdetails.FileDownloadActivity
import com.telveria.chainera.mvp.question.QuestionActivity
import com.telveria.chainera.mvp.question.QuestionDetailsActivity
import com.telveria.chainera.mvp.question.answer.AnswerDetailsActivity
import com.telveria.chainera.mvp.question.answer.WriteAnswerActivity
import com.telveria.chainera.mvp.search.SearchQuestionActivity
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
class QuestionTest {
    private lateinit var server: ChainServer
    /**
     * A getter, so it fetches the current application on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The asker posts every question made by question; the helper answers, reports and follows.
     */
    private val asker = "13733330001"
    private val helper = "13733330002"

    @Before
    fun up() {
        server = Feeds.start()
    }

    @After
    fun down() = server.stop()

    /**
     * Leaves the asker logged in, which followsTheAsker relies on when reading the current user's
     * id.
     */
    private fun question(title: String): String {
        AppHost.login(asker)
        Content.api.publishQuestion(title, "描述", "21", "", "", "").blockingFirst()
        // Found by exact title on the first page, so titles must differ from those already on the
        // server.
        return Content.api.getQuestion(1, 20, "3").blockingFirst().data.list.first { it.title == title }.id
    }

    private fun details(id: String): QuestionDetailsActivity {
        val d = AppHost.launch(QuestionDetailsActivity::class.java, Intent(app, QuestionDetailsActivity::class.java).putExtra("id", id))
        // detailEntity stays null until the question has loaded, and binding texts read before
        // that point would be empty.
        AppHost.pump { d.detailEntity != null }
        return d
    }

    private fun answers(d: QuestionDetailsActivity) = d.binding.recyclerview

    @Test
    fun browsesQuestionsByTabAndOpensOne() {
        val id = question("新问题")
        val screen = AppHost.launch(QuestionActivity::class.java)
        AppHost.pump { Content.find(screen.window.decorView, "新问题") != null }
        val titles = AppHost.texts(screen.window.decorView)
        assertTrue(titles.containsAll(listOf("圈内提问", "学生提问", "最新提问", "新问题")))
        var row = Content.find(screen.window.decorView, "新问题")!!
        // Walks up from the matched text to its ll_parent row, the view that carries the click.
        while (row.id != R.id.ll_parent) row = row.parent as View
        row.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(QuestionDetailsActivity::class.java.name, opened.component!!.className)
        // The started intent must carry the id of the question that was created.
        assertEquals(id, opened.getStringExtra("id"))
    }

    /** Writing an answer: blank is refused, a real one lands and the question's list and count follow. */
    @Test
    fun answersAQuestion() {
        val id = question("怎么入门？")
        AppHost.login(helper)
        val d = details(id)
        assertEquals("0条回答", d.binding.tvAnswerNumber.text.toString())
        d.binding.ivPublishAnswer.performClick()
        val write = AppHost.next(d) as WriteAnswerActivity
        val publish = write.findViewById<TextView>(R.id.tv_publish)
        // An empty answer is refused with a toast and nothing is sent.
        publish.performClick()
        assertEquals("您还没有输入回答", AppHost.lastToast())
        write.findViewById<TextView>(R.id.et_content).text = "先学密码学"
        publish.performClick()
        AppHost.pump { write.isFinishing }
        assertEquals("发布回答成功", AppHost.lastToast())
        // The details screen updates its list and count only after the writer finishes, so the
        // wait uses the longer limit of 3000.
        AppHost.pump(3000) { answers(d).adapter!!.itemCount == 1 }
        assertEquals("1条回答", d.binding.tvAnswerNumber.text.toString())
        assertEquals("先学密码学", Content.row(answers(d), 0).findViewById<TextView>(R.id.tv_content).text.toString())
    }

    @Test
    fun likesCollectsAndSortsAnswers() {
        val id = question("排序")
        AppHost.login(helper)
        // 乙 is written after 甲, which decides the 最新 order checked below.
        Content.api.writeAnswer(id, "甲").blockingFirst()
        Content.api.writeAnswer(id, "乙").blockingFirst()
        val d = details(id)
        AppHost.pump { answers(d).adapter!!.itemCount == 2 }
        val latest = Content.row(answers(d), 0)
        latest.findViewById<View>(R.id.ll_like).performClick()
        AppHost.pump { Content.row(answers(d), 0).findViewById<TextView>(R.id.tv_like).text == "1" }
        Content.row(answers(d), 1).findViewById<View>(R.id.ll_collect).performClick()
        AppHost.pump { Content.row(answers(d), 1).findViewById<TextView>(R.id.tv_collect).text == "1" }
        // Whatever row 0 shows is the liked answer, and 最热 must later put it first.
        val liked = Content.row(answers(d), 0).findViewById<TextView>(R.id.tv_content).text.toString()

        d.binding.tvLatest.performClick()
        // Sorting by latest puts the later answer, 乙, first.
        AppHost.pump(3000) { Content.row(answers(d), 0).findViewById<TextView>(R.id.tv_content).text == "乙" }
        assertEquals("乙", Content.row(answers(d), 0).findViewById<TextView>(R.id.tv_content).text.toString())
        d.binding.tvHottest.performClick()
        AppHost.pump(3000) { Content.row(answers(d), 0).findViewById<TextView>(R.id.tv_content).text == liked }
        assertEquals(liked, Content.row(answers(d), 0).findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals("1", Content.row(answers(d), 0).findViewById<TextView>(R.id.tv_like).text.toString())
    }

    /** After a re-sort, 全文 on a row unfolds that row's own answer and 收起 folds it back; the description keeps its own text. */
    @Test
    fun unfoldingAfterAReSortShowsTheRowsOwnAnswer() {
        val id = question("长回答")
        AppHost.login(helper)
        // Builds eight paragraphs per author. For example, long("甲") gives "<p>甲的第1段</p>" through
        // "<p>甲的第8段</p>", which is long enough to be folded behind 全文.
        val long = { who: String -> (1..8).joinToString("") { "<p>${who}的第${it}段</p>" } }
        Content.api.writeAnswer(id, long("甲")).blockingFirst()
        Content.api.writeAnswer(id, long("乙")).blockingFirst()
        val d = details(id)
        // The question's description keeps its own text and is not replaced by answer text.
        assertEquals("描述", d.binding.tvContent.text.toString())
        fun content() = Content.row(answers(d), 0).findViewById<TextView>(R.id.tv_content)
        // The fold toggle is the single ClickableSpan in the row's text; it is clicked with that
        // same TextView.
        fun tapTail() = (content().text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(content()) }
        AppHost.pump { answers(d).adapter!!.itemCount == 2 && content().text.endsWith("全文") }
        assertTrue(content().text.startsWith("甲"))
        d.binding.tvLatest.performClick()
        AppHost.pump { content().text.startsWith("乙") }
        tapTail()
        // The unfolded text is the HTML rendered to plain text, followed by " 收起".
        val full = Html.fromHtml(long("乙")).toString() + " 收起"
        AppHost.pump { content().text.toString() == full }
        assertEquals(full, content().text.toString())
        tapTail()
        AppHost.pump { content().text.endsWith("全文") }
        // Folding again after the re-sort must show 乙's own start, not the text of the row that
        // was first before.
        assertTrue(content().text.startsWith("乙的第1段"))
    }

    /** An answer's comments: comment, reply through the comment's reply icon, blank ignored; counts follow. */
    @Test
    fun commentsOnAnAnswer() {
        val id = question("回答的评论")
        AppHost.login(helper)
        Content.api.writeAnswer(id, "答案").blockingFirst()
        // The single answer's id, used to open its details.
        val answerId = Content.api.getQuestionAnswer(1, 20, id, 1).blockingFirst().data.list.single().id
        AppHost.login(asker)
        // Opened as the asker, so the comment and the reply below both come from that account.
        val a = AppHost.launch(AnswerDetailsActivity::class.java, Intent(app, AnswerDetailsActivity::class.java).putExtra("answerId", answerId))
        AppHost.pump { a.detailEntity != null }
        assertEquals("回答的评论", a.binding.tvQuestionTitle.text.toString())
        assertEquals("查看全部1条回答>", a.binding.tvAnswerNumber.text.toString())

        a.binding.flComment.performClick()
        a.binding.etComment.setText("谢谢")
        a.binding.tvSubmit.performClick()
        AppHost.pump { a.listComment.isNotEmpty() }
        a.binding.etComment.setText(" ")
        a.binding.tvSubmit.performClick()
        // A blank comment is given a short fixed pump; nothing should be added.
        AppHost.pump(300)
        Content.row(a.binding.recyclerview, 0).findViewById<View>(R.id.iv_comment).performClick()
        // The reply icon targets the comment's author, who is the current user here, so the hint
        // names them.
        assertEquals("回复 " + MyApplication.getInstance().userInfo!!.nickname, a.binding.etComment.hint.toString())
        a.binding.etComment.setText("不客气")
        a.binding.tvSubmit.performClick()
        AppHost.pump { a.listComment[0].childComments.isNotEmpty() }

        // The total counts the comment and its reply.
        assertEquals("共2条评论", a.binding.tvCommentNum.text.toString())
        val listed = Content.api.getAnswerComment("", answerId, 1, 20).blockingFirst().data.list.single()
        assertEquals("谢谢", listed.content)
        // The server keeps the reply as a child of the comment, not as a second top-level comment.
        assertEquals(listOf("不客气"), listed.childComments.map { it.content })
    }

    @Test
    fun onlyTheAskerDeletesAndOthersReport() {
        val id = question("删我")
        AppHost.login(helper)
        val other = details(id)
        // Report reasons load after the screen opens, so the sheet is used only once they exist.
        AppHost.pump { other.reportList.isNotEmpty() }
        other.binding.ivTitleRight.performClick()
        var sheet = AppHost.latestDialog()!!
        // A non-asker's sheet hides delete.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.ll_del).visibility)
        sheet.findViewById<View>(R.id.ll_report).performClick()
        // Submit stays disabled until a reason row is picked.
        assertFalse(other.reportPop.tv_submit.isEnabled)
        Content.row(other.reportPop.recyclerview, 1).findViewById<View>(R.id.fl_parent).performClick()
        other.reportPop.tv_submit.performClick()
        AppHost.pump { AppHost.lastToast() == "举报成功" }
        assertEquals("举报成功", AppHost.lastToast())

        AppHost.login(asker)
        val mine = details(id)
        mine.binding.ivTitleRight.performClick()
        sheet = AppHost.latestDialog()!!
        // The asker's sheet hides report and offers delete, which needs confirming in a popup.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.ll_report).visibility)
        sheet.findViewById<View>(R.id.ll_del).performClick()
        Content.popup().findViewById<View>(R.id.tv_sure).performClick()
        AppHost.pump { mine.isFinishing }
        assertEquals("删除成功", AppHost.lastToast())
        // After deletion the question no longer appears on the first page of the server's list.
        assertTrue(Content.api.getQuestion(1, 20, "3").blockingFirst().data.list.none { it.id == id })
    }

    /** Searching within questions: an empty query sends nothing; a word lists the matching titles, highlighted, each opening its question. */
    @Test
    fun searchesWithinQuestions() {
        val screen = AppHost.launch(QuestionActivity::class.java)
        screen.findViewById<View>(R.id.iv_search).performClick()
        val search = AppHost.next(screen) as SearchQuestionActivity
        val list = search.findViewById<RecyclerView>(R.id.recyclerview)
        search.findViewById<View>(R.id.tv_search).performClick()
        AppHost.pump(500)
        // An empty query leaves the list empty after a short pump.
        assertEquals(0, list.adapter!!.itemCount)
        search.findViewById<EditText>(R.id.et_search).setText("区块链")
        search.findViewById<View>(R.id.tv_search).performClick()
        AppHost.pump { list.adapter!!.itemCount == 2 }
        val titles = (0..1).map { Content.row(list, it).findViewById<TextView>(R.id.tv_title).text as Spanned }
        assertEquals(setOf("零基础怎么开始学习区块链？", "区块链相关岗位需要哪些技能？"), titles.map { it.toString() }.toSet())
        // Exactly one bold span covers the query inside the title.
        val bold = titles[0].getSpans(0, titles[0].length, StyleSpan::class.java).single()
        assertEquals("区块链", titles[0].subSequence(titles[0].getSpanStart(bold), titles[0].getSpanEnd(bold)).toString())
        Content.row(list, 0).findViewById<View>(R.id.cl_parent).performClick()
        assertEquals(QuestionDetailsActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
    }

    /** Following the asker from the question's header and title bar, as the server keeps it; one's own question says "我自己". */
    @Test
    fun followsTheAsker() {
        val id = question("关注提问者")
        val askerId = MyApplication.getInstance().userInfo!!.id
        val mine = details(id)
        mine.binding.tvFollow.performClick()
        AppHost.pump(500)
        // On one's own question the follow button still reads 我自己 after a click.
        assertEquals("我自己", mine.binding.tvFollow.text.toString())
        AppHost.login(helper)
        val d = details(id)
        assertEquals("关注", d.binding.tvFollow.text.toString())
        d.binding.tvFollow.performClick()
        AppHost.pump { d.binding.tvFollow.text == "已关注" }
        // The title-bar button mirrors the header's followed state.
        assertEquals("已关注", d.binding.tvBarFollow.text.toString())
        assertEquals(listOf(askerId), Content.api.followedUsers("1", "20", "", "1").blockingFirst().data.list.map { it.id })
        // Unfollowing from the title bar resets the header and empties the server's followed list.
        d.binding.tvBarFollow.performClick()
        AppHost.pump { d.binding.tvFollow.text == "关注" }
        assertTrue(Content.api.followedUsers("1", "20", "", "1").blockingFirst().data.list.isEmpty())
    }

    /** A refused question: the tip gives the reason and its edit opens the filled form; an emptied title can't be sent, a new one is live again. */
    @Test
    fun editsARefusedQuestionAndPublishesItAgain() {
        val id = question("旧标题")
        // Refuses the question with a reason, which the details screen shows in a tip dialog.
        server.review("qa", id, false, "标题不清楚")
        val d = details(id)
        val tip = AppHost.latestDialog()!!
        assertEquals("标题不清楚", tip.findViewById<TextView>(R.id.tv_refuse_cause).text.toString())
        tip.findViewById<View>(R.id.tv_edit).performClick()
        Content.republish(d, "修改问题", "旧标题", "新标题")
        AppHost.pump { d.binding.tvTitle.text == "新标题" }
        assertEquals("新标题", d.binding.tvTitle.text.toString())
        // Only the new title exists for this id on the server.
        assertEquals(listOf("新标题"), Content.api.getQuestion(1, 20, "3").blockingFirst().data.list.filter { it.id == id }.map { it.title })
    }

    @Test
    fun sharesAQuestionLink() {
        val id = question("分享问题")
        AppHost.login(helper)
        details(id).binding.ivTitleRight.performClick()
        AppHost.latestDialog()!!.findViewById<View>(R.id.ll_link).performClick()
        assertEquals("复制成功", AppHost.lastToast())
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // The copied link is the H5 base followed by share?id=<id>&type=2. For id abc, that gives
        // ...share?id=abc&type=2.
        assertEquals(MyApplication.getInstance().H5ULR + "share?id=$id&type=2", clip)
    }

    /** An answer row opens that answer's details; its "all answers" link leads back to the question. */
    @Test
    fun answerRowOpensItsDetails() {
        val id = question("看回答")
        AppHost.login(helper)
        Content.api.writeAnswer(id, "细说").blockingFirst()
        val d = details(id)
        AppHost.pump { answers(d).adapter!!.itemCount == 1 }
        // cl_content opens the answer, and the started activity is taken from the details screen.
        Content.row(answers(d), 0).findViewById<View>(R.id.cl_content).performClick()
        val a = AppHost.next(d) as AnswerDetailsActivity
        AppHost.pump { a.detailEntity != null }
        assertEquals(listOf("看回答", "查看全部1条回答>", MyApplication.getInstance().userInfo!!.nickname, "细说", "共0条评论"),
            listOf(a.binding.tvQuestionTitle, a.binding.tvAnswerNumber, a.binding.tvUsername, a.binding.tvContent, a.binding.tvCommentNum).map { it.text.toString() })
        // The answer-count link leads back to the details of the same question.
        a.binding.tvAnswerNumber.performClick()
        assertEquals(id, (AppHost.next(a) as QuestionDetailsActivity).intent.getStringExtra("id"))
    }

    /** The question's attached file downloads from the file row of its details and then opens. */
    @Test
    fun attachedFileDownloadsAndOpens() {
        AppHost.login(helper)
        // Uses a question the server already holds, which has an attached file.
        val id = Content.api.getQuestion(1, 20, "3").blockingFirst().data.list.first { it.title == "区块链相关岗位需要哪些技能？" }.id
        val d = details(id)
        assertEquals("岗位技能清单.txt", d.binding.tvFileName.text.toString())
        d.binding.clRecommendFile.performClick()
        val f = AppHost.next(d) as FileDownloadActivity
        // Storage permission is granted on the download screen before the download is started.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val button = f.findViewById<TextView>(R.id.tv_download)
        button.performClick()
        // pump returns whether its condition was met within 15000; the button reading 打开 marks a
        // finished download.
        assertTrue(AppHost.pump(15000) { button.text == "打开" })
        assertTrue(java.io.File(MyApplication.getInstance().downloadPath + "岗位技能清单.txt").readText().startsWith("区块链岗位技能清单"))
        button.performClick()
        // Once downloaded, the same button opens the file through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(f).nextStartedActivity.action)
    }
}
