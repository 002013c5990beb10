/*
 * Robolectric tests that drive MainActivity, its home page and the screens it opens against a
 * local ChainServer, asserting on shown fragments, row texts, toasts and started intents. setUp
 * runs Feeds.start, which clears the EventBus default instance and the category and plate tables
 * and then starts the server; tearDown stops it. Tests log users in with Feeds.login and seed
 * server state with Feeds.api before launching any screen. The home helper waits until the
 * server's categories reach FragmentHome, and news selects a tab by its title. Before an action
 * whose intent is checked, Feeds.started() with no argument drains earlier intents, so the next
 * call sees only that action's launches.
 */
package com.telveria.chainera.feeds

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.telveria.chainera.AppHost
import com.telveria.chainera.R
import com.telveria.chainera.entity.CategoryEntity
import com.telveria.chainera.entity.db.AppDataBase
import com.telveria.chainera.mvp.chaincourse.ChainCourseActivity
import com.telveria.chainera.mvp.community.FragmentCommunity
import com.telveria.chainera.mvp.home.FragmentHome
import com.telveria.chainera.mvp.home.chainnews.FragmentChainNews
import com.telveria.chainera.mvp.login.LoginActivity
import com.telveria.chainera.mvp.main.MainActivity
import com.telveria.chainera.mvp.me.FragmentMe
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.base.MessageWrap
import com.telveria.chainera.entity.ColumnEntity
import com.telveria.chainera.mvp.home.TypeArticleActivity
import com.telveria.chainera.mvp.home.follow.FragmentFollow
import com.telveria.chainera.mvp.me.column.ColumnDetailsActivity
import com.telveria.chainera.mvp.me.column.FragmentColumn
import com.telveria.chainera.mvp.me.column.FragmentColumnInner
import com.telveria.chainera.mvp.me.follow.MoreUserActivity
import com.telveria.chainera.mvp.me.follow.MyFollowActivity
import com.telveria.chainera.mvp.me.user.UserActivity
import com.telveria.chainera.mvp.newscenter.NewsActivity
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity
import com.youth.banner.Banner
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.ChainServer
import xyz.doikki.videoplayer.player.VideoView

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    /**
     * Assigned in setUp for each test so that tearDown stops the same server.
     */
    private lateinit var server: ChainServer

    @Before
    fun setUp() {
        // Must run before any activity starts: it clears the EventBus default instance and the
        // Room tables that would otherwise carry over from an earlier test in the sandbox.
        server = Feeds.start()
    }

    @After
    fun tearDown() = server.stop()

    private fun home(): Pair<MainActivity, FragmentHome> {
        // Each call launches a new MainActivity, so a home fetched after a login rebuilds its tabs
        // for the logged-in user.
        val main = AppHost.launch(MainActivity::class.java)
        main.findViewById<View>(R.id.cl_tab1).performClick()
        var home: FragmentHome? = null
        // "行业资讯" is one of the server's categories, so once it is in titleList the category tabs
        // have loaded. If the fragment never shows, home stays null and home!! throws.
        AppHost.pump { home = Feeds.shown<FragmentHome>(main); home?.titleList?.contains("行业资讯") == true }
        return main to home!!
    }

    private fun tabs(t: TabLayout) = (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() }

    /**
     * titleList and fragmentList are read by the same index. A title that is missing gives indexOf
     * -1 and getTabAt(-1) returns null, so the !! throws. The cast fits only category-style pages,
     * not 关注 or 专栏.
     */
    private fun news(home: FragmentHome, title: String): RecyclerView {
        home.binding.tablayout.getTabAt(home.titleList.indexOf(title))!!.select()
        val f = home.fragmentList[home.titleList.indexOf(title)] as FragmentChainNews
        val rv = f.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // Returns once at least one row is attached, so callers can read texts or call Feeds.row
        // without waiting again.
        AppHost.pump { Feeds.rows(rv).isNotEmpty() }
        return rv
    }

    @Test
    fun bottomTabsSwitchPagesAndGateCourseAndMe() {
        val main = AppHost.launch(MainActivity::class.java)
        // Without a click the app opens on FragmentCommunity, as the next assertion checks.
        AppHost.pump(1000)
        assertNotNull(Feeds.shown<FragmentCommunity>(main))
        main.findViewById<View>(R.id.cl_tab1).performClick()
        AppHost.pump(500)
        assertNotNull(Feeds.shown<FragmentHome>(main))
        // Drains intents from launch so each loop pass sees only its own LoginActivity.
        Feeds.started()
        // While logged out, tabs 3 and 4 each toast "请先登录" and start LoginActivity with
        // operationTag 1. Home stays shown afterwards, so neither tab switches the page.
        for (tab in listOf(R.id.cl_tab3, R.id.cl_tab4)) {
            main.findViewById<View>(tab).performClick()
            AppHost.pump(300)
            assertEquals("请先登录", AppHost.lastToast())
            assertEquals(1, Feeds.started(LoginActivity::class.java)!!.getIntExtra("operationTag", 0))
        }
        assertNotNull(Feeds.shown<FragmentHome>(main))
        assertEquals("未登录", main.findViewById<android.widget.TextView>(R.id.tv_tab4).text)

        Feeds.login("13800000001")
        // A fresh MainActivity is launched after login and tab 4's label is then expected to read
        // "我的" instead of "未登录".
        val main2 = AppHost.launch(MainActivity::class.java)
        main2.findViewById<View>(R.id.cl_tab3).performClick()
        // No pump is needed here: the course tab starts ChainCourseActivity during the click
        // itself.
        assertNotNull(Feeds.started(ChainCourseActivity::class.java))
        main2.findViewById<View>(R.id.cl_tab4).performClick()
        AppHost.pump(500)
        assertNotNull(Feeds.shown<FragmentMe>(main2))
        assertEquals("我的", main2.findViewById<android.widget.TextView>(R.id.tv_tab4).text)
    }

    @Test
    fun startTabLitIsTheShownPage() {
        val main = AppHost.launch(MainActivity::class.java)
        AppHost.pump { Feeds.shown<FragmentCommunity>(main) != null }
        // A tab counts as lit when its text colour equals colorPrimary. Exactly one label, "链圈",
        // must match, and the icons must be icon_tab1 and icon_tab2_c.
        val lit = listOf(R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab4).map { main.findViewById<TextView>(it) }
            .filter { it.currentTextColor == main.getColor(R.color.colorPrimary) }.map { it.text.toString() }
        assertEquals(listOf("链圈"), lit)
        val icons = listOf(R.id.iv_tab1, R.id.iv_tab2).map { shadowOf(main.findViewById<ImageView>(it).drawable).createdFromResId }
        assertEquals(listOf(R.mipmap.icon_tab1, R.mipmap.icon_tab2_c), icons)
    }

    /** Logged out, home opens on 推荐; logging out while on the last tab leaves the rebuilt tabs on one that exists. */
    @Test
    fun homeOpensOnRecommendedAndLogoutFromTheLastTabKeepsATab() {
        val (_, out) = home()
        // vp.currentItem indexes titleList, so this reads the title of the page on show.
        assertEquals("推荐", out.titleList[out.binding.vp.currentItem])
        Feeds.login("13800000001")
        // After login the rebuilt home holds a "关注" tab that the later pump expects to vanish on
        // logout.
        val (_, home) = home()
        home.binding.tablayout.getTabAt(home.titleList.size - 1)!!.select()
        val last = home.titleList.last()
        val user = AppHost.launch(UserActivity::class.java)
        user.requireViewById<View>(R.id.tv_logout).performClick()
        // Logout goes through the confirm pop's tv_sure, so both clicks are needed.
        user.commonPop.tv_sure.performClick()
        // Waits until "关注" is gone and the tab count again equals titleList. If the last title sat
        // at index n-1 of n titles, it sits at n-2 of the n-1 left, and the next line checks the
        // pager moved with it.
        assertTrue(AppHost.pump { "关注" !in home.titleList && home.binding.tablayout.tabCount == home.titleList.size })
        assertEquals(last, home.titleList[home.binding.vp.currentItem])
    }

    @Test
    fun recommendedFeedListsArticlesAndPinnedTicker() {
        val (_, home) = home()
        val rv = news(home, "推荐")
        val texts = AppHost.texts(rv)
        for (t in listOf("区块链入门：什么是分布式账本", "一文读懂共识机制", "智能合约第一课：合约的结构")) assertTrue(t, texts.contains(t))
        val f = home.fragmentList[home.titleList.indexOf("推荐")] as FragmentChainNews
        // getLoopText lists the pinned ticker's titles, and exactly one article is expected there.
        assertEquals(listOf("区块链入门：什么是分布式账本"), f.getLoopText())
        Feeds.started()
        // The ticker opens PostDetailsActivity with type 1 and fromLocation "置顶推荐". The row click
        // below must give the same type.
        f.requireView().findViewById<View>(R.id.ltv_top).performClick()
        val i = Feeds.started(PostDetailsActivity::class.java)!!
        assertEquals(1, i.getIntExtra("type", -1))
        assertEquals("置顶推荐", i.getStringExtra("fromLocation"))
        // Feeds.row scrolls step by step until a row with that text is attached, so articles below
        // the fold can still be clicked.
        Feeds.row(rv, "一文读懂共识机制").findViewById<View>(R.id.ll_parent).performClick()
        assertEquals(1, Feeds.started(PostDetailsActivity::class.java)!!.getIntExtra("type", -1))
    }

    @Test
    fun recommendedFeedShowsTheServersBannerAndATapOpensItsTarget() {
        val (_, home) = home()
        val banner = (home.fragmentList[home.titleList.indexOf("推荐")] as FragmentChainNews).requireView().findViewById<Banner<*, *>>(R.id.banner)
        news(home, "推荐")
        // realCount counts the server's banner items without the loop copies, and isShown makes
        // sure the 推荐 page is actually visible.
        assertTrue(AppHost.pump { banner.realCount == 1 && banner.isShown })
        // ViewPager2's first child is its inner RecyclerView, so the holder at currentItem is the
        // banner page on screen. A banner tap must give type 0, where articles give 1.
        Feeds.started()
        (banner.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(banner.viewPager2.currentItem)!!.itemView.performClick()
        val i = Feeds.started(PostDetailsActivity::class.java)!!
        assertEquals(0, i.getIntExtra("type", -1))
        assertEquals("链讯-Banner", i.getStringExtra("fromLocation"))
        // Opening details with the same intent checks that it carries enough to load the post's
        // title from the server.
        val d = AppHost.launch(PostDetailsActivity::class.java, i)
        assertTrue(AppHost.pump { d.findViewById<TextView>(R.id.tv_title).text == "欢迎来到链时代社区！" })
    }

    @Test
    fun paidColumnVideoPlaysInItsRowAndThePreviewEndsInTheSubscribeDialog() {
        val (_, home) = home()
        val frame = Feeds.row(news(home, "推荐"), "智能合约第一课").findViewById<ViewGroup>(R.id.fl_video)
        frame.performClick()
        // Tapping the frame puts a VideoView in as its first child, and the preview ending later
        // brings up a dialog.
        assertTrue(AppHost.pump { frame.getChildAt(0) is VideoView })
        assertTrue(AppHost.pump { AppHost.latestDialog()?.isShowing == true })
        val tip = AppHost.latestDialog()!!.window!!.decorView
        assertTrue(AppHost.texts(tip).contains("该内容属于付费专栏，订阅后可观看完整内容"))
        Feeds.started()
        // Confirming the subscribe dialog while logged out toasts and starts LoginActivity.
        tip.findViewById<View>(R.id.tv_sure).performClick()
        assertEquals("请先登录", AppHost.lastToast())
        assertNotNull(Feeds.started(LoginActivity::class.java))
    }

    @Test
    fun newsImagesOpenTheViewerAtTheTappedOne() {
        Feeds.login("13800000001")
        // Applies as creator and then has the server approve the review, which the publish call
        // that follows needs.
        Feeds.api("/creator/auth/apply", "worksSs", "/files/works.png")
        server.review("creator", "13800000001", true, "")
        // coverImg is comma separated, so the article has three images and its row shows iv1 to
        // iv3.
        Feeds.api("/article/user/publish", "title", "三张图", "content", "看图", "coverImg", "/files/a.png,/files/b.png,/files/c.png")
        val (_, home) = home()
        Feeds.row(news(home, "推荐"), "三张图").findViewById<View>(R.id.iv3).performClick()
        AppHost.pump(200)
        // Tapping iv3 opens the viewer on the third of three, shown as "3/3".
        assertTrue(AppHost.texts(AppHost.latestDialog()!!.window!!.decorView).contains("3/3"))
    }

    @Test
    fun categoryTabsComeFromRoomThenServerAndFilterArticles() {
        // A stale category with id 9 is seeded so the checks below show that the server list
        // replaces it both in the tabs and in Room.
        AppDataBase.getInstance().categoryDao().save(listOf(CategoryEntity(9, "旧分类", 0)))
        val (_, home) = home()
        // "推荐" and "专栏" come first, then the four server categories, with no "旧分类".
        assertEquals(listOf("推荐", "专栏", "行业资讯", "技术解读", "政策法规", "人物访谈"), tabs(home.binding.tablayout))
        assertEquals(listOf("行业资讯", "技术解读", "政策法规", "人物访谈"),
            AppDataBase.getInstance().categoryDao().getCategoryList().sortedBy { it.sortNum }.map { it.categoryName })
        // The 技术解读 page must hold the consensus article but not the contract one, so each category
        // page filters articles.
        val texts = AppHost.texts(news(home, "技术解读"))
        assertTrue(texts.contains("一文读懂共识机制"))
        assertTrue(!texts.contains("智能合约第一课：合约的结构"))
    }

    private fun followFeed(): Pair<String, View> {
        // The two other users log in first only so that they exist and their ids are known. The
        // last login leaves 13800000001 as the caller for the api calls.
        val u2 = Feeds.login("13900000002")
        val u1 = Feeds.login("13900000001")
        Feeds.login("13800000001")
        Feeds.api("/user/follow", "userId", u1)
        Feeds.api("/user/follow", "userId", u2)
        val (_, home) = home()
        assertEquals(listOf("关注", "推荐", "专栏"), home.titleList.take(3))
        home.binding.tablayout.getTabAt(0)!!.select()
        val v = (home.fragmentList[0] as FragmentFollow).requireView()
        // Waits for five content rows and three strip entries: two followed users plus "关注更多".
        AppHost.pump { Feeds.rows(v.findViewById(R.id.recyclerview)).size == 5 && Feeds.rows(v.findViewById(R.id.rv_follow)).size == 3 }
        return u2 to v
    }

    @Test
    fun followTabListsFollowedUsersAndTheirContent() {
        val (_, v) = followFeed()
        // The strip lists "小链老师" first, and the strip test reads top[0] as u2, the user followed
        // last.
        assertEquals(listOf("小链老师", "链时代官方", "关注更多"), AppHost.texts(v.findViewById(R.id.rv_follow)))
        val texts = AppHost.texts(v.findViewById(R.id.recyclerview))
        for (t in listOf("欢迎来到链时代社区！", "备考第一天打卡", "分享一份学习资料清单", "一文读懂共识机制")) assertTrue(t, texts.contains(t))
    }

    @Test
    fun followFeedLikesCollectsAndUnfollowDropsAllRowsOfThatUser() {
        val (u2, v) = followFeed()
        val rv = v.findViewById<RecyclerView>(R.id.recyclerview)
        Feeds.row(rv, "备考第一天打卡").findViewById<View>(R.id.ll_like).performClick()
        // Rows are rebound after the server answers, so each check fetches the row again instead
        // of keeping the old view.
        AppHost.pump { Feeds.row(rv, "备考第一天打卡").findViewById<android.widget.TextView>(R.id.tv_like).text == "1" }
        assertEquals("1", Feeds.row(rv, "备考第一天打卡").findViewById<android.widget.TextView>(R.id.tv_like).text)
        Feeds.row(rv, "备考第一天打卡").findViewById<View>(R.id.ll_collect).performClick()
        AppHost.pump { Feeds.row(rv, "备考第一天打卡").findViewById<android.widget.TextView>(R.id.tv_collect).text == "1" }
        assertEquals("1", Feeds.row(rv, "备考第一天打卡").findViewById<android.widget.TextView>(R.id.tv_collect).text)
        // Unfollowing from one of u2's posts must remove both of u2's rows, leaving three, and
        // drop u2 from the strip.
        Feeds.row(rv, "分享一份学习资料清单").findViewById<View>(R.id.tv_follow).performClick()
        AppHost.pump { Feeds.rows(rv).size == 3 }
        val texts = AppHost.texts(rv)
        assertTrue(!texts.contains("备考第一天打卡") && !texts.contains("分享一份学习资料清单") && texts.contains("一文读懂共识机制"))
        assertEquals(listOf("链时代官方", "关注更多"), AppHost.texts(v.findViewById(R.id.rv_follow)))
        // Checks the server too: the first page of follows must no longer contain u2's id.
        assertTrue(!Feeds.api("/user/follow/get", "pageIndex", "1", "pageSize", "5", "type", "1").contains("\"id\":\"$u2\""))
    }

    @Test
    fun followStripOpensProfilesMoreUsersAndMyFollows() {
        val (u2, v) = followFeed()
        val top = Feeds.rows(v.findViewById(R.id.rv_follow))
        Feeds.started()
        top[0].findViewById<View>(R.id.ll_parent).performClick()
        assertEquals(u2, Feeds.started(MyUserInfoActivity::class.java)!!.getStringExtra("userId"))
        // Index 2 is the trailing "关注更多" entry, not a user.
        top[2].findViewById<View>(R.id.ll_parent).performClick()
        assertNotNull(Feeds.started(MoreUserActivity::class.java))
        v.findViewById<View>(R.id.tv_my_follow).performClick()
        assertNotNull(Feeds.started(MyFollowActivity::class.java))
    }

    @Test
    fun columnTabsFilterByPayAndOpenDetails() {
        val (_, home) = home()
        home.binding.tablayout.getTabAt(home.titleList.indexOf("专栏"))!!.select()
        val col = home.fragmentList[home.titleList.indexOf("专栏")] as FragmentColumn
        val tabs = col.requireView().findViewById<TabLayout>(R.id.tablayout)
        // The tab at position i must hold the FragmentColumnInner whose "pay" argument is 0, 2 and
        // 1 in turn. The pages are found through the activity's fragment manager by that argument.
        val shown = listOf(0, 2, 1).mapIndexed { i, pay ->
            tabs.getTabAt(i)!!.select()
            val page = col.requireActivity().supportFragmentManager.fragments.filterIsInstance<FragmentColumnInner>().first { it.arguments!!.getInt("pay") == pay }
            val rv = page.requireView().findViewById<RecyclerView>(R.id.recyclerview)
            AppHost.pump { Feeds.rows(rv).isNotEmpty() }
            rv
        }
        val texts = shown.map { AppHost.texts(it).joinToString() }
        // The first page lists both columns; the second and third pages each list only one, so
        // every page filters by its pay value.
        assertTrue(texts[0], texts[0].contains("区块链十讲") && texts[0].contains("智能合约实战"))
        assertTrue(texts[1], texts[1].contains("智能合约实战") && !texts[1].contains("区块链十讲"))
        assertTrue(texts[2], texts[2].contains("区块链十讲") && !texts[2].contains("智能合约实战"))
        Feeds.started()
        Feeds.rows(shown[1])[0].findViewById<View>(R.id.root_view).performClick()
        // The first row of the second page opens ColumnDetailsActivity with that column as the
        // parcelable "columnBean".
        assertEquals("智能合约实战", (Feeds.started(ColumnDetailsActivity::class.java)!!.getParcelableExtra<ColumnEntity>("columnBean")!!).columnName)
    }

    @Test
    fun messageIconIsGatedAndOpensMessageCentre() {
        val (_, home) = home()
        Feeds.started()
        home.binding.ivMsg.performClick()
        assertEquals("请先登录", AppHost.lastToast())
        assertNotNull(Feeds.started(LoginActivity::class.java))
        Feeds.login("13800000001")
        // The same home instance is reused after login, so the login check happens at click time
        // and the message centre opens with "链讯顶部".
        home.binding.ivMsg.performClick()
        assertEquals("链讯顶部", Feeds.started(NewsActivity::class.java)!!.getStringExtra("fromLocation"))
    }

    @Test
    fun unreadBadgeShowsServerCountAndCapsAt99() {
        val me = Feeds.login("13800000001")
        // A second user follows the first to create unread messages, and logging back in makes the
        // first user the reader again.
        Feeds.login("13800000002")
        Feeds.api("/user/follow", "userId", me)
        Feeds.login("13800000001")
        val (main, home) = home()
        val community = main.supportFragmentManager.fragments.filterIsInstance<FragmentCommunity>().first()
        // The server's unread count shows first as "2".
        AppHost.pump { home.binding.tvMsgNum.text == "2" }
        assertEquals("2", home.binding.tvMsgNum.text)
        // A sticky MessageWrap with code 9 and total 150 must show as "99+" on both home and
        // community, since 150 is over 99.
        EventBus.getDefault().postSticky(MessageWrap(9, hashMapOf<String, Any>("total" to 150)))
        AppHost.pump(200)
        assertEquals("99+", home.binding.tvMsgNum.text)
        assertEquals("99+", community.binding.tvMsgNum.text)
    }

    @Test
    fun goTabExtraSwitchesToHomeColumns() {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHost.pump(1500)
        // newIntent redelivers to the running activity. goTab 0 with toColumn true is expected to
        // land home on pager index 2.
        c.newIntent(Intent().putExtra("fromPush", 2).putExtra("goTab", 0).putExtra("toColumn", true))
        AppHost.pump(500)
        val home = Feeds.shown<FragmentHome>(c.get())!!
        assertEquals(2, home.binding.vp.currentItem)
    }

    @Test
    fun typeArticlePageListsHotAndSearchesItsCategory() {
        // Without an "id" extra the activity finishes during create.
        assertTrue(Robolectric.buildActivity(TypeArticleActivity::class.java, Intent().putExtra("title", "技术解读")).create().get().isFinishing)
        val a = AppHost.launch(TypeArticleActivity::class.java, Intent().putExtra("title", "技术解读").putExtra("id", "2").putExtra("categoryName", "技术解读"))
        val rv = a.findViewById<RecyclerView>(R.id.recyclerview)
        // Waits for two hot rows in rv_top and two article rows in the category list.
        AppHost.pump { Feeds.rows(rv).size == 2 && Feeds.rows(a.findViewById(R.id.rv_top)).size == 2 }
        assertTrue(AppHost.texts(rv).containsAll(listOf("区块链入门：什么是分布式账本", "一文读懂共识机制")))
        val et = a.findViewById<android.widget.EditText>(R.id.et_search)
        et.setText("共识")
        // Text alone does not search: the IME search action starts it, and the list then narrows
        // to one row.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.pump { Feeds.rows(rv).size == 1 }
        // Each row's first visible tv_title is read through Feeds.views, so the check ignores
        // other texts in the row.
        assertEquals(listOf("一文读懂共识机制"), Feeds.rows(rv).map { Feeds.views(it, { v -> v.id == R.id.tv_title }).map { (it as android.widget.TextView).text.toString() }.first() })
    }
}
