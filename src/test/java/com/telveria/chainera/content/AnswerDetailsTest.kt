/*
 * Runs AnswerDetailsActivity under Robolectric against a ChainServer started for each test by
 * Feeds.start. It covers editing, liking, commenting, replying, deleting, reporting and sharing an
 * answer. Each test logs in through AppHost as reader or writer, seeds data through the app's own
 * RestService (Content.api), opens the screen and taps views. It then checks both the screen and a
 * fresh API read. Whoever is logged in when a call runs becomes the author of what it creates, so
 * the login order in each test decides whose answer and comment the screen shows.
 */
package com.telveria.chainera.content

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.telveria.chainera.AppHost
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.content.Content.tv
import com.telveria.chainera.feeds.Feeds
import com.telveria.chainera.mvp.question.QuestionDetailsActivity
import com.telveria.chainera.mvp.question.answer.AnswerDetailsActivity
import com.telveria.chainera.mvp.question.answer.WriteAnswerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import server.ChainServer

/** The answer details screen, on the catalogue's answered question. */
@RunWith(RobolectricTestRunner::class)
class AnswerDetailsTest {
    /**
     * Started in up before each test and stopped in down after it.
     */
    private lateinit var server: ChainServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Two phone numbers used as logins; which one is active when an API call runs decides who owns
     * the answer or comment it creates.
     */
    private val reader = "13744440001"
    private val writer = "13744440002"

    @Before
    fun up() {
        server = Feeds.start()
    }

    @After
    fun down() = server.stop()

    /**
     * Reads page 1 of size 20 with type argument "3" each time it is used, and throws
     * NoSuchElementException if no question has that title.
     */
    private val question get() = Content.api.getQuestion(1, 20, "3").blockingFirst().data.list.first { it.title == "零基础怎么开始学习区块链？" }.id

    /** The question's catalogue answer, or with [text] a new answer by the logged-in user. */
    private fun answer(text: String? = null): String {
        val q = question
        // Posts the answer as whoever is logged in. The lookup below then picks the row whose
        // content equals text, while a null text takes the first row.
        if (text != null) Content.api.writeAnswer(q, text).blockingFirst()
        return Content.api.getQuestionAnswer(1, 20, q, 2).blockingFirst().data.list.first { text == null || it.content == text }.id
    }

    private fun open(id: String): AnswerDetailsActivity {
        // The id goes under the "answerId" extra, and the pump waits for detailEntity so callers
        // see the loaded answer.
        val a = AppHost.launch(AnswerDetailsActivity::class.java, Intent(app, AnswerDetailsActivity::class.java).putExtra("answerId", id))
        AppHost.pump { a.detailEntity != null }
        return a
    }

    private fun comment(a: AnswerDetailsActivity): View {
        // Waits until listComment holds an entry; Content.row then waits only for row 0's view
        // holder.
        AppHost.pump { a.listComment.isNotEmpty() }
        return Content.row(a.binding.recyclerview, 0)
    }

    /**
     * Reads the first item of the primary clip as text; the !! fails the test if nothing was
     * copied.
     */
    private fun clip() = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    /** Editing one's own answer from the share sheet: a blank answer is refused, the new text shows here and on the server. */
    @Test
    fun editsMyAnswer() {
        // Logging in as writer before calling answer makes writer the author of the new answer,
        // which the edit path in the share sheet relies on.
        AppHost.login(writer)
        val id = answer("初稿")
        val a = open(id)
        a.binding.ivTitleMore.performClick()
        AppHost.latestDialog()!!.findViewById<View>(R.id.ll_edit).performClick()
        val write = AppHost.next(a) as WriteAnswerActivity
        assertEquals("修改回答", write.tv(R.id.tv_barTitle).text.toString())
        val text = write.tv(R.id.et_content)
        assertEquals("初稿", text.text.toString())
        // A single space must count as no answer, so this tap is expected to give the empty-answer
        // toast.
        text.text = " "
        write.tv(R.id.tv_publish).performClick()
        assertEquals("您还没有输入回答", AppHost.lastToast())
        text.text = "定稿"
        write.tv(R.id.tv_publish).performClick()
        // Waiting on isFinishing lets the update request finish before the toast, the detail
        // screen and the server are checked.
        AppHost.pump { write.isFinishing }
        assertEquals("更新回答成功", AppHost.lastToast())
        // The detail screen, still open under the form, is expected to show the new text without
        // being reopened.
        assertEquals("定稿", a.binding.tvContent.text.toString())
        assertEquals("定稿", Content.api.getAnswerDetails(id).blockingFirst().data.answerContent)
    }

    @Test
    fun likesTheAnswer() {
        AppHost.login(reader)
        val id = answer()
        val a = open(id)
        // The catalogue answer starts at "0" for this reader, so one tap should move the count to
        // "1" both on screen and on the server.
        assertEquals("0", a.binding.tvLike.text.toString())
        a.binding.llLike.performClick()
        AppHost.pump { a.binding.tvLike.text == "1" }
        assertEquals("1", a.binding.tvLike.text.toString())
        assertEquals(1, Content.api.getAnswerDetails(id).blockingFirst().data.like)
    }

