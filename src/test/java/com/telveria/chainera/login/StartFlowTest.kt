/*
 * Covers the launch path: privacy consent on first run, the update prompt, declining consent, and
 * the links in the privacy text. It also covers deep links and notifications, which go through
 * PushClickActivity and MainActivity to a detail or login screen. setUp restores a first-run state
 * for each test: APP_STATE -1, no user, no stored consent and no recorded process kills. Tests
 * follow each hop with started(), which waits for the next started Intent and checks its target,
 * and often launch that Intent themselves to take the next hop.
 */
package com.telveria.chainera.login

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.telveria.chainera.AppHost
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.mvp.community.FragmentCommunity
import com.telveria.chainera.mvp.login.LoginActivity
import com.telveria.chainera.mvp.main.MainActivity
import com.telveria.chainera.mvp.main.StartActivity
import com.telveria.chainera.mvp.main.WebViewActivity
import com.telveria.chainera.mvp.question.QuestionDetailsActivity
import com.telveria.chainera.popwindow.VersionPop
import com.telveria.chainera.mvp.question.answer.AnswerDetailsActivity
import com.telveria.chainera.push.PushClickActivity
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
import org.robolectric.shadows.ShadowProcess
import server.ChainServer

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private lateinit var server: ChainServer
    /**
     * A getter, so each use reads the application Robolectric currently provides.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        MyApplication.APP_STATE = -1
        MyApplication.getInstance().clearUserInfo()
        // Removing the consent key makes the privacy pop appear on each test's first launch.
        SPUtil.getInstance().unset(StartActivity.KEY_AGREE_PRIVACY)
        // Old kill records are cleared so wasKilled sees only kills from the current test.
        ShadowProcess.clearKilledProcesses()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Uses the package's launch Intent, the same one the home screen would send.
     */
    private fun launcher() = AppHost.launch(StartActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))

    /** The privacy pop that shows after [old], once the start screen has the H5 domain. */
    private fun privacyPop(old: Dialog? = null): Dialog {
        // Compared by identity with !==, so an earlier dialog that is still the latest does not
        // count; the wait ends on a new dialog that is showing.
        assertTrue(AppHost.pump { AppHost.latestDialog().let { it !== old && it?.isShowing == true } })
        return AppHost.latestDialog()!!
    }

    private fun privacyButton(id: Int) = privacyPop().requireViewById<View>(id)

    /** Follows [from] to the next activity, checking which screen it opens and with what extras. */
    private fun started(from: Activity, cls: Class<*>): Intent {
        lateinit var intent: Intent
        // Robolectric's nextStartedActivity removes the Intent it returns, so each call sees the
        // next one; the also block keeps the first non-null result.
        assertTrue(AppHost.pump { shadowOf(from).nextStartedActivity?.also { intent = it } != null })
        assertEquals(cls.name, intent.component!!.className)
        return intent
    }

    @Test
    fun firstStartAgreesPrivacyThenMainOnCommunityTab() {
        val bounced = AppHost.launch(MainActivity::class.java)
        // Without stored consent, the main screen finishes at once and starts StartActivity.
        assertTrue(bounced.isFinishing)
        started(bounced, StartActivity::class.java)

        val start = launcher()
        privacyButton(R.id.tv_sure).performClick()
        val main = AppHost.reach(start, MainActivity::class.java)!!
        // Start sets H5ULR from the local server, ending in /h5/.
        assertEquals("http://127.0.0.1:${server.port}/h5/", MyApplication.getInstance().H5ULR)
        assertTrue(AppHost.pump { AppHost.shownFragments(main).any { it is FragmentCommunity } })
        assertEquals("未登录", main.requireViewById<TextView>(R.id.tv_tab4).text.toString())
        // No login or other screen follows on a first run.
        assertNull(shadowOf(main).nextStartedActivity)

        val dialog = AppHost.latestDialog()
        val second = launcher()
        // The second launch shows no new dialog because consent is stored, and it goes straight to
        // main.
        assertTrue(AppHost.latestDialog() === dialog)
        started(second, MainActivity::class.java)
    }

    @Test
    fun newerVersionOnTheServerOffersTheUpdateAtStart() {
        SPUtil.getInstance().set(StartActivity.KEY_AGREE_PRIVACY, true)
        var main: MainActivity? = null
        val pop = {
            main = AppHost.reach(launcher(), MainActivity::class.java)
            assertTrue(AppHost.pump { (AppHost.latestDialog() as? VersionPop)?.isShowing == true })
            AppHost.latestDialog()!!
        }
        // Version 2 without forceUpdate gives a pop with both 以后再说 and 立即更新, and cancelling closes
        // it.
        server.release("versionCode", "2", "versionName", "1.1.0", "content", "新增学习打卡")
        val later = pop()
        assertEquals(listOf("发现新版本 1.1.0", "新增学习打卡", "以后再说", "立即更新"), AppHost.texts(later.window!!.decorView))
        later.requireViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(later.isShowing)
        main!!.finish() // the user leaves the app; the next start opens a new main screen
        // forceUpdate 1 drops 以后再说, and back leaves the pop showing.
        server.release("versionCode", "3", "versionName", "1.2.0", "content", "重要安全更新", "forceUpdate", 1)
        val forced = pop()
        forced.onBackPressed()
        assertTrue(forced.isShowing)
        assertEquals(listOf("发现新版本 1.2.0", "重要安全更新", "立即更新"), AppHost.texts(forced.window!!.decorView))
    }

    @Test
    fun decliningPrivacyExitsTheApp() {
        val start = launcher()
        // Declining finishes the start screen and kills the process.
        privacyButton(R.id.tv_cancel).performClick()
        assertTrue(start.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))

        ShadowProcess.clearKilledProcesses()
        // old is kept so that privacyPop waits for the second launch's pop and not the first one.
        val old = AppHost.latestDialog()
        val again = launcher()
        // Dismissing the pop without either button also counts as declining, and consent stays
        // unstored.
        privacyPop(old).dismiss()
        AppHost.pump(100)
        assertTrue(again.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertFalse(SPUtil.getInstance().get(StartActivity.KEY_AGREE_PRIVACY, false))
    }

    @Test
    fun privacyLinksOnAFirstRunOpenPagesOnTheH5Domain() {
        val start = launcher()
        val content = privacyPop().requireViewById<TextView>(R.id.tv_content)
        val links = (content.text as Spanned).getSpans(0, content.length(), ClickableSpan::class.java)
        // Clicking each ClickableSpan must start WebViewActivity; the URLs are sorted so the check
        // does not depend on span order.
        val urls = links.map { it.onClick(content); started(start, WebViewActivity::class.java).getStringExtra("url") }
        val h5 = "http://127.0.0.1:${server.port}/h5/configtext?key="
        // Three links: the privacy agreement twice and the user agreement once, all on the local
        // server's H5 domain.
        assertEquals(listOf("us_privacy_agreement", "us_privacy_agreement", "us_user_agreement").map { h5 + it }, urls.sortedBy { it })
    }

    @Test
    fun sharedLinkOpensTheDetailScreenThroughMain() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("chainera://open?id=12&type=2"))
        // The scheme link resolves to PushClickActivity through the manifest.
        assertEquals(PushClickActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val push = AppHost.launch(PushClickActivity::class.java, link)
        val main = started(push, MainActivity::class.java)
        // A shared link passes fromPush 0; main then opens the target, and here type 2 with id 12
        // opens question details.
        assertEquals(0, main.getIntExtra("fromPush", -1))
        val detail = started(AppHost.launch(MainActivity::class.java, main), QuestionDetailsActivity::class.java)
        assertEquals("12", detail.getStringExtra("id"))
    }

    @Test
    fun notificationOpensItsTargetOnColdStartOnly() {
        // The payload is a JSON string whose n_extras is itself escaped JSON; type 5 with id 33
        // reaches AnswerDetailsActivity with answerId 33 through main, marked fromPush 1.
        val extra = """{"msg_id":"7","rom_type":0,"n_title":"新回答","n_extras":"{\"type\":5,\"id\":\"33\"}"}"""
        val push = AppHost.launch(PushClickActivity::class.java, Intent().putExtra("JMessageExtra", extra))
        val main = started(push, MainActivity::class.java)
        assertEquals(1, main.getIntExtra("fromPush", -1))
        val detail = started(AppHost.launch(MainActivity::class.java, main), AnswerDetailsActivity::class.java)
        assertEquals("33", detail.getStringExtra("answerId"))

        val course = """{"msg_id":"8","n_title":"链课","n_extras":"{\"type\":7,\"id\":\"1\",\"url\":\"http://127.0.0.1/c\"}"}"""
        // APP_STATE is set back to -1 before the second notification; with no logged-in user, type
        // 7 leads to LoginActivity carrying fromPush 1 and the notification title.
        MyApplication.APP_STATE = -1
        val push2 = AppHost.launch(PushClickActivity::class.java, Intent().putExtra("JMessageExtra", course))
        val login = started(AppHost.launch(MainActivity::class.java, started(push2, MainActivity::class.java)), LoginActivity::class.java)
        assertEquals(1, login.getIntExtra("fromPush", 0))
        assertEquals("链课", login.getStringExtra("title"))

        // The third launch, without that reset, finishes at once and starts nothing.
        val running = AppHost.launch(PushClickActivity::class.java, Intent().putExtra("JMessageExtra", extra))
        assertTrue(running.isFinishing)
        assertNull(shadowOf(running).nextStartedActivity)
    }

    @Test
    fun doubleBackWithinTwoSecondsExits() {
        MyApplication.APP_STATE = 1
        val main = AppHost.launch(MainActivity::class.java)
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        // This pause outlasts the two-second window, so the second press counts as a fresh first
        // press and only the third finishes and kills the process.
        AppHost.pump(2100)
        assertEquals("再次点击退出" + main.getString(R.string.app_name), AppHost.lastToast())
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertFalse(main.isFinishing)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(main.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
