/*
 * Drives the daily sign-in and the screens that reflect its result under Robolectric: the task
 * list, points, level rights, medals, the course shop and a plain web page. Most tests call
 * login() and then signIn(), which launches SigninActivity, clicks the sign-in button and waits
 * until that button is disabled, so the server has recorded the sign-in before later screens read
 * it. Every wait goes through an until { ... } condition instead of asserting immediately. Clicks
 * that open other screens are checked with started(...) or with shadowOf(...).nextStartedActivity.
 * One test rewrites the server's task catalogue before logging in, so that a single sign-in
 * crosses a level threshold.
 */
package com.telveria.chainera.me

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telveria.chainera.AppHost
import com.telveria.chainera.R
import com.telveria.chainera.entity.db.AppDataBase
import com.telveria.chainera.mvp.chaincourse.ChainCourseActivity
import com.telveria.chainera.mvp.main.WebViewActivity
import com.telveria.chainera.mvp.me.integral.IntegralActivity
import com.telveria.chainera.mvp.me.medal.MedalActivity
import com.telveria.chainera.mvp.me.question.UserQuestionActivity
import com.telveria.chainera.mvp.me.rights.RightsActivity
import com.telveria.chainera.mvp.me.task.TaskActivity
import com.telveria.chainera.mvp.publish.PublishActivity
import com.telveria.chainera.mvp.signin.SigninActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SigninTaskTest : MeTest() {

    /**
     * Returns only once tv_signin is disabled, which these tests take as the sign-in having
     * completed; callers then assert on its labels, the reward dialog and the list.
     */
    private fun signIn(): SigninActivity {
        val a = AppHost.launch(SigninActivity::class.java)
        // The click waits for the view with id empty to become visible, so it lands on a loaded
        // screen.
        until { a.findViewById<View>(R.id.empty).visibility == View.VISIBLE }
        a.click(R.id.tv_signin)
        until { !a.findViewById<TextView>(R.id.tv_signin).isEnabled }
        return a
    }

    @Test
    fun signInOnceADay() {
        login()
        val a = signIn()
        assertEquals("今日已签到", a.text(R.id.tv_signin))
        assertEquals("5经验值", a.text(R.id.tv_integral))
        assertEquals("已连续签到1天", a.text(R.id.tv_continuousSignInDays))
        assertEquals("恭喜你获得了5经验值", AppHost.latestDialog()!!.findViewById<TextView>(R.id.tv_exp_tip).text.toString())
        until { rows(a.findViewById(R.id.recyclerview)).any { it.contains("每日签到") && it.contains("+5") } }

        // This is a fresh activity, so its disabled button and label must come from state read
        // back after the first sign-in, not from the first screen.
        val again = AppHost.launch(SigninActivity::class.java)
        until { !again.findViewById<TextView>(R.id.tv_signin).isEnabled }
        assertEquals("今日已签到", again.text(R.id.tv_signin))
    }

    @Test
    fun signInThatReachesANewLevelShowsTheUpgrade() {
        // Raises the sign task's taskExp to 50. Lv2 needs 50 points (the rights screen shows 5/50
        // after a normal sign-in), so this one sign-in reaches level 2.
        restartServer { cat -> cat.getAsJsonArray("tasks").map { it.asJsonObject }.first { it["action"].asString == "sign" }.addProperty("taskExp", 50) }
        login()
        signIn()
        val dialog = AppHost.latestDialog()!!
        assertEquals("LV.2 初出茅庐", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        // The level-up dialog has no tv_exp_tip view, so findViewById returns null; this is how
        // the test tells it apart from the ordinary reward dialog.
        assertEquals(null, dialog.findViewById<TextView>(R.id.tv_exp_tip))
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        assertFalse(dialog.isShowing)
        // After the dialog is dismissed, the Me tab must pick up the new level name.
        val (main, _) = meTab()
        until { main.text(R.id.tv_userLevelName) == "初出茅庐" }
    }

    @Test
    fun monthsStopAtThisMonthAndRulesOpen() {
        login()
        val a = AppHost.launch(SigninActivity::class.java)
        val month = a.text(R.id.tv_month)
        a.click(R.id.iv_nextMonth)
        assertEquals(month, a.text(R.id.tv_month))
        a.click(R.id.iv_lastMonth)
        assertNotEquals(month, a.text(R.id.tv_month))
        a.click(R.id.iv_nextMonth)
        assertEquals(month, a.text(R.id.tv_month))

        a.click(R.id.tv_signRule)
        val rules = shadowOf(a).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, rules.component!!.className)
        assertTrue(rules.getStringExtra("url")!!.endsWith("configtext?key=sign_rules"))
    }

    @Test
    fun tasksFollowTheDaysSignIn() {
        login()
        val t = AppHost.launch(TaskActivity::class.java)
        until { rows(t.findViewById(R.id.recyclerview)).isNotEmpty() && t.text(R.id.tv_signin) == "立即签到" }
        val list = t.findViewById<RecyclerView>(R.id.recyclerview)
        assertEquals(listOf("每日签到(0/1)", "可获得经验值5/次 链豆5/次", "去完成"), rows(list)[0])
        // Keeps only the texts starting with +, which drops the other labels inside
        // ll_integral_tip.
        assertEquals(listOf("+5", "+6", "+7", "+8", "+9", "+10"), AppHost.texts(t.findViewById(R.id.ll_integral_tip)).filter { it.startsWith("+") })
        list.getChildAt(0).findViewById<TextView>(R.id.tv_doTask).performClick()
        assertEquals(SigninActivity::class.java.name, started(t))
        list.getChildAt(1).findViewById<TextView>(R.id.tv_doTask).performClick()
        assertEquals(PublishActivity::class.java.name, started(t))

        signIn()
        val after = AppHost.launch(TaskActivity::class.java)
        until { after.text(R.id.tv_signin) == "今日已签到" && rows(after.findViewById(R.id.recyclerview)).isNotEmpty() }
        assertFalse(after.findViewById<TextView>(R.id.tv_signin).isEnabled)
        assertEquals(listOf("每日签到(1/1)", "可获得经验值5/次 链豆5/次", "已完成"), rows(after.findViewById(R.id.recyclerview))[0])
    }

    @Test
    fun pointsAndLevelCountTheSignIn() {
        login()
        signIn()
        val (main, _) = meTab()
        until { main.text(R.id.tv_integral_num) == "5" }
        main.click(R.id.ll_integral)
        // AppHost.next(main) yields the activity started by the click just made on main.
        val i = AppHost.next(main) as IntegralActivity
        until { i.text(R.id.tv_integral) == "5" && rows(i.findViewById(R.id.recyclerview)).isNotEmpty() }
        assertEquals("今日已获得链豆：5", i.text(R.id.tv_day_integral))
        assertTrue(i.text(R.id.tv_max_integral).startsWith("完成今日任务最高可获得"))
        assertTrue(rows(i.findViewById(R.id.recyclerview))[0].containsAll(listOf("每日签到", "+5")))

        main.click(R.id.ll_userLevel)
        val r = AppHost.next(main) as RightsActivity
        until { rows(r.findViewById(R.id.recyclerview)).isNotEmpty() && r.text(R.id.tv_maxExp).isNotEmpty() }
        assertEquals("Lv1 新手上路", r.text(R.id.tv_userLevelName))
        assertEquals("5/50", r.text(R.id.tv_expInfo))
        assertEquals("距离Lv2还差45经验值", r.text(R.id.tv_upExp))
        assertEquals("等级特权已解锁2/7", r.text(R.id.tv_havedRights))
        val list = r.findViewById<RecyclerView>(R.id.recyclerview)
        // Row 0 falls within the two unlocked rights, so its dialog reads 已解锁. Row 2 is past them,
        // so its dialog button reads 未解锁 and is disabled.
        list.getChildAt(0).findViewById<View>(R.id.root_view).performClick()
        assertEquals("已解锁", AppHost.latestDialog()!!.findViewById<TextView>(R.id.btn_confirm).text.toString())
        list.getChildAt(2).findViewById<View>(R.id.root_view).performClick()
        val locked = AppHost.latestDialog()!!.findViewById<TextView>(R.id.btn_confirm)
        assertEquals("未解锁", locked.text.toString())
        assertFalse(locked.isEnabled)
    }

    @Test
    fun rightsGreyTheLockedOnesBelowTheExpBar() {
        login()
        val r = AppHost.launch(RightsActivity::class.java)
        val list = r.findViewById<RecyclerView>(R.id.recyclerview)
        until { rows(list).size == 7 && r.text(R.id.tv_maxExp).isNotEmpty() }
        val bar = r.findViewById<ProgressBar>(R.id.pb_exp)
        assertEquals(listOf(50, 0), listOf(bar.max, bar.progress))
        assertEquals("完成任务今日最高可获得91经验值", r.text(R.id.tv_maxExp))
        assertEquals(listOf("等级名称", "问答", "徽章", "粉丝", "访客", "短视频", "发布文章"), rows(list).map { it.single() })
        // A non-null colorFilter is what marks an icon as greyed.
        val grey = (0 until 7).map { list.getChildAt(it).findViewById<ImageView>(R.id.iv_medalIcon).colorFilter != null }
        assertEquals(listOf(false, false, true, true, true, true, true), grey)
        r.click(R.id.tv_doTask)
        assertEquals(TaskActivity::class.java.name, started(r))
    }

    @Test
    fun earnedMedalIsWornAndTakenOff() {
        login()
        signIn()
        val m = AppHost.launch(MedalActivity::class.java)
        until { rows(m.findViewById(R.id.recyclerview)).isNotEmpty() }
        val list = m.findViewById<RecyclerView>(R.id.recyclerview)
        list.getChildAt(1).findViewById<View>(R.id.root_view).performClick()
        assertEquals("我知道了", AppHost.latestDialog()!!.findViewById<TextView>(R.id.btn_confirm).text.toString())
        list.getChildAt(0).findViewById<View>(R.id.root_view).performClick()
        val wear = AppHost.latestDialog()!!.findViewById<TextView>(R.id.btn_confirm)
        assertEquals("佩戴", wear.text.toString())
        wear.performClick()
        until { m.findViewById<View>(R.id.iv_user_medal).visibility == View.VISIBLE }
        list.getChildAt(0).findViewById<View>(R.id.root_view).performClick()
        val off = AppHost.latestDialog()!!.findViewById<TextView>(R.id.btn_confirm)
        assertEquals("取消佩戴", off.text.toString())
        off.performClick()
        until { m.findViewById<View>(R.id.iv_user_medal).visibility == View.GONE }
    }

    @Test
    fun levelGateShowsTheLevelOfALockedRightFromTheStoredRights() {
        // Clears every local table first, so the rights the gate reads can only come from this
        // login. The wait below also requires queryRightsByType(3) to return a row.
        val rights = AppDataBase.getInstance().apply { clearAllTables() }.userRightsDao()
        login()
        val (main, _) = meTab()
        until { main.findViewById<TextView>(R.id.tv_username).text.isNotEmpty() && rights.queryRightsByType(3) != null }
        // The question entry opens directly. The medal entry instead shows a gate naming Lv2, and
        // its tv_sure button leads to TaskActivity.
        main.click(R.id.ll_question)
        assertEquals(UserQuestionActivity::class.java.name, started(main))

        main.click(R.id.ll_medal)
        val dialog = AppHost.latestDialog()!!
        assertEquals("达到Lv2可开启勋章功能", dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        dialog.findViewById<TextView>(R.id.tv_sure).performClick()
        assertEquals(TaskActivity::class.java.name, started(main))
    }

    @Test
    fun courseShopGetsTheShopToken() {
        login()
        val c = AppHost.launch(ChainCourseActivity::class.java)
        assertEquals("链课", c.binding.title.tvTitle.text.toString())
        until { c.xiaoEWeb != null && CookieManager.getInstance().getCookie("https://shop.h5.example").orEmpty().contains("xe_token=") }
        assertEquals("https://shop.h5.example", shadowOf(findWeb(c.findViewById(R.id.ll_webview))).lastLoadedUrl)
    }

    @Test
    fun webPageLoadsTheGivenUrl() {
        val url = "http://127.0.0.1:${server.port}/h5/configtext?key=sign_rules"
        val w = AppHost.launch(WebViewActivity::class.java, Intent().putExtra("url", url).putExtra("title", "签到规则"))
        until { w.xiaoEWeb != null }
        assertEquals("签到规则", w.binding.title.tvTitle.text.toString())
        assertEquals(url, shadowOf(findWeb(w.findViewById(R.id.ll_webview))).lastLoadedUrl)
    }

    /**
     * Depth-first search for the first WebView under v. A leaf that is neither a WebView nor a
     * ViewGroup throws on the cast, and runCatching turns that into null so the branch is skipped.
     * A group with no WebView below it throws NoSuchElementException from first(); the parent
     * swallows that in the same way, but at the top level it fails the test.
     */
    private fun findWeb(v: View): WebView =
        if (v is WebView) v else (0 until (v as ViewGroup).childCount).asSequence()
            .mapNotNull { runCatching { findWeb(v.getChildAt(it)) }.getOrNull() }.first()
}