    @Test
    fun likesAComment() {
        AppHost.login(writer)
        val id = answer()
        // The comment is written as writer so that reader, logged in next, likes someone else's
        // comment.
        Content.api.submitAnswerComment("", "说得好", id).blockingFirst()
        AppHost.login(reader)
        val a = open(id)
        comment(a).findViewById<View>(R.id.ll_like).performClick()
        AppHost.pump { comment(a).findViewById<TextView>(R.id.tv_like_num).text == "1" }
        assertEquals("1", comment(a).findViewById<TextView>(R.id.tv_like_num).text.toString())
        // single() also checks that the answer holds exactly one comment.
        assertEquals(1, Content.api.getAnswerComment("", id, 1, 20).blockingFirst().data.list.single().like)
    }

    /** A comment with three replies shows two and a link that opens all three in the sheet. */
    @Test
    fun allRepliesOpenInTheSheet() {
        AppHost.login(reader)
        val id = answer()
        // The top comment's id from the submit response becomes the first argument of the three
        // reply calls, which places them under it.
        val top = Content.api.submitAnswerComment("", "楼主", id).blockingFirst().data.id
        for (reply in listOf("甲", "乙", "丙")) Content.api.submitAnswerComment(top, reply, id).blockingFirst()
        val a = open(id)
        val row = comment(a)
        // The row's nested list is expected to hold only two of the three replies; the third is
        // reached through tv_all_comment.
        assertEquals(2, row.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)
        val all = row.findViewById<TextView>(R.id.tv_all_comment)
        assertEquals("查看全部3条评论", all.text.toString())
        all.performClick()
        AppHost.pump { a.binding.llSheetReply.visibility == View.VISIBLE }
        assertTrue(a.isSheetOpen())
        assertEquals("楼主", a.binding.tvReplyContent.text.toString())
        assertEquals("回复 3", a.binding.tvSheetReplyNum.text.toString())
        // Looks up each of the three replies by its text in rv_reply_comment, the sheet's full
        // list, not the row's shortened one.
        for (reply in listOf("甲", "乙", "丙")) Feeds.row(a.binding.rvReplyComment, reply)
    }

    /** A reply to the comment's own author shows no reply name, also after a new comment moves the rows down. */
    @Test
    fun replyNamesStayWithTheirCommentAfterANewComment() {
        AppHost.login(writer)
        val id = answer()
        val first = Content.api.submitAnswerComment("", "甲楼", id).blockingFirst().data.id
        // Each reply answers the top comment's own author: reader replies on writer's 甲楼 and
        // writer on reader's 乙楼, the case in which tv_repeat_name is expected to be GONE.
        AppHost.login(reader)
        Content.api.submitAnswerComment(first, "回甲", id).blockingFirst()
        val second = Content.api.submitAnswerComment("", "乙楼", id).blockingFirst().data.id
        AppHost.login(writer)
        Content.api.submitAnswerComment(second, "回乙", id).blockingFirst()
        val a = open(id)
        // Finds a thread by its top text rather than by position, then reads the reply-name
        // visibility of the first reply in its nested list.
        fun replyName(top: String) = Feeds.row(a.binding.recyclerview, top).findViewById<RecyclerView>(R.id.recyclerview).getChildAt(0).findViewById<View>(R.id.tv_repeat_name).visibility
        AppHost.pump { a.binding.recyclerview.childCount == 2 }
        assertEquals(listOf(View.GONE, View.GONE), listOf(replyName("甲楼"), replyName("乙楼")))
        // Posting 丙楼 from the screen adds a third top row and shifts positions. The second check
        // then shows that the hidden reply names follow their threads, not the old positions.
        a.binding.flComment.performClick()
        a.binding.etComment.setText("丙楼")
        a.binding.tvSubmit.performClick()
        AppHost.pump { a.binding.recyclerview.childCount == 3 }
        assertEquals(listOf(View.GONE, View.GONE), listOf(replyName("甲楼"), replyName("乙楼")))
    }

    @Test
    fun deletesMyOwnComment() {
        AppHost.login(reader)
        val id = answer()
        Content.api.submitAnswerComment("", "删掉我", id).blockingFirst()
        val a = open(id)
        // reader wrote this comment, so its menu is expected to hide tv_report and offer tv_del.
        comment(a).findViewById<View>(R.id.iv_more).performClick()
        assertEquals(View.GONE, Content.popup().findViewById<View>(R.id.tv_report).visibility)
        Content.popup().findViewById<View>(R.id.tv_del).performClick()
        AppHost.pump { a.binding.recyclerview.adapter!!.itemCount == 0 }
        assertEquals(0, a.binding.recyclerview.adapter!!.itemCount)
        // The heading count is expected to drop to "共0条评论" along with the list.
        assertEquals("共0条评论", a.binding.tvCommentNum.text.toString())
        assertTrue(Content.api.getAnswerComment("", id, 1, 20).blockingFirst().data.list.isEmpty())
    }

