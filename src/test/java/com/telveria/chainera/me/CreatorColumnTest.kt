/*
 * Covers the creator application, the creator centre's article lists, and column subscriptions and
 * orders, driving real screens against the test server. columns() asks ColumnPresenter for the
 * catalogue through a throwaway view and waits for its callback, so tests pick a free or paid
 * column from live data rather than fixed ids. details() opens a column's detail screen and waits
 * until its name and article count match that entity. creatorAuth() follows the Me tab's
 * authentication-centre tap into the screen that tap started. Reviews are decided with
 * server.review, after which the tests reopen screens to read the new state.
 */
package com.telveria.chainera.me

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telveria.chainera.AppHost
import com.telveria.chainera.R
import com.telveria.chainera.content.Content
import com.telveria.chainera.entity.ColumnEntity
import com.telveria.chainera.feeds.Feeds
import com.telveria.chainera.mvp.home.FragmentHome
import com.telveria.chainera.mvp.me.column.ColumnDetailsActivity
import com.telveria.chainera.mvp.me.column.ColumnPresenter
import com.telveria.chainera.mvp.me.column.IColumnView
import com.telveria.chainera.mvp.me.column.MyColumnActivity
import com.telveria.chainera.mvp.me.creator.CreatorActivity
import com.telveria.chainera.mvp.me.creator.CreatorAuthActivity
import com.telveria.chainera.mvp.me.creator.CreatorAuthPresenter
import com.telveria.chainera.mvp.me.creator.FragmentCreator
import com.telveria.chainera.mvp.me.creator.SearchCreatorActivity
import com.telveria.chainera.mvp.me.order.OrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xyz.doikki.videoplayer.player.VideoView

@RunWith(RobolectricTestRunner::class)
class CreatorColumnTest : MeTest() {

    /** The catalogue's columns as the app's column list receives them. */
    private fun columns(): List<ColumnEntity> {
        // The callback fills out later, when the response arrives; onError is ignored, so a failed
        // request surfaces as a timeout in until.
        var out: List<ColumnEntity>? = null
        ColumnPresenter(object : IColumnView {
            override fun getColumnList(data: ArrayList<ColumnEntity>, total: Int) { out = data }
            override fun onError(msg: String?) {}
        }).getColumnList(false, 0, 1)
        until { out != null }
        return out!!
    }

    private fun details(column: ColumnEntity): ColumnDetailsActivity {
        val d = AppHost.launch(ColumnDetailsActivity::class.java, Intent().putExtra("columnId", column.id))
        // endsWith allows other text before the column name in tv_columnName, while the
        // article-count line must match articleNumber exactly.
        until { d.text(R.id.tv_columnName).endsWith(column.columnName) && d.text(R.id.tv_articleNum) == "共收录${column.articleNumber}篇文章" }
        return d
    }

