/*
 * Drives the search screen under Robolectric against a local server started for each test,
 * checking result sections and their counts, hot words, search history, paging of the user list,
 * follow buttons and the screens that result rows open. Tests reach the screen either through
 * open() or by following the community tab's search button. The screen is stored in s, which the
 * view helpers v, rv and tv always read, so after a second open() they see only the newest screen.
 * search() is the one way queries run, and it waits until every result list has settled before the
 * asserts read rows.
 */
package com.telveria.chainera.feeds

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telveria.chainera.AppHost
import com.telveria.chainera.R
import com.telveria.chainera.mvp.community.FragmentCommunity
import com.telveria.chainera.mvp.community.FragmentCommunityInner
import com.telveria.chainera.mvp.main.MainActivity
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.mvp.question.QuestionDetailsActivity
import com.telveria.chainera.mvp.search.PlatePostActivity
import com.telveria.chainera.mvp.search.SearchActivity
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ChainServer

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private lateinit var server: ChainServer
    /**
     * The property is lateinit, so reading it through v, rv or tv before open() or an explicit
     * launch throws.
     */
    private lateinit var s: SearchActivity

    @Before
    fun setUp() {
        server = Feeds.start()
    }

    @After
    fun tearDown() = server.stop()

    private fun open(): SearchActivity {
        s = AppHost.launch(SearchActivity::class.java)
        // Gives the new screen time to load before a test reads it; tests that need the hot list
        // filled still wait for it on their own.
        AppHost.pump(300)
        return s
    }

    private fun v(id: Int): View = s.findViewById(id)
    private fun rv(id: Int): RecyclerView = s.findViewById(id)
    /**
     * Returns the text as a plain String, so assertions compare against literals such as "用户（7）"
     * whatever CharSequence type the view holds.
     */
    private fun tv(id: Int) = s.findViewById<TextView>(id).text.toString()

    /** Searches [word] from a cleared field (which hides the last results) and waits for the new result rows. */
    private fun search(word: String) {
        v(R.id.iv_et_del).performClick()
        s.findViewById<EditText>(R.id.et_search).setText(word)
        v(R.id.tv_search).performClick()
        // The five section lists are looked up once and the wait below checks all of them, so a
        // query that fills only some sections still finishes.
        val lists = listOf(R.id.rv_user, R.id.rv_forum, R.id.rv_article, R.id.rv_post, R.id.rv_question).map { rv(it) }
        // A list counts as settled when its adapter is empty, or when it has laid-out children and
        // no pending layout, so Feeds.row can find bound rows right after. For an empty word the
        // results panel stays GONE and this condition is never met; the Boolean result is not
        // checked, so the call still returns.
        AppHost.pump { v(R.id.ll_searchResult).isShown && lists.all { it.adapter!!.itemCount == 0 || it.childCount > 0 && !it.isLayoutRequested } }
    }

    @Test
    fun searchShowsEachSectionWithItsCountAndIgnoresAnEmptyQuery() {
        val main = AppHost.launch(MainActivity::class.java)
        // Waits for the community fragment because the search button lives in that fragment's
        // binding.
        AppHost.pump { Feeds.shown<FragmentCommunity>(main) != null }
        // Called before the click so that the Feeds.started(SearchActivity) call that follows
        // reads the Intent this click starts; that Intent then launches the search screen.
        Feeds.started()
        Feeds.shown<FragmentCommunity>(main)!!.binding.vSearch.performClick()
        s = AppHost.launch(SearchActivity::class.java, Feeds.started(SearchActivity::class.java))
        // An empty query must show neither results nor history.
        search("")
        assertEquals(View.GONE, v(R.id.ll_searchResult).visibility)
        assertEquals(View.GONE, v(R.id.ll_history).visibility)
        search("区块链")
        // Each count is a label plus full-width parentheses; for example, two matching questions
        // give "问答（2）".
        assertEquals(listOf("板块（1）", "文章（1）", "帖子（1）", "问答（2）"),
            listOf(R.id.tv_forumCount, R.id.tv_articleCount, R.id.tv_postCount, R.id.tv_questionCount).map { tv(it) })
        // No account has logged in during this test, and the user section is GONE.
        assertEquals(View.GONE, v(R.id.ll_users).visibility)
        val title = Feeds.row(rv(R.id.rv_article), "区块链入门").findViewById<TextView>(R.id.tv_title).text as android.text.Spanned
        // The article title is read as Spanned and must carry at least one span; Any::class.java
        // matches every span type.
        assertTrue(title.getSpans(0, title.length, Any::class.java).isNotEmpty())
    }

    @Test
    fun hotWordsAndHistoryChipsSearchAgain() {
        open()
        // One search, then a fresh screen, so the hot and history lists come from what that search
        // stored.
        search("区块链")
        open()
        // The hot list fills asynchronously, so the test waits for its first row rather than
        // relying on open()'s fixed pump.
        AppHost.pump { Feeds.rows(rv(R.id.rv_hot)).isNotEmpty() }
        assertEquals(listOf("区块链"), AppHost.texts(rv(R.id.rv_hot)))
        assertEquals(listOf("区块链"), AppHost.texts(rv(R.id.rv_history)))
        // Tapping a history chip fills the field with its word and searches again; the question
        // count matching the earlier search shows that the same results came back.
        Feeds.rows(rv(R.id.rv_history))[0].findViewById<View>(R.id.tv_title).performClick()
        AppHost.pump { v(R.id.ll_searchResult).visibility == View.VISIBLE }
        assertEquals("区块链", tv(R.id.et_search))
        assertEquals("问答（2）", tv(R.id.tv_questionCount))
    }

    @Test
    fun clearingHistoryAsksFirst() {
        open()
        search("共识")
        open()
        // A lambda, so each call reads the newest popup; the second delete click shows a popup of
        // its own.
        val pop = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView }
        v(R.id.iv_history_del).performClick()
        assertEquals("是否确认删除", pop().findViewById<TextView>(R.id.tv_content).text)
        pop().findViewById<View>(R.id.tv_cancel).performClick()
        assertEquals(View.VISIBLE, v(R.id.ll_history).visibility)
        v(R.id.iv_history_del).performClick()
        pop().findViewById<View>(R.id.tv_sure).performClick()
        assertEquals(View.GONE, v(R.id.ll_history).visibility)
        // Reopening the screen shows that the clear was stored, not only hidden.
        open()
        assertEquals(View.GONE, v(R.id.ll_history).visibility)
    }

    private fun sevenUsers() {
        // Seven phones, 13700000001 to 13700000007, each log in once, and the "链友" search must
        // count all seven.
        for (i in 1..7) Feeds.login("1370000000$i")
        open()
        search("链友")
        assertEquals("用户（7）", tv(R.id.tv_userCount))
    }

    @Test
    fun moreLoadsTheNextPageAndCollapseFoldsBackToFive() {
        sevenUsers()
        val users = rv(R.id.rv_user)
        // The 查看更多/收起 toggle sits in the last row, so the lambda looks it up again after each
        // click changes the rows.
        val more = { Feeds.rows(users).last().findViewById<TextView>(R.id.tv_more) }
        assertEquals(5, users.adapter!!.itemCount)
        assertEquals("查看更多", more().text)
        more().performClick()
        // Expanding goes from the first page of five rows to all seven users.
        AppHost.pump { users.adapter!!.itemCount == 7 }
        assertEquals("收起", more().text)
        more().performClick()
        // Collapsing and expanding again need only a short pump; the third click brings all seven
        // rows back.
        AppHost.pump(100)
        assertEquals(5, users.adapter!!.itemCount)
        more().performClick()
        AppHost.pump(100)
        assertEquals(7, users.adapter!!.itemCount)
    }

    /** 查看更多 after the field was changed without a new search lists the next rows, though they lack the old word. */
    @Test
    fun moreAfterEditingTheFieldListsRowsWithoutTheOldWord() {
        // Twelve accounts, whose phones end in 10 to 15 and 20 to 25.
        for (i in listOf(10..15, 20..25).flatten()) Feeds.login("137000000$i")
        open()
        search("链友001")
        val users = rv(R.id.rv_user)
        // Only the field changes and no search click follows, so the results panel still holds the
        // first query's rows when 查看更多 is pressed.
        s.findViewById<EditText>(R.id.et_search).setText("链友002")
        Feeds.rows(users).last().findViewById<TextView>(R.id.tv_more).performClick()
        // pump's Boolean result is asserted, so the test fails if the list never grows past five
        // rows.
        assertTrue(AppHost.pump { users.adapter!!.itemCount > 5 })
    }

    @Test
    fun followUserAndPlateFromResults() {
        sevenUsers()
        // Looked up afresh on each call, because a follow click can rebind the row.
        val row = { Feeds.row(rv(R.id.rv_user), "链友0001").findViewById<TextView>(R.id.tv_follow) }
        row().performClick()
        // Each click flips the label between 已关注 and 关注 once the server replies, and the test
        // waits for each change.
        AppHost.pump { row().text == "已关注" }
        assertEquals("已关注", row().text)
        row().performClick()
        AppHost.pump { row().text == "关注" }
        assertEquals("关注", row().text)
        search("Web3")
        val plate = { Feeds.row(rv(R.id.rv_forum), "Web3").findViewById<TextView>(R.id.tv_follow) }
        plate().performClick()
        AppHost.pump { plate().text == "已关注" }
        // Checks the server side too: the followed-forum endpoint's JSON must now contain Web3.
        assertTrue(Feeds.api("/forum/user/followed/get").contains("\"name\":\"Web3\""))
    }

    @Test
    fun plateResultOpensThatPlatesFeed() {
        // Given only a title and no id extra, PlatePostActivity is already finishing after create.
        assertTrue(Robolectric.buildActivity(PlatePostActivity::class.java, Intent().putExtra("title", "公链生态")).create().get().isFinishing)
        open()
        search("公链")
        Feeds.started()
        Feeds.row(rv(R.id.rv_forum), "公链生态").findViewById<View>(R.id.cl_parent).performClick()
        val i = Feeds.started(PlatePostActivity::class.java)!!
        // The forum row passes the plate id as a String extra; for 公链生态 that id is "11".
        assertEquals("11", i.getStringExtra("id"))
        val p = AppHost.launch(PlatePostActivity::class.java, i)
        var list: RecyclerView? = null
        // list is assigned inside the wait, so it holds the inner fragment's RecyclerView once
        // that fragment exists; the wait ends when that feed shows exactly one row.
        AppHost.pump { list = p.supportFragmentManager.fragments.filterIsInstance<FragmentCommunityInner>().firstOrNull()?.view?.findViewById(R.id.recyclerview); list?.childCount == 1 }
        assertEquals(listOf("欢迎来到链时代社区！"), Feeds.rows(list!!).map { it.findViewById<TextView>(R.id.tv_title).text.toString() })
    }

    @Test
    fun resultRowsOpenTheirDetails() {
        Feeds.login("13700000001")
        open()
        search("区块链")
        Feeds.started()
        Feeds.row(rv(R.id.rv_article), "区块链入门").findViewById<View>(R.id.cl_parent).performClick()
        // Articles open PostDetailsActivity with type 1 and ordinary posts with type 0; -1 is only
        // the default returned for a missing extra.
        assertEquals(1, Feeds.started(PostDetailsActivity::class.java)!!.getIntExtra("type", -1))
        Feeds.row(rv(R.id.rv_post), "欢迎来到").findViewById<View>(R.id.cl_parent).performClick()
        val post = Feeds.started(PostDetailsActivity::class.java)!!
        assertEquals(0, post.getIntExtra("type", -1))
        assertTrue(post.getStringExtra("id")!!.isNotEmpty())
        Feeds.row(rv(R.id.rv_question), "零基础").findViewById<View>(R.id.cl_parent).performClick()
        assertTrue(Feeds.started(QuestionDetailsActivity::class.java)!!.getStringExtra("id")!!.isNotEmpty())
        // A second search reaches the user section; the login before open() is what makes 链友0001 a
        // match.
        search("链友")
        Feeds.row(rv(R.id.rv_user), "链友0001").findViewById<View>(R.id.cl_parent).performClick()
        assertTrue(Feeds.started(MyUserInfoActivity::class.java)!!.getStringExtra("userId")!!.isNotEmpty())
    }

    @Test
    fun historyKeepsTheTenNewestAndARepeatStaysInPlace() {
        open()
        // Eleven searches, 词1 to 词11, then 词5 again.
        for (i in 1..11) search("词$i")
        search("词5")
        open()
        // Expects 词11 down to 词2, which is ten entries with the newest first. 词1 fell off, and the
        // repeated 词5 kept its seventh place instead of moving to the front.
        assertEquals((11 downTo 2).map { "词$it" }, AppHost.texts(rv(R.id.rv_history)))
    }
}
