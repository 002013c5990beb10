/*
 * Tests the message centre against a local ChainServer using two accounts. setUp has account A
 * publish a post; account B then follows A, comments on the post and likes it. Finally A's saved
 * Authorization token is put back, so the screens run as A with unread items waiting. tabs() reads
 * the tab titles, and rows() selects a tab, finds the NewsFragment whose type argument equals that
 * tab's index, and pumps until its list has children. The checks cover marking all as read, the
 * unread dot, the bell after logout, and where rows lead.
 */
package com.telveria.chainera.newscenter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.telveria.chainera.AppHost
import com.telveria.chainera.R
import com.telveria.chainera.api.RestService
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.mvp.community.FragmentCommunity
import com.telveria.chainera.mvp.login.LoginActivity
import com.telveria.chainera.mvp.main.MainActivity
import com.telveria.chainera.mvp.me.FragmentMe
import com.telveria.chainera.mvp.me.user.UserActivity
import com.telveria.chainera.mvp.newscenter.NewsActivity
import com.telveria.chainera.mvp.newscenter.NewsFragment
import com.telveria.chainera.mvp.newscenter.NewsSystemActivity
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.util.SPUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ChainServer

@RunWith(RobolectricTestRunner::class)
class NewsCenterTest {
    private lateinit var server: ChainServer
    /**
     * Id of the post A publishes in setUp; the comment row must open this id.
     */
    private lateinit var postId: String

    /** Account A publishes a post; account B follows A, comments on the post and likes it; then A's session is back. */
    @Before
    fun setUp() {
        // Each test gets its own server, stopped in tearDown.
        server = AppHost.startServer()
        MyApplication.APP_STATE = 1
        // An anonymous BasePresenter subclass exposes appService as rest, which lets setUp make
        // blocking API calls without any screen.
        val api = object : BasePresenter<IBaseView>(null) { val rest: RestService = appService }.rest
        val a = AppHost.login("13570250001")
        // Saved because logging in as B replaces the stored token; it is written back at the end
        // of setUp.
        val session = SPUtil.getInstance().get("Authorization", "")
        val forum = api.allPlate().blockingFirst().data.list[0].id
        api.publishPost("0", "第一帖", "链上见闻", "", "", forum, "", "", "1", "").blockingFirst()
        // Takes the first entry of A's first page (10 posts) as the post just published.
        postId = api.postList("1", "10", a.userId, "").blockingFirst().data.list[0].postId
        AppHost.login("13570250002")
        api.follow(a.userId).blockingFirst()
        api.submitPostComment(postId, "写得好").blockingFirst()
        api.likePostComment(postId).blockingFirst()
        SPUtil.getInstance().set("Authorization", session)
    }

    @After
    fun tearDown() = server.stop()

    private fun tabs(news: NewsActivity): List<String> {
        val tabs = news.requireViewById<TabLayout>(R.id.tablayout)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /**
     * Assumes the tab index equals the fragment's type: 0 is 评论 and 3 is 系统消息.
     */
    private fun rows(news: NewsActivity, type: Int): RecyclerView {
        news.requireViewById<TabLayout>(R.id.tablayout).getTabAt(type)!!.select()
        // Matches by the type argument because the fragment manager can hold more than one
        // NewsFragment.
        val page = news.supportFragmentManager.fragments.filterIsInstance<NewsFragment>().first { it.arguments!!.getInt("type") == type }
        val list = page.requireView().requireViewById<RecyclerView>(R.id.recyclerview)
        // pump's result is ignored here, so a list that never fills is still returned and the
        // caller's assertion fails instead.
        AppHost.pump { list.childCount > 0 }
        return list
    }

    @Test
    fun readAllClearsTheUnreadCounts() {
        val news = AppHost.launch(NewsActivity::class.java)
        assertTrue(AppHost.pump { tabs(news)[3] == "系统消息(2)" })
        assertTrue(AppHost.texts(rows(news, 0)).contains("写得好"))
        assertEquals(View.VISIBLE, rows(news, 3).getChildAt(0).requireViewById<View>(R.id.tv_num).visibility)

        news.requireViewById<View>(R.id.tv_read_all).performClick()
        assertTrue(AppHost.pump { AppHost.lastToast() == "已全部标记为已读" })
        assertEquals(listOf("评论", "点赞", "@我", "系统消息"), tabs(news))
        assertEquals(View.INVISIBLE, rows(news, 3).getChildAt(0).requireViewById<View>(R.id.tv_num).visibility)

        val again = AppHost.launch(NewsActivity::class.java)
        AppHost.pump(1500)
        assertEquals(listOf("评论", "点赞", "@我", "系统消息"), tabs(again))
    }

    @Test
    fun meTabShowsTheUnreadDotOnFirstOpening() {
        val main = AppHost.launch(MainActivity::class.java)
        assertTrue(AppHost.pump { AppHost.shownFragments(main).filterIsInstance<FragmentCommunity>().any { it.binding.tvMsgNum.isShown } })
        main.requireViewById<View>(R.id.cl_tab4).performClick()
        assertTrue(AppHost.pump { AppHost.shownFragments(main).filterIsInstance<FragmentMe>().any { it.binding.tvMsgNum.isShown } })
    }

    /** 退出登录 takes the last account's count off the bell when the main screen shows again. */
    @Test
    fun logoutClearsTheBell() {
        val main = AppHost.launch(MainActivity::class.java)
        // Yields null while no FragmentCommunity is shown, so the conditions compare with true or
        // false explicitly and null satisfies neither.
        fun bell(a: MainActivity) = AppHost.shownFragments(a).filterIsInstance<FragmentCommunity>().firstOrNull()?.binding?.tvMsgNum
        assertTrue(AppHost.pump { bell(main)?.isShown == true })
        val user = AppHost.launch(UserActivity::class.java)
        user.requireViewById<View>(R.id.tv_logout).performClick()
        // Confirming commonPop is what logs out; the test then expects LoginActivity to be reached
        // with operationTag -1.
        user.commonPop.tv_sure.performClick()
        assertEquals(-1, AppHost.reach(user, LoginActivity::class.java)!!.intent.getIntExtra("operationTag", 0))
        val again = AppHost.launch(MainActivity::class.java)
        assertTrue(AppHost.pump { bell(again)?.isShown == false })
    }

    @Test
    fun rowsOpenTheirTargets() {
        val news = AppHost.launch(NewsActivity::class.java)
        assertTrue(AppHost.pump { tabs(news)[3] == "系统消息(2)" })
        rows(news, 0).getChildAt(0).requireViewById<View>(R.id.iv_reply).performClick()
        val post = shadowOf(news).nextStartedActivity
        assertEquals(PostDetailsActivity::class.java.name, post.component!!.className)
        assertEquals(postId, post.getStringExtra("id"))
        assertTrue(post.getBooleanExtra("scrollToComment", false))

        rows(news, 3).getChildAt(0).requireViewById<View>(R.id.ll_system_parent).performClick()
        assertEquals("系统消息", tabs(news)[3])
        val thread = shadowOf(news).nextStartedActivity
        assertEquals(NewsSystemActivity::class.java.name, thread.component!!.className)
        val notices = AppHost.launch(NewsSystemActivity::class.java, thread)
        assertTrue(AppHost.pump { AppHost.texts(notices.window.decorView).any { it.endsWith(" 关注了你") } })
    }
}
