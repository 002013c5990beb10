/*
 * Drives the community screens of MainActivity and the topic, ranking, activity, post-details and
 * WeChat-callback screens against a ChainServer that Feeds starts before each test and tearDown
 * stops. The private helpers find the FragmentCommunity, its per-tab FragmentCommunityInner by the
 * "tabName" argument, the tab titles and a tab's post list, each waiting through AppHost.pump
 * until the views exist and are filled. Tests click views and then check started intents, toasts,
 * dialogs, popup windows, the plate rows in Room, and server state read back through Feeds.api.
 * Intents are read with Feeds.started(class) after a no-argument Feeds.started() call made before
 * the click.
 */
package com.telveria.chainera.feeds

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.telveria.chainera.AppHost
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.content.Content
import com.telveria.chainera.entity.PlateEntity
import com.telveria.chainera.entity.db.AppDataBase
import com.telveria.chainera.mvp.community.FragmentCommunity
import com.telveria.chainera.mvp.community.FragmentCommunityInner
import com.telveria.chainera.mvp.home.topic.TopicActivity
import com.telveria.chainera.mvp.home.hot.FragmentHot
import com.telveria.chainera.mvp.hotactivity.HotActivityActivity
import com.telveria.chainera.mvp.login.LoginActivity
import com.telveria.chainera.mvp.main.MainActivity
import com.telveria.chainera.mvp.main.WebViewActivity
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.mvp.publish.PublishActivity
import com.telveria.chainera.mvp.question.QuestionDetailsActivity
import com.telveria.chainera.mvp.ranklist.RankListActivity
import com.telveria.chainera.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.a.a as WxChannel
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.youth.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ChainServer