    @Test
    fun creatorApplicationWaitsForItsConditions() {
        login()
        val (main, _) = meTab()
        until { main.text(R.id.tv_username).isNotEmpty() }
        val c = creatorAuth(main)
        // For this account both condition hints show and the image counter reads 0 of 3; ticking
        // the agreement still leaves the apply button disabled.
        until { c.findViewById<View>(R.id.tv_rn_auth).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, c.findViewById<View>(R.id.tv_post_publish).visibility)
        assertEquals("其他平台认证展示（0/3）", c.text(R.id.tv_img_tip))
        c.click(R.id.ll_agreement)
        assertFalse(c.findViewById<View>(R.id.tv_apply_auth).isEnabled)

        c.click(R.id.tv_call)
        // The call button first shows a confirmation dialog; confirming starts an ACTION_DIAL
        // intent, which opens the dialer rather than placing the call.
        until { AppHost.latestDialog()?.findViewById<TextView>(R.id.tv_content)?.text?.toString() == "您确定拨打电话：400-000-0000" }
        AppHost.latestDialog()!!.findViewById<View>(R.id.tv_sure).performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(c).nextStartedActivity.action)
        // The email button shows the address in a dialog, and confirming copies it, reported by a
        // toast.
        c.click(R.id.tv_copyEmail)
        until { AppHost.latestDialog()!!.findViewById<TextView>(R.id.tv_content).text.toString() == "商务邮箱：business@chainera.example" }
        AppHost.latestDialog()!!.findViewById<View>(R.id.tv_sure).performClick()
        assertEquals("复制成功", AppHost.lastToast())
    }

    private fun creatorAuth(main: android.app.Activity): CreatorAuthActivity {
        // The tap may start its screen only after some app work has run, so nextStartedActivity is
        // polled; the captured intent is then handed to AppHost.launch for CreatorAuthActivity.
        main.click(R.id.ll_authCenter)
        var intent: Intent? = null
        until { intent = shadowOf(main).nextStartedActivity; intent != null }
        return AppHost.launch(CreatorAuthActivity::class.java, intent)
    }

    @Test
    fun creatorApplicationIsReviewedBeforeTheCreatorCentreOpens() {
        login()
        val (main, _) = meTab()
        until { main.text(R.id.tv_username).isNotEmpty() }
        val c = creatorAuth(main)
        // The presenter is called directly with three server-side file paths, bypassing the form's
        // image picking and condition checks.
        CreatorAuthPresenter(c).applyCreator("/files/a.png", "/files/b.png", "/files/c.png")
        until { c.text(R.id.tv_auth_result) == "认证申请审核中 请耐心等待" }
        // While the application is under review, the action button is hidden.
        assertEquals(View.GONE, c.findViewById<View>(R.id.tv_action).visibility)

        server.review("creator", PHONE, false, "截图不清晰")
        // After the rejection the reopened screen shows the reason; the action button brings the
        // form back with the three earlier images, counted 3 of 3.
        val again = creatorAuth(main)
        assertEquals("很抱歉 审核未通过", again.text(R.id.tv_auth_result))
        assertEquals("原因：截图不清晰", again.text(R.id.tv_auth_tip))
        again.click(R.id.tv_action)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.nsl).visibility)
        assertEquals("其他平台认证展示（3/3）", again.text(R.id.tv_img_tip))

        CreatorAuthPresenter(again).applyCreator("/files/a.png", "/files/b.png", "/files/c.png")
        until { again.text(R.id.tv_auth_result) == "认证申请审核中 请耐心等待" }
        server.review("creator", PHONE, true, "")
        // Once the application is approved, the same authentication-centre tap starts
        // CreatorActivity instead of the application screen.
        main.click(R.id.ll_authCenter)
        var next: String? = null
        until { next = started(main); next != null }
        assertEquals(CreatorActivity::class.java.name, next)
    }

    @Test
    fun creatorManagesAndSearchesOwnArticles() {
        login(OFFICIAL)
        val c = AppHost.launch(CreatorActivity::class.java)
        // page(i) looks up the RecyclerView of the i-th FragmentCreator on every call, so it
        // follows the current view.
        val page = { i: Int -> c.supportFragmentManager.fragments.filterIsInstance<FragmentCreator>()[i].requireView().findViewById<RecyclerView>(R.id.recyclerview) }
        // The server data for OFFICIAL gives the first tab two articles.
        until { rows(page(0)).size == 2 }
        // Deleting goes through the row menu, then the delete entry in the dialog, then confirm in
        // a popup window; the list then drops to one row.
        page(0).getChildAt(0).findViewById<View>(R.id.iv_menu).performClick()
        AppHost.latestDialog()!!.findViewById<View>(R.id.ll_del).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_sure).performClick()
        until { rows(page(0)).size == 1 }
        c.findViewById<ViewPager2>(R.id.vp).setCurrentItem(1, false)
        // The second tab is expected to show its empty view for this account.
        until { c.supportFragmentManager.fragments.filterIsInstance<FragmentCreator>()[1].requireView().findViewById<View>(R.id.empty).visibility == View.VISIBLE }

        val s = AppHost.launch(SearchCreatorActivity::class.java)
        // Searching once with an empty box and then with a keyword has to end with exactly one
        // matching row.
        s.click(R.id.tv_search)
        s.findViewById<EditText>(R.id.et_search).setText("分布式")
        s.click(R.id.tv_search)
        until { rows(s.findViewById(R.id.recyclerview)).size == 1 }
    }

    /** A video article plays in its own row, also when the list was redrawn and the row came back in another holder. */
    @Test
    fun creatorVideoArticlePlaysInItsRowAfterTheListIsRedrawn() {
        login(OFFICIAL)
        // Feeds.api calls the server directly: filing and approving a creator application gives
        // OFFICIAL an approved creator record.
        Feeds.api("/creator/auth/apply", "worksSs", "/files/works.png")
        server.review("creator", OFFICIAL, true, "")
        // Eight text articles and one video article are published; together with OFFICIAL's two
        // existing articles the adapter holds 11, and after the deletion row 0 is the video.
        for (i in 1..8) Feeds.api("/article/user/publish", "title", "文章$i", "content", "正文$i")
        Feeds.api("/article/user/publish", "title", "视频文章", "video", "/files/v.mp4", "videoPreview", "/files/v.png")
        // A Robolectric controller is used instead of AppHost.launch so the test keeps it and can
        // destroy the screen at the end.
        val screen = Robolectric.buildActivity(CreatorActivity::class.java).setup()
        val list = screen.get().supportFragmentManager.fragments.filterIsInstance<FragmentCreator>()[0].requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // Waits until more than six rows are laid out, so row 1 exists before the test reaches
        // into it.
        until { list.adapter?.itemCount == 11 && rows(list).size > 6 }
        Content.row(list, 1).findViewById<View>(R.id.iv_menu).performClick()
        AppHost.latestDialog()!!.findViewById<View>(R.id.ll_del).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_sure).performClick()
        // Deleting row 1 brings the adapter down to 10 items before the video row is tapped.
        until { list.adapter?.itemCount == 10 }
        val frame = Content.row(list, 0).findViewById<ViewGroup>(R.id.fl_video)
        frame.performClick()
        // The tap on row 0's video frame has to put a VideoView in as the frame's first child.
        until { frame.getChildAt(0) is VideoView }
        // the screen closes, so its list leaves the event bus before the next test
        screen.pause().stop().destroy()
    }

    @Test
    fun freeColumnSubscribesAndShowsInMyColumns() {
        login()
        // columnPay 1 marks a paid column in these tests; any other value is taken as free.
        val free = columns().first { it.columnPay != 1 }
        val d = details(free)
        assertEquals("订阅", d.text(R.id.tv_subscribe))
        // Subscribing changes the button text, shows a toast and disables the button, so it cannot
        // be pressed again.
        d.click(R.id.tv_subscribe)
        until { d.text(R.id.tv_subscribe) == "已订阅" }
        assertEquals("订阅成功", AppHost.lastToast())
        assertFalse(d.findViewById<View>(R.id.tv_subscribe).isEnabled)

        val mine = AppHost.launch(MyColumnActivity::class.java)
        // AppHost.texts gathers every shown text under the decor view, so the match does not
        // depend on a particular list id.
        until { AppHost.texts(mine.window.decorView).any { it.contains(free.columnName) } }
    }

    @Test
    fun emptyMyColumnsLeadToTheColumnTabOfTheMainScreen() {
        login()
        val (main, _) = meTab()
        main.click(R.id.ll_column)
        val mine = AppHost.next(main) as MyColumnActivity
        var go: View? = null
        // Picks the fragment whose arguments carry pay 0 and polls until that fragment's view
        // exists and its action button is shown.
        until { go = mine.supportFragmentManager.fragments.firstOrNull { it.arguments?.getInt("pay") == 0 }?.view?.findViewById(R.id.tv_action); go?.isShown == true }
        go!!.performClick()
        // The action returns to the existing main screen instance rather than starting a new one,
        // and it finishes MyColumnActivity.
        assertSame(main, AppHost.next(mine))
        assertTrue(mine.isFinishing)
        // The home fragment's tab layout has to end on the column tab; the fragment, binding and
        // tabs may still be null while it is being shown, hence the safe calls.
        until {
            val tabs = AppHost.shownFragments(main).filterIsInstance<FragmentHome>().firstOrNull()?.binding?.tablayout
            tabs != null && tabs.getTabAt(tabs.selectedTabPosition)?.text == "专栏"
        }
    }

    @Test
    fun paidColumnOrderStaysUnpaid() {
        login()
        val paid = columns().first { it.columnPay == 1 }
        val d = details(paid)
        d.click(R.id.tv_subscribe)
        // A paid column shows a pay dialog instead of subscribing; the pay button ends in a
        // payment-failed toast in this environment.
        val pay = AppHost.latestDialog()!!
        assertEquals("订阅付费专栏${paid.columnName}", pay.findViewById<TextView>(R.id.tv_desc).text.toString())
        pay.findViewById<View>(R.id.tv_goPay).performClick()
        until { AppHost.lastToast()?.startsWith("支付失败") == true }
        // The button stays unsubscribed and no screen is started, yet the order list afterwards
        // holds one order for this column with the Alipay label.
        assertEquals("订阅", d.text(R.id.tv_subscribe))
        assertNull(started(d))

        val o = AppHost.launch(OrderActivity::class.java)
        until { rows(o.findViewById(R.id.recyclerview)).size == 1 }
        assertTrue(rows(o.findViewById(R.id.recyclerview))[0].containsAll(listOf("订阅专栏 ${paid.columnName}", "支付宝支付")))
    }

    @Test
    fun columnDetailsListsItsArticles() {
        // Runs without any login; the free column's details list its two articles.
        val free = columns().first { it.columnPay != 1 }
        val list = details(free).findViewById<RecyclerView>(R.id.recyclerview)
        until { rows(list).size == 2 }
        assertTrue(rows(list).flatten().containsAll(listOf("区块链入门：什么是分布式账本", "一文读懂共识机制")))
    }

    @Test
    fun myOrdersAreListedFromTheMeTab() {
        login()
        val paid = columns().first { it.columnPay == 1 }
        // createColumnOrder(paid.id, 2) creates the order through the API before the Me tab opens;
        // the first order row then shows the WeChat Pay label.
        Content.api.createColumnOrder(paid.id, 2).blockingFirst()
        val (main, _) = meTab()
        main.click(R.id.fl_order)
        val o = AppHost.next(main) as OrderActivity
        until { rows(o.findViewById(R.id.recyclerview)).isNotEmpty() }
        assertTrue(rows(o.findViewById(R.id.recyclerview))[0].containsAll(listOf("订阅专栏 ${paid.columnName}", "微信支付")))
    }
}