    /** Someone else's answer (share sheet) and comment (its menu) are reported; submit waits for a reason. */
    @Test
    fun reportsAnAnswerAndAComment() {
        AppHost.login(writer)
        val id = answer()
        // spam is written by writer and viewed by reader, so both the answer and this comment
        // belong to someone else and their menus are expected to hide delete.
        val spam = Content.api.submitAnswerComment("", "广告", id).blockingFirst().data.id
        AppHost.login(reader)
        val a = open(id)
        // Row 0 of the report popup is tapped below, so reportList has to be filled first.
        AppHost.pump { a.reportList.isNotEmpty() }
        a.binding.ivTitleMore.performClick()
        val sheet = AppHost.latestDialog()!!
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.ll_del).visibility)
        sheet.findViewById<View>(R.id.ll_report).performClick()
        // Submit is expected to stay disabled until a reason row is tapped.
        assertFalse(a.reportPop.tv_submit.isEnabled)
        Content.row(a.reportPop.recyclerview, 0).findViewById<View>(R.id.fl_parent).performClick()
        a.reportPop.tv_submit.performClick()
        AppHost.pump { AppHost.lastToast() == "举报成功" }
        assertEquals("举报成功", AppHost.lastToast())

        // Keeps the toast count because the second report shows the same text as the first, and
        // waiting on lastToast alone would pass at once.
        val shown = ShadowToast.shownToastCount()
        comment(a).findViewById<View>(R.id.iv_more).performClick()
        assertEquals(View.GONE, Content.popup().findViewById<View>(R.id.tv_del).visibility)
        Content.popup().findViewById<View>(R.id.tv_report).performClick()
        assertFalse(a.reportPop.tv_submit.isEnabled)
        Content.row(a.reportPop.recyclerview, 0).findViewById<View>(R.id.fl_parent).performClick()
        a.reportPop.tv_submit.performClick()
        AppHost.pump { ShadowToast.shownToastCount() > shown }
        assertEquals("举报成功", AppHost.lastToast())
        // Reads what the server stored for reports and reduces each record to type:objectId, in
        // the order they were submitted.
        val taken = JsonParser.parseString(server.records("report")).asJsonArray.map { it.asJsonObject.let { r -> "${r["type"].asString}:${r["objectId"].asString}" } }
        // The answer report is expected with type 8 and the comment report with type 7.
        assertEquals(listOf("8:$id", "7:$spam"), taken)
    }

    /** Deleting one's own answer asks first: cancel keeps it; confirming closes the page and the question's list drops it. */
    @Test
    fun deletesMyOwnAnswer() {
        AppHost.login(writer)
        val id = answer("作废")
        // QuestionDetailsActivity stays open behind the answer page so its list can be seen to
        // update. Its itemCount of 2 is the catalogue answer plus the new one.
        val d = AppHost.launch(QuestionDetailsActivity::class.java, Intent(app, QuestionDetailsActivity::class.java).putExtra("id", question))
        AppHost.pump { d.binding.recyclerview.adapter!!.itemCount == 2 }
        val a = open(id)
        a.binding.ivTitleMore.performClick()
        AppHost.latestDialog()!!.findViewById<View>(R.id.ll_del).performClick()
        // Cancelling the confirm popup and then pumping for 500 checks that the page stays open.
        Content.popup().findViewById<View>(R.id.tv_cancel).performClick()
        AppHost.pump(500)
        assertFalse(a.isFinishing)
        a.binding.ivTitleMore.performClick()
        AppHost.latestDialog()!!.findViewById<View>(R.id.ll_del).performClick()
        Content.popup().findViewById<View>(R.id.tv_sure).performClick()
        AppHost.pump { d.binding.recyclerview.adapter!!.itemCount == 1 }
        assertTrue(a.isFinishing)
        assertEquals(1, d.binding.recyclerview.adapter!!.itemCount)
        assertEquals("1条回答", d.binding.tvAnswerNumber.text.toString())
        // After the delete only the catalogue answer remains, and that is the one answer() with no
        // text resolves to.
        assertEquals(listOf(answer()), Content.api.getQuestionAnswer(1, 20, question, 2).blockingFirst().data.list.map { it.id })
    }

    @Test
    fun sharesAnAnswerLink() {
        AppHost.login(reader)
        val id = answer()
        // The expected link is H5ULR followed by share?id=<answer id>&type=8.
        open(id).binding.llShare.performClick()
        AppHost.latestDialog()!!.findViewById<View>(R.id.ll_link).performClick()
        assertEquals("复制成功", AppHost.lastToast())
        assertEquals(MyApplication.getInstance().H5ULR + "share?id=$id&type=8", clip())
    }
}