@RunWith(RobolectricTestRunner::class)
class CommunityTest {
    private lateinit var server: ChainServer
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Each test gets its own server from Feeds.start, so data a test publishes or follows
        // lives on that instance.
        server = Feeds.start()
    }

    @After
    fun tearDown() = server.stop()

    private fun community(): FragmentCommunity {
        // Sets main, which inner() and feed() read, so community() has to run before either of
        // them.
        main = AppHost.launch(MainActivity::class.java)
        var c: FragmentCommunity? = null
        // Waits for both the community fragment and the "推荐" inner fragment with a view; the
        // lambda stores the fragment in c as a side effect.
        AppHost.pump { c = Feeds.shown<FragmentCommunity>(main); c != null && inner("推荐") != null }
        return c!!
    }

    /**
     * Only inner fragments whose view exists match; arguments!! expects every inner fragment to
     * carry its arguments.
     */
    private fun inner(tab: String) = main.supportFragmentManager.fragments.filterIsInstance<FragmentCommunityInner>()
        .firstOrNull { it.arguments!!.getString("tabName") == tab && it.view != null }

    private fun tabs(c: FragmentCommunity) = c.binding.tablayout.let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    /** The post list of the community tab [tab], once it shows rows. */
    private fun feed(tab: String = "推荐"): RecyclerView {
        var rv: RecyclerView? = null
        // Returns the tab's list only once it shows rows, so callers can read titles right away.
        AppHost.pump { rv = inner(tab)?.requireView()?.findViewById(R.id.recyclerview); rv != null && Feeds.rows(rv!!).isNotEmpty() }
        return rv!!
    }

    private fun tv(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun recommendedTabShowsBannerShortcutsAndPinnedPostFirst() {
        val c = community()
        // Without a login only the "推荐" tab exists and the plate menu llTabMenu stays hidden.
        assertEquals(listOf("推荐"), tabs(c))
        assertEquals(View.GONE, c.binding.llTabMenu.visibility)
        val rv = feed()
        // The titles are checked in order, so the pinned post must come first.
        assertEquals(listOf("欢迎来到链时代社区！", "分享一份学习资料清单", "备考第一天打卡"), Feeds.rows(rv).map { tv(it, R.id.tv_title) })
        val v = inner("推荐")!!.requireView()
        assertEquals(2, v.findViewById<Banner<*, *>>(R.id.banner).realCount)
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.cl_hotBanner).visibility)
    }

    @Test
    fun followedPlatesBecomeTabsFromRoomThenServer() {
        // Plate 31 is saved locally before launch; after the server answer Room holds only the
        // server's ids, so 31 is gone.
        AppDataBase.getInstance().plateDao().save(listOf(PlateEntity("31", name = "求职招聘")))
        Feeds.login("13800000001")
        // Arguments alternate key and value; "ids" is repeated once for each followed plate.
        Feeds.api("/forum/follow", "ids", "11", "ids", "2", "rmvFollow", "1")
        val c = community()
        // Waits for five tabs, since the server's list arrives after the tabs built from Room.
        AppHost.pump { tabs(c).size == 5 }
        assertEquals(listOf("推荐", "公链生态", "课程讨论", "考证经验", "资料分享"), tabs(c))
        assertEquals(View.VISIBLE, c.binding.llTabMenu.visibility)
        assertEquals(listOf("11", "2"), AppDataBase.getInstance().plateDao().getCategoryList().sortedBy { it.sortNum }.map { it.id })
        // Index 3 is the "考证经验" tab; selecting it loads that tab's own feed, which holds one post.
        c.binding.tablayout.getTabAt(3)!!.select()
        assertEquals(listOf("备考第一天打卡"), Feeds.rows(feed("考证经验")).map { tv(it, R.id.tv_title) })
    }

    @Test
    fun bannerOpensWebPageOrArticle() {
        community()
        val banner = inner("推荐")!!.requireView().findViewById<Banner<*, *>>(R.id.banner)
        AppHost.pump { banner.realCount == 2 }
        Feeds.started()
        // Jumps to the page without animation, pumps 100 ms so it is laid out, then clicks the
        // view holder at that adapter position inside ViewPager2's RecyclerView at child 0;
        // positions 1 and 2 are the ones clicked for the two real banners.
        val click = { pos: Int ->
            banner.viewPager2.setCurrentItem(pos, false)
            AppHost.pump(100)
            (banner.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        }
        click(1)
        val web = Feeds.started(WebViewActivity::class.java)!!
        // The first banner opens a web page, the second a post, with type 1 and fromLocation
        // "广告Banner".
        assertTrue(web.getStringExtra("url")!!.endsWith("/h5/configtext?key=us_user_agreement"))
        assertEquals("新人必读：社区公约", web.getStringExtra("title"))
        click(2)
        val post = Feeds.started(PostDetailsActivity::class.java)!!
        assertEquals(1, post.getIntExtra("type", -1))
        assertEquals("广告Banner", post.getStringExtra("fromLocation"))
    }

    @Test
    fun plateTabHotStripListsThatPlatesHotPostsAndOpensOne() {
        Feeds.login("13800000001")
        Feeds.api("/forum/follow", "ids", "11", "rmvFollow", "1")
        val c = community()
        AppHost.pump { tabs(c).size == 2 }
        c.binding.tablayout.getTabAt(1)!!.select()
        var hot: View? = null
        // Waits until the hot strip is shown and its rv_top has rows.
        AppHost.pump { hot = inner("公链生态")?.view?.findViewById(R.id.ll_hot); hot?.isShown == true && Feeds.rows(hot!!.findViewById(R.id.rv_top)).isNotEmpty() }
        // The strip shows its "热门" label followed by the one hot post title.
        assertEquals(listOf("热门", "欢迎来到链时代社区！"), AppHost.texts(hot!!))
        Feeds.started()
        Feeds.rows(hot!!.findViewById(R.id.rv_top))[0].findViewById<View>(R.id.tv_left).performClick()
        // Robolectric records started intents without launching them, so the captured intent is
        // launched by hand.
        val d = AppHost.launch(PostDetailsActivity::class.java, Feeds.started(PostDetailsActivity::class.java))
        assertTrue(AppHost.pump { d.findViewById<TextView>(R.id.tv_title).text == "欢迎来到链时代社区！" })
    }

    /**
     * Reads the post list straight from the server and blocks for the first result to find a post
     * id by its title.
     */
    private fun postId(title: String) = Content.api.communityPost("1", "20", "", "5").blockingFirst().data.list.first { it.title == title }.postId

    /** The intent WeChat opens WXEntryActivity with after a share; the SDK checks its token and checksum. */
    private fun weChatAnswer(code: Int, transaction: String): Intent {
        // The transaction "$id,0" carries the post id and 0; the response is written into the
        // Bundle through toBundle.
        val resp = Bundle().also { SendMessageToWX.Resp().apply { errCode = code; this.transaction = transaction }.toBundle(it) }
        return Intent().putExtras(resp).putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", "weixin://sendresp")
            .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("_mmessage_checksum", WxChannel.a("weixin://sendresp", 0, "com.tencent.mm"))
    }

    @Test
    fun weChatShareOfAPostCountsOneRepost() {
        Feeds.login("13800000001")
        val id = postId("备考第一天打卡")
        // A cancelled share finishes the activity at once; only the ERR_OK answer below counts.
        assertTrue(AppHost.launch(WXEntryActivity::class.java, weChatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, "$id,0")).isFinishing)
        val shared = AppHost.launch(WXEntryActivity::class.java, weChatAnswer(BaseResp.ErrCode.ERR_OK, "$id,0"))
        assertTrue(AppHost.pump { shared.isFinishing })
        // The trailing comma in the match keeps a count such as 10 or 11 from passing.
        assertTrue(Feeds.api("/post/get", "postId", id).contains("\"repostNumber\":1,"))
    }

    /**
     * Content of the last popup window the application showed; the plate menu is a popup, not a
     * dialog.
     */
    private fun pop(): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    @Test
    fun plateMenuEditRewritesFollowsTabsAndRoom() {
        Feeds.login("13800000001")
        Feeds.api("/forum/follow", "ids", "11", "rmvFollow", "1")
        val c = community()
        AppHost.pump { tabs(c).size == 2 }
        c.binding.ivMenu.performClick()
        AppHost.pump { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        // The first tv_edit click switches the popup into edit mode and the second click saves.
        pop().findViewById<View>(R.id.tv_edit).performClick()
        val all = pop().findViewById<RecyclerView>(R.id.rv_all)
        // The row is the parent of the "Web3" TextView; it holds the iv_check that adds the plate.
        val web3 = Feeds.views(all, { it is TextView && it.text == "Web3" }).first().parent as View
        web3.findViewById<View>(R.id.iv_check).performClick()
        AppHost.pump(100)
        assertEquals(listOf("公链生态", "Web3"), AppHost.texts(pop().findViewById(R.id.rv_mine)))
        pop().findViewById<View>(R.id.tv_edit).performClick()
        AppHost.pump { tabs(c).size == 3 }
        assertEquals(listOf("推荐", "公链生态", "Web3"), tabs(c))
        // Room now holds 11 then 13 in sortNum order, matching the new tabs.
        assertEquals(listOf("11", "13"), AppDataBase.getInstance().plateDao().getCategoryList().sortedBy { it.sortNum }.map { it.id })

        c.binding.ivMenu.performClick()
        AppHost.pump(200)
        pop().findViewById<View>(R.id.tv_edit).performClick()
        // Removes the first followed plate twice; the 600 ms pump before each click lets rv_mine
        // rebind after the previous removal.
        repeat(2) {
            AppHost.pump(600)
            Feeds.rows(pop().findViewById(R.id.rv_mine))[0].findViewById<View>(R.id.iv_check).performClick()
        }
        pop().findViewById<View>(R.id.tv_edit).performClick()
        AppHost.pump { tabs(c).size == 1 }
        assertEquals(listOf("推荐"), tabs(c))
        // Emptying the list in the menu also clears the server's followed list.
        assertTrue(Feeds.api("/forum/user/followed/get").contains("\"list\":[]"))
    }

    /**
     * Logs in and then relaunches MainActivity, so a second call with another phone reopens the
     * feed as that user.
     */
    private fun loggedInFeed(phone: String = "13800000001"): RecyclerView {
        Feeds.login(phone)
        community()
        return feed()
    }

    @Test
    fun likeFlipsIconAndCount() {
        val rv = loggedInFeed()
        Feeds.row(rv, "备考第一天打卡").findViewById<View>(R.id.ll_like).performClick()
        AppHost.pump { tv(Feeds.row(rv, "备考第一天打卡"), R.id.tv_like) == "1" }
        assertEquals("1", tv(Feeds.row(rv, "备考第一天打卡"), R.id.tv_like))
    }

    @Test
    fun collectFlipsIconAndCount() {
        val rv = loggedInFeed()
        Feeds.row(rv, "备考第一天打卡").findViewById<View>(R.id.ll_collect).performClick()
        AppHost.pump { tv(Feeds.row(rv, "备考第一天打卡"), R.id.tv_collect) == "1" }
        assertEquals("1", tv(Feeds.row(rv, "备考第一天打卡"), R.id.tv_collect))
        // The collect click also reaches the server, whose collection list now holds the post.
        assertTrue(Feeds.api("/collection/list/page", "type", "1").contains("备考第一天打卡"))
    }

    @Test
    fun followAuthorFlipsEveryRowOfThatUserAndOwnPostsHideTheButton() {
        val rv = loggedInFeed()
        val follow = { t: String -> tv(Feeds.row(rv, t), R.id.tv_follow) }
        // Following the author of "备考第一天打卡" also flips "分享一份学习资料清单", which has the same author,
        // while "欢迎来到链时代社区！" stays "关注"; unfollowing from the other row flips both back.
        Feeds.row(rv, "备考第一天打卡").findViewById<View>(R.id.tv_follow).performClick()
        AppHost.pump { follow("分享一份学习资料清单") == "已关注" }
        assertEquals(listOf("关注", "已关注", "已关注"), Feeds.rows(rv).map { tv(it, R.id.tv_follow) })
        Feeds.row(rv, "分享一份学习资料清单").findViewById<View>(R.id.tv_follow).performClick()
        AppHost.pump { follow("备考第一天打卡") == "关注" }
        assertEquals("关注", follow("分享一份学习资料清单"))

        val own = loggedInFeed("13900000002")
        // The second phone's user sees no follow button on that user's own post.
        assertEquals(View.GONE, Feeds.row(own, "备考第一天打卡").findViewById<View>(R.id.tv_follow).visibility)
    }

    @Test
    fun shareSheetCopiesThePostLink() {
        // Fixes the H5ULR prefix so the copied link can be matched exactly.
        MyApplication.getInstance().H5ULR = "http://h5.test/"
        val rv = loggedInFeed()
        Feeds.row(rv, "备考第一天打卡").findViewById<View>(R.id.ll_share).performClick()
        AppHost.latestDialog()!!.findViewById<View>(R.id.ll_link).performClick()
        assertEquals("复制成功", AppHost.lastToast())
        val clip = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The link is the prefix plus share?id=<digits>&type=0; the clip text doubles as the
        // failure message.
        assertTrue(clip.getItemAt(0).text.toString(), clip.getItemAt(0).text.toString().matches(Regex("http://h5.test/share\\?id=\\d+&type=0")))
    }

    @Test
    fun commentButtonOpensPostDetailsAtComments() {
        community()
        Feeds.started()
        Feeds.row(feed(), "备考第一天打卡").findViewById<View>(R.id.ll_comment).performClick()
        val i = Feeds.started(PostDetailsActivity::class.java)!!
        // A feed row opens details with type 0, unlike a banner's 1, and asks to scroll to the
        // comments.
        assertEquals(0, i.getIntExtra("type", -1))
        assertTrue(i.getBooleanExtra("scrollToComment", false))
    }

    @Test
    fun topicChipOpensTopic() {
        community()
        Feeds.started()
        Feeds.row(feed(), "备考第一天打卡").findViewById<View>(R.id.fl_topic).performClick()
        assertEquals("2", Feeds.started(TopicActivity::class.java)!!.getStringExtra("topicId"))
    }

    @Test
    fun feedImagesOpenTheViewerAtTheTappedOne() {
        Feeds.login("13800000001")
        // Publishes a post with three images so the feed row shows iv1 to iv3.
        Feeds.api("/post/user/publish", "forumId", "11", "title", "三张图", "content", "看图", "images", "/files/a.png,/files/b.png,/files/c.png")
        community()
        Feeds.row(feed(), "三张图").findViewById<View>(R.id.iv2).performClick()
        AppHost.pump(200)
        // Tapping the second image opens the viewer on "2/3".
        assertTrue(AppHost.texts(AppHost.latestDialog()!!.window!!.decorView).contains("2/3"))
    }

    @Test
    fun feedVideoPlaysInlineInItsRow() {
        Feeds.login("13800000001")
        Feeds.api("/post/user/publish", "forumId", "11", "title", "小视频", "content", "看视频", "video", "/files/v.mp4", "videoPreview", "/files/v.png")
        community()
        val frame = Feeds.row(feed(), "小视频").findViewById<android.view.ViewGroup>(R.id.fl_video)
        assertEquals(View.VISIBLE, frame.visibility)
        frame.performClick()
        AppHost.pump(200)
        // The click inserts a VideoView as the first child of fl_video.
        assertTrue(frame.getChildAt(0) is xyz.doikki.videoplayer.player.VideoView)
    }

    @Test
    fun topicPageShowsHeaderAndPostsAndJoinIsGated() {
        // Without a topicId the topic page finishes at once.
        assertTrue(AppHost.launch(TopicActivity::class.java, Intent()).isFinishing)
        val t = AppHost.launch(TopicActivity::class.java, Intent().putExtra("topicId", "1"))
        val rv = t.findViewById<RecyclerView>(R.id.recyclerview)
        AppHost.pump { Feeds.rows(rv).isNotEmpty() && t.findViewById<TextView>(R.id.tv_topic).text.isNotEmpty() }
        assertEquals("我的区块链入门之路", t.findViewById<TextView>(R.id.tv_topic).text)
        assertEquals("聊聊你是怎么认识区块链的", t.findViewById<TextView>(R.id.tv_intro).text)
        assertEquals(listOf("欢迎来到链时代社区！"), Feeds.rows(rv).map { tv(it, R.id.tv_title) })
        Feeds.started()
        // Logged out, joining shows the toast and starts LoginActivity; after login the same click
        // starts PublishActivity with the topic's id and name.
        t.findViewById<View>(R.id.tv_join).performClick()
        assertEquals("请先登录", AppHost.lastToast())
        assertNotNull(Feeds.started(LoginActivity::class.java))
        Feeds.login("13800000001")
        t.findViewById<View>(R.id.tv_join).performClick()
        val i = Feeds.started(PublishActivity::class.java)!!
        assertEquals("1", i.getStringExtra("topicId"))
        assertEquals("我的区块链入门之路", i.getStringExtra("topicName"))
    }

    /** Deleting my post from its details takes only my row off the topic page that opened it (E13). */
    @Test
    fun deletingMyPostLeavesTheTopicsOtherRows() {
        Feeds.login("13800000001")
        // Publishes into topic 2 so the topic page lists two posts, one of them this user's.
        Feeds.api("/post/user/publish", "forumId", "22", "topicId", "2", "title", "打卡第二天", "content", "继续复习")
        val t = AppHost.launch(TopicActivity::class.java, Intent().putExtra("topicId", "2"))
        val rv = t.findViewById<RecyclerView>(R.id.recyclerview)
        AppHost.pump { Feeds.rows(rv).size == 2 }
        Content.tap(t, "打卡第二天")
        // The activity started by tapping the row, here the post details.
        val d = AppHost.next(t) as PostDetailsActivity
        AppHost.pump { d.findViewById<TextView>(R.id.tv_title).text == "打卡第二天" }
        d.findViewById<View>(R.id.iv_title_more).performClick()
        AppHost.latestDialog()!!.findViewById<View>(R.id.ll_del).performClick()
        // Content.popup() is the confirm popup shown after choosing delete.
        Content.popup().findViewById<View>(R.id.tv_sure).performClick()
        // Waits for both the details screen to finish and the topic page to drop to one row.
        AppHost.pump { d.isFinishing && Feeds.rows(rv).size == 1 }
        assertTrue(d.isFinishing)
        assertEquals(listOf("备考第一天打卡"), Feeds.rows(rv).map { tv(it, R.id.tv_title) })
    }

    @Test
    fun hotActivitiesEnterOnlyRunningOnes() {
        community()
        Feeds.started()
        inner("推荐")!!.requireView().findViewById<View>(R.id.iv_hotAct).performClick()
        val a = AppHost.launch(HotActivityActivity::class.java, Feeds.started(HotActivityActivity::class.java))
        val rv = a.findViewById<RecyclerView>(R.id.recyclerview)
        AppHost.pump { Feeds.rows(rv).isNotEmpty() }
        val enter = { title: String -> Feeds.row(rv, title).findViewById<View>(R.id.tv_to_activity).performClick() }
        // Ended and not-yet-started activities only toast; the running one opens its web page with
        // id 1.
        enter("春季学习打卡营")
        assertEquals("活动已结束", AppHost.lastToast())
        enter("年度创作者评选")
        assertEquals("活动还未开始", AppHost.lastToast())
        enter("链时代开发者大赛")
        assertTrue(Feeds.started(WebViewActivity::class.java)!!.getStringExtra("url")!!.endsWith("/h5/activity?id=1"))
    }

    @Test
    fun rankListsOpenQuestionsAndTopics() {
        community()
        Feeds.started()
        inner("推荐")!!.requireView().findViewById<View>(R.id.iv_rankList).performClick()
        val a = AppHost.launch(RankListActivity::class.java, Feeds.started(RankListActivity::class.java))
        val lists = { a.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recyclerview) } }
        // Both ranking fragments use R.id.recyclerview, so the lists are told apart by count: two
        // questions and four topics.
        AppHost.pump { lists().any { it.adapter?.itemCount == 2 } }
        val questions = lists().first { it.adapter?.itemCount == 2 }
        assertTrue(AppHost.texts(questions).joinToString().let { it.contains("零基础怎么开始学习区块链？") && it.contains("区块链相关岗位需要哪些技能？") })
        Feeds.row(questions, "零基础怎么开始学习区块链？").findViewById<View>(R.id.ll_parent).performClick()
        assertNotNull(Feeds.started(QuestionDetailsActivity::class.java)!!.getStringExtra("id"))
        a.findViewById<TabLayout>(R.id.tablayout).getTabAt(1)!!.select()
        AppHost.pump { lists().any { it.adapter?.itemCount == 4 } }
        val topics = lists().first { it.adapter?.itemCount == 4 }
        Feeds.row(topics, "Web3求职").findViewById<View>(R.id.ll_parent).performClick()
        assertEquals("3", Feeds.started(TopicActivity::class.java)!!.getStringExtra("topicId"))
    }

    @Test
    fun topicRankTickerShowsHotContentAndOpensIt() {
        Feeds.login("13800000001")
        // Liking the post makes it the hot content shown in the ticker.
        Feeds.api("/post/like", "postId", postId("备考第一天打卡"))
        val a = AppHost.launch(RankListActivity::class.java)
        a.findViewById<TabLayout>(R.id.tablayout).getTabAt(1)!!.select()
        var hot: FragmentHot? = null
        // Waits for the FragmentHot whose loopText has five entries.
        AppHost.pump { hot = a.supportFragmentManager.fragments.filterIsInstance<FragmentHot>().firstOrNull(); hot?.loopText?.size == 5 }
        assertEquals(listOf("热议", "备考第一天打卡"), AppHost.texts(hot!!.requireView().findViewById(R.id.fl_hot)))
        Feeds.started()
        hot!!.requireView().findViewById<View>(R.id.ts_top).performClick()
        val d = AppHost.launch(PostDetailsActivity::class.java, Feeds.started(PostDetailsActivity::class.java))
        assertTrue(AppHost.pump { d.findViewById<TextView>(R.id.tv_title).text == "备考第一天打卡" })
    }

    @Test
    fun feedPagesUntilTheTotalAndPullRefreshStartsOver() {
        Feeds.login("13800000001")
        // 18 new posts plus the 3 already on the server make 21, one more than the first page of
        // 20.
        repeat(18) { Feeds.api("/post/user/publish", "forumId", "12", "title", "帖子$it", "content", "第${it}帖") }
        community()
        val rv = feed()
        val v = inner("推荐")!!.requireView()
        val footer = { AppHost.texts(v.findViewById(R.id.srl)).first { it.contains("更多") } }
        assertEquals(20, rv.adapter!!.itemCount)
        assertEquals("上拉加载更多", footer())
        (Feeds.views(v, { it is NestedScrollView }).first() as NestedScrollView).let { it.scrollTo(0, it.getChildAt(0).height) }
        val srl = v.findViewById<View>(R.id.srl)
        // Synthetic drag: DOWN at y 600, MOVE to 300, 0 and -300, then UP, an upward drag of 900
        // px.
        for ((action, y) in listOf(0 to 600f, 2 to 300f, 2 to 0f, 2 to -300f, 1 to -300f)) srl.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        // The second page brings only the 21st post, so the footer switches to "没有更多数据了".
        AppHost.pump { rv.adapter!!.itemCount == 21 }
        assertEquals(21, rv.adapter!!.itemCount)
        assertEquals("没有更多数据了", footer())
        (v.findViewById<View>(R.id.srl) as com.scwang.smartrefresh.layout.SmartRefreshLayout).autoRefresh()
        AppHost.pump { rv.adapter!!.itemCount == 20 }
        assertEquals(20, rv.adapter!!.itemCount)
    }

    @Test
    fun followingOnATopicPageUpdatesCommunityRowsAndTheFollowFeed() {
        Feeds.login("13800000001")
        community()
        // cl_tab1 switches to the home tab and cl_tab2 back to community.
        main.findViewById<View>(R.id.cl_tab1).performClick()
        var home: com.telveria.chainera.mvp.home.FragmentHome? = null
        AppHost.pump { home = Feeds.shown(main); home?.titleList?.firstOrNull() == "关注" }
        home!!.binding.tablayout.getTabAt(0)!!.select()
        val follow = (home!!.fragmentList[0] as com.telveria.chainera.mvp.home.follow.FragmentFollow).requireView()
        // Before following anyone the follow feed shows its empty view.
        AppHost.pump { follow.findViewById<View>(R.id.empty).visibility == View.VISIBLE }
        main.findViewById<View>(R.id.cl_tab2).performClick()
        val t = AppHost.launch(TopicActivity::class.java, Intent().putExtra("topicId", "2"))
        val trv = t.findViewById<RecyclerView>(R.id.recyclerview)
        AppHost.pump { Feeds.rows(trv).isNotEmpty() }
        // Following from the topic page updates the community rows and fills the follow feed with
        // that author's two posts.
        Feeds.row(trv, "备考第一天打卡").findViewById<View>(R.id.tv_follow).performClick()
        val rv = feed()
        AppHost.pump { tv(Feeds.row(rv, "分享一份学习资料清单"), R.id.tv_follow) == "已关注" }
        assertEquals(listOf("关注", "已关注", "已关注"), Feeds.rows(rv).map { tv(it, R.id.tv_follow) })
        AppHost.pump { Feeds.rows(follow.findViewById(R.id.recyclerview)).size == 2 }
        assertEquals(View.GONE, follow.findViewById<View>(R.id.empty).visibility)
    }
}
