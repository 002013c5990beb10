/*
 * Covers the Me tab and the screens it leads to: the user summary, follows, fans and visitors, the
 * homepage share sheet, plates, profile editing, collections, questions, help, feedback, updates
 * and About. Each test logs in one of MeTest's accounts and launches screens through AppHost, or
 * through a Robolectric controller when it must drive the lifecycle. Because data arrives
 * asynchronously from the test server, shown texts are polled with until. Some tests prepare
 * server state first through the API, server.release or restartServer, and one reads what reached
 * the server through server.records.
 */
package com.telveria.chainera.me

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonParser
import com.telveria.chainera.AppHost
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.content.Content
import com.telveria.chainera.entity.db.AppDataBase
import com.telveria.chainera.mvp.main.MainActivity
import com.telveria.chainera.mvp.main.WebViewActivity
import com.telveria.chainera.mvp.me.collection.FragmentMyCollection
import com.telveria.chainera.mvp.me.collection.MyCollectionActivity
import com.telveria.chainera.mvp.me.config.AboutUsActivity
import com.telveria.chainera.mvp.me.config.FeedbackActivity
import com.telveria.chainera.mvp.me.config.HelpActivity
import com.telveria.chainera.mvp.me.config.UpdateActivity
import com.telveria.chainera.mvp.me.fans.MyFansActivity
import com.telveria.chainera.mvp.me.follow.MoreUserActivity
import com.telveria.chainera.mvp.me.follow.MyFollowActivity
import com.telveria.chainera.mvp.me.plate.PlateActivity
import com.telveria.chainera.mvp.me.publish.post.MyPostActivity
import com.telveria.chainera.mvp.me.question.UserQuestionActivity
import com.telveria.chainera.mvp.me.user.UserActivity
import com.telveria.chainera.mvp.me.visitor.VisitorActivity
import com.telveria.chainera.mvp.userinfo.MyUserInfoActivity
import com.telveria.chainera.popwindow.VersionPop
import com.zhihu.matisse.ui.MatisseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ProfileTest : MeTest() {

    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.recyclerview)

    /**
     * Every text shown under the window, for checks that do not depend on a particular view id.
     */
    private fun shownTexts(a: Activity) = AppHost.texts(a.window.decorView)

    @Test
    fun meTabShowsMySummary() {
        login()
        val (main, _) = meTab()
        until { main.text(R.id.tv_username) == "链友0001" }
        // A new account shows zero for follows, fans, points and visitors, read in that order.
        assertEquals(listOf("0", "0", "0", "0"), listOf(R.id.tv_follow_num, R.id.tv_fans_num, R.id.tv_integral_num, R.id.tv_visitor_num).map { main.text(it) })
        main.click(R.id.fl_scores)
        val scores = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, scores.component!!.className)
        // The scores entry opens WebViewActivity with a title extra.
        assertEquals("课程分数查询", scores.getStringExtra("title"))
        main.click(R.id.ll_follow)
        assertEquals(MyFollowActivity::class.java.name, started(main))
        // The fans tap is made only once the local database holds a rights row of type 4; it then
        // shows the level dialog instead of starting a screen.
        until { AppDataBase.getInstance().userRightsDao().queryRightsByType(4) != null }
        main.click(R.id.ll_fans)
        assertEquals("达到Lv2可开启查看粉丝功能", AppHost.latestDialog()!!.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(null, started(main))
    }

    @Test
    fun followFromAHomepageShowsInFollowsFansAndVisitors() {
        // login returns the user id; the teacher's id is kept, then PHONE logs in so that account
        // makes the follow.
        val teacher = login(TEACHER)
        login()
        val home = AppHost.launch(MyUserInfoActivity::class.java, Intent().putExtra("userId", teacher))
        until { home.text(R.id.tv_username) == "小链老师" }
        assertEquals("关注", home.text(R.id.tv_follow))
        home.click(R.id.tv_follow)
        until { home.text(R.id.tv_follow) == "已关注" }
        // The fan count on the teacher's homepage rises to 1 right after the follow.
        assertEquals("1", home.text(R.id.tv_fans_num))

        // Built through a controller so the test can recreate it below.
        val follows = Robolectric.buildActivity(MyFollowActivity::class.java).setup()
        until { shownTexts(follows.get()).contains("小链老师") }
        // the system rebuilds the screen (a rotation): the restored tabs list the same follows
        follows.recreate()
        until { shownTexts(follows.get()).contains("小链老师") }

        // Logged in as the teacher, the fans list shows the follower and the visitors list has two
        // rows, with the follower in the second.
        login(TEACHER)
        val fans = AppHost.launch(MyFansActivity::class.java)
        until { shownTexts(fans).contains("链友0001") }
        val visitors = AppHost.launch(VisitorActivity::class.java)
        until { rows(list(visitors)).size == 2 }
        assertTrue(rows(list(visitors))[1].contains("链友0001"))
    }

    /** Another user's homepage: 关注 opens that user's follows; 粉丝 shows the level gate below Lv2 and the fans list from Lv2 (H5). */
    @Test
    fun homepageOpensTheUsersFollowsAndGatesItsFans() {
        // Restarts the server with the second catalogue user's exp set to 50 before any login.
        restartServer { it.getAsJsonArray("users")[1].asJsonObject.addProperty("exp", 50) }
        // Logging the accounts in one after another gives their ids, and the two follow calls make
        // TEACHER and OFFICIAL follow each other through the API.
        val official = login(OFFICIAL)
        val teacher = login(TEACHER)
        Content.api.follow(official).blockingFirst()
        login(OFFICIAL)
        Content.api.follow(teacher).blockingFirst()
        // homepage opens the main screen so the user rights reach the local database, then opens
        // OFFICIAL's homepage and waits for its name.
        fun homepage(): MyUserInfoActivity {
            AppHost.launch(MainActivity::class.java)
            until { AppDataBase.getInstance().userRightsDao().queryRightsByType(4) != null }
            val home = AppHost.launch(MyUserInfoActivity::class.java, Intent().putExtra("userId", official))
            until { home.text(R.id.tv_username) == "链时代官方" }
            return home
        }
        login()
        var home = homepage()
        // The follows entry opens OFFICIAL's follows, which list the teacher.
        home.click(R.id.ll_follow)
        val follows = AppHost.next(home)!!
        until { shownTexts(follows).contains("小链老师") }
        // As PHONE, the fans entry shows the level dialog and starts nothing.
        home.click(R.id.ll_fans)
        assertEquals("达到Lv2可开启查看粉丝功能", AppHost.latestDialog()!!.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(null, started(home))

        login(TEACHER)
        home = homepage()
        // As the teacher, the same tap opens MyFansActivity, which lists the teacher.
        home.click(R.id.ll_fans)
        val fans = AppHost.next(home) as MyFansActivity
        until { shownTexts(fans).contains("小链老师") }
    }

    @Test
    fun myHomepageLinkIsCopiedFromTheShareSheet() {
        val me = login()
        val (main, _) = meTab()
        until { main.text(R.id.tv_username) == "链友0001" }
        main.click(R.id.tv_userInfo)
        val home = AppHost.next(main) as MyUserInfoActivity
        until { home.text(R.id.tv_username) == "链友0001" }
        home.click(R.id.iv_title_more)
        val sheet = AppHost.latestDialog()!!
        // On one's own homepage the sheet's bottom row is hidden.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.ll_bottom).visibility)
        sheet.findViewById<View>(R.id.ll_only_share).performClick()
        assertEquals("复制成功", AppHost.lastToast())
        assertFalse(sheet.isShowing)
        val clip = home.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // The clipboard holds the H5 base URL followed by the share path with this user's id and
        // type 3.
        assertEquals(MyApplication.getInstance().H5ULR + "share?id=$me&type=3", clip)
    }

    @Test
    fun moreUsersOffersOnlyUsersNotFollowed() {
        login()
        val more = AppHost.launch(MoreUserActivity::class.java)
        until { rows(list(more)).size == 2 }
        assertTrue(shownTexts(more).containsAll(listOf("链时代官方", "小链老师")))
        // Following the first offered user removes it from the list at once, and a newly opened
        // screen also offers only the remaining user.
        list(more).getChildAt(0).findViewById<View>(R.id.tv_follow).performClick()
        until { rows(list(more)).size == 1 }

        val again = AppHost.launch(MoreUserActivity::class.java)
        until { rows(list(again)).size == 1 }
    }

    @Test
    fun platesPickedOnThePlatePageShowInMyFollows() {
        login()
        val p = AppHost.launch(PlateActivity::class.java)
        val all = p.findViewById<RecyclerView>(R.id.rv_all)
        until { rows(all).isNotEmpty() }
        // tv_edit toggles edit mode; checking the first plate of the first group adds it to the
        // mine list.
        p.click(R.id.tv_edit)
        assertEquals("完成", p.text(R.id.tv_edit))
        all.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerview).getChildAt(0).findViewById<View>(R.id.iv_check).performClick()
        until { rows(p.findViewById(R.id.rv_mine)).size == 1 }
        // Leaving edit mode saves the choice, and the test waits until the screen sets submit.
        p.click(R.id.tv_edit)
        until { p.submit }

        val f = AppHost.launch(MyFollowActivity::class.java)
        // The second tab of MyFollowActivity then shows the saved plate.
        f.findViewById<ViewPager2>(R.id.vp).setCurrentItem(1, false)
        until { shownTexts(f).contains("公链生态") }
    }

    @Test
    fun profileEditIsSavedOnBackAfterConfirming() {
        login()
        val u = AppHost.launch(UserActivity::class.java)
        val name = u.findViewById<EditText>(R.id.et_nickname)
        until { name.text.toString() == "链友0001" }
        // With the nickname cleared, back finishes the screen at once, and the next screen still
        // loads the old name.
        name.setText("")
        u.click(R.id.iv_title_back)
        assertTrue(u.isFinishing)

        val screen = Robolectric.buildActivity(UserActivity::class.java).setup()
        val edit = screen.get()
        val nick = edit.findViewById<EditText>(R.id.et_nickname)
        until { nick.text.toString() == "链友0001" }
        nick.setText("新名字")
        // The cursor sits after the three typed characters and six more are inserted there one by
        // one; only five are kept, so the field ends at 8 characters.
        nick.setSelection(3)
        "一二三四五六".forEach { nick.text.insert(nick.selectionStart, it.toString()) }
        assertEquals("新名字一二三四五", nick.text.toString())
        // away on the password screen and back: the profile fetched on return keeps the unsaved name
        edit.click(R.id.fl_edit_psw)
        // userInfo is captured before the stop and restart cycle; a different object afterwards
        // shows that the profile was fetched again on return.
        val shown = edit.userInfo
        screen.pause().stop().restart().start().resume()
        until { edit.userInfo !== shown }
        assertEquals("新名字一二三四五", nick.text.toString())
        // Back now stops at the confirmation popup, and confirming saves, finishes the screen and
        // keeps the user logged in.
        edit.click(R.id.iv_title_back)
        assertFalse(edit.isFinishing)
        assertEquals("您已对个人信息进行了更改，请确认", edit.commonPop.tv_content.text.toString())
        edit.commonPop.tv_sure.performClick()
        until { edit.isFinishing }
        assertEquals("修改成功", AppHost.lastToast())
        assertTrue(MyApplication.getInstance().isLogin)

        val (main, _) = meTab()
        // The Me tab then shows the new name from the server.
        until { main.text(R.id.tv_username) == "新名字一二三四五" }
    }

    @Test
    fun collectedPostIsRemovedInBatch() {
        login(OFFICIAL)
        val posts = AppHost.launch(MyPostActivity::class.java)
        until { rows(list(posts)).any { it.contains("欢迎来到链时代社区！") } }
        // Collecting the first post is detected as any change in that row's texts.
        val before = rows(list(posts))[0]
        list(posts).getChildAt(0).findViewById<View>(R.id.ll_collect).performClick()
        until { rows(list(posts))[0] != before }

        val c = AppHost.launch(MyCollectionActivity::class.java)
        c.findViewById<ViewPager2>(R.id.vp).setCurrentItem(1, false)
        val page = { c.supportFragmentManager.fragments.filterIsInstance<FragmentMyCollection>()[1].requireView().findViewById<RecyclerView>(R.id.recyclerview) }
        // Waits for the edit button together with the second page's rows.
        until { c.findViewById<View>(R.id.tv_edit).visibility == View.VISIBLE && rows(page()).isNotEmpty() }
        c.click(R.id.tv_edit)
        assertEquals("取消", c.text(R.id.tv_edit))
        // Removing with nothing selected has to remove nothing; a fixed 500 ms pump gives any
        // request time to land before the count is checked.
        c.click(R.id.tv_unCollect)
        AppHost.pump(500)
        assertEquals(1, rows(page()).size)
        // With the row checked, the batch removal empties the page and leaves edit mode.
        page().getChildAt(0).findViewById<CheckBox>(R.id.cb_select).performClick()
        c.click(R.id.tv_unCollect)
        until { rows(page()).isEmpty() }
        assertEquals("编辑", c.text(R.id.tv_edit))
    }

    @Test
    fun myQuestionsAndAnswersAreListed() {
        login(OFFICIAL)
        val q = AppHost.launch(UserQuestionActivity::class.java)
        // The first tab shows an answer text and the second a question title.
        until { shownTexts(q).any { it.startsWith("建议先了解密码学基础") } }
        q.findViewById<ViewPager2>(R.id.vp).setCurrentItem(1, false)
        until { shownTexts(q).contains("区块链相关岗位需要哪些技能？") }
    }

    @Test
    fun helpWaitsForTheNetworkToComeBack() {
        // The current network info and network are saved, then the active network is set to null
        // so the screen starts offline.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = cm.activeNetworkInfo
        val network = cm.activeNetwork!!
        shadowOf(cm).setActiveNetworkInfo(null)
        val help = AppHost.launch(HelpActivity::class.java)
        until { help.findViewById<View>(R.id.view_no_net).visibility == View.VISIBLE }
        // Retrying while offline only shows the network-error toast.
        help.click(R.id.fl_no_net)
        until { AppHost.lastToast() == help.getString(R.string.net_wrong) }
        // Restoring the info and calling onAvailable on every registered callback simulates the
        // network returning; the screen then hides the no-net view and loads four help rows by
        // itself.
        shadowOf(cm).setActiveNetworkInfo(online)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(network) }
        until { help.findViewById<View>(R.id.view_no_net).visibility == View.GONE && rows(list(help)).size == 4 }
    }

    @Test
    fun helpFeedbackUpdateAndAbout() {
        login()
        val help = AppHost.launch(HelpActivity::class.java)
        until { rows(list(help)).size == 4 }
        list(help).getChildAt(0).findViewById<View>(R.id.fl_parent).performClick()
        assertEquals(WebViewActivity::class.java.name, started(help))
        help.click(R.id.fl_report)
        assertEquals(FeedbackActivity::class.java.name, started(help))

        val f = AppHost.launch(FeedbackActivity::class.java)
        // Empty feedback gives a prompt toast and keeps the screen open.
        f.click(R.id.tv_sure)
        assertEquals("请填写反馈内容", AppHost.lastToast())
        f.findViewById<EditText>(R.id.et_content).setText("希望增加夜间模式")
        f.click(R.id.tv_sure)
        until { f.isFinishing }
        assertEquals("提交成功，感谢您对我们的支持与建议", AppHost.lastToast())

        val up = AppHost.launch(UpdateActivity::class.java)
        // In this test the server has no newer release, so the update dot stays hidden once the
        // version check becomes clickable.
        until { up.findViewById<View>(R.id.ll_version_check).isClickable }
        assertEquals(View.GONE, up.findViewById<View>(R.id.view_circle).visibility)

        val about = AppHost.launch(AboutUsActivity::class.java)
        until { rows(list(about)).size == 3 }
        // Tapping the first row's content copies it.
        list(about).getChildAt(0).findViewById<View>(R.id.tv_content).performClick()
        assertEquals("复制成功", AppHost.lastToast())
        // Six taps on the logo reveal a fourth row carrying the push id label.
        repeat(6) { about.click(R.id.iv_logo) }
        until { rows(list(about)).size == 4 }
        assertTrue(rows(list(about))[3].contains("极光推送id"))
    }

    @Test
    fun feedbackSendsTwoPicturesWithTheText() {
        login()
        val f = AppHost.launch(FeedbackActivity::class.java)
        val pics = list(f)
        val app = RuntimeEnvironment.getApplication()
        // Permissions are granted before the tap, so the tap opens the picker directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        pics.getChildAt(0).findViewById<View>(R.id.iv_img).performClick()
        val pick = shadowOf(f).nextStartedActivityForResult
        // The picker is asked for at most 5 images.
        assertEquals(5, pick.intent.getIntExtra(MatisseActivity.EXTRA_MAX, 0))
        // Two 8 by 8 bitmaps, one red and one blue, give distinct file contents, so the upload
        // check below can tell them apart.
        val files = listOf(Color.RED, Color.BLUE).map { c ->
            File(app.cacheDir, "fb$c.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(c) }.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        }
        shadowOf(f).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, ArrayList(files.map { it.path })))
        // The two picked images together with the add cell make three children.
        until { pics.childCount == 3 }
        f.click(R.id.tv_sure)
        assertEquals("请填写反馈内容", AppHost.lastToast())
        // Without text nothing is sent, so the server has recorded no feedback.
        assertEquals("[]", server.records("feedback"))
        f.findViewById<EditText>(R.id.et_content).setText("图片加载太慢")
        f.click(R.id.tv_sure)
        until { f.isFinishing }
        assertEquals("提交成功，感谢您对我们的支持与建议", AppHost.lastToast())
        // Exactly one feedback record holds the text and a comma-separated imgUrl; each URL is
        // fetched and has to return the same bytes as the picked files, in order.
        val sent = JsonParser.parseString(server.records("feedback")).asJsonArray.single().asJsonObject
        assertEquals("图片加载太慢", sent["content"].asString)
        assertEquals(files.map { it.readBytes().toList() }, sent["imgUrl"].asString.split(",").map { URL(it).readBytes().toList() })
    }

    @Test
    fun newerVersionShowsTheDotAndTheUpdatePop() {
        // Publishes version code 2 before login, so the app finds a newer release.
        server.release("versionCode", "2", "versionName", "1.1.0", "content", "修复已知问题")
        login()
        // Returns the last VersionPop that is still showing, or null.
        val pop = { ShadowDialog.getShownDialogs().filterIsInstance<VersionPop>().lastOrNull { it.isShowing } }
        val (main, _) = meTab()
        until { pop() != null }
        assertEquals("发现新版本 1.1.0", pop()!!.findViewById<TextView>(R.id.tv_title).text.toString())
        // Back does not dismiss the pop; only the cancel button closes it.
        pop()!!.onBackPressed()
        pop()!!.findViewById<View>(R.id.tv_cancel).performClick()
        assertEquals(null, pop())

        main.click(R.id.fl_update)
        val up = AppHost.next(main) as UpdateActivity
        // The update screen shows the dot and the version name, and its check row opens the pop
        // again with the release notes.
        until { up.findViewById<View>(R.id.view_circle).visibility == View.VISIBLE }
        assertEquals("发现新版本 1.1.0", up.text(R.id.tv_versionName))
        up.click(R.id.ll_version_check)
        assertEquals("修复已知问题", pop()!!.findViewById<TextView>(R.id.tv_content).text.toString())
    }

    @Test
    fun aboutUsOpensTheAgreements() {
        login()
        val (main, _) = meTab()
        until { main.text(R.id.tv_username) == "链友0001" }
        main.click(R.id.fl_about)
        val about = AppHost.next(main) as AboutUsActivity
        until { rows(list(about)).size == 3 }
        assertEquals("当前版本号：1.0.0", about.text(R.id.tv_version))
        repeat(5) { about.click(R.id.tv_appName) }
        // Each agreement opens WebViewActivity with the H5 base URL plus its config key and the
        // matching title.
        for ((id, key, title) in listOf(Triple(R.id.tv_privacy, "us_privacy_agreement", "隐私政策"), Triple(R.id.tv_user_agent, "us_user_agreement", "用户协议"))) {
            about.click(id)
            val page = shadowOf(about).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            assertEquals(MyApplication.getInstance().H5ULR + "configtext?key=$key", page.getStringExtra("url"))
            assertEquals(title, page.getStringExtra("title"))
        }
    }
}
