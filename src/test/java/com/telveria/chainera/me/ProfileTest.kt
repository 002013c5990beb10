package com.telveria.chainera.me

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telveria.chainera.AppHost
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileTest : MeTest() {

    private fun list(a: android.app.Activity) = a.findViewById<RecyclerView>(R.id.recyclerview)

    private fun shownTexts(a: android.app.Activity) = AppHost.texts(a.window.decorView)

    @Test
    fun meTabShowsMySummary() {
        login()
        val (main, _) = meTab()
        until { main.text(R.id.tv_username) == "链友0001" }
        assertEquals(listOf("0", "0", "0", "0"), listOf(R.id.tv_follow_num, R.id.tv_fans_num, R.id.tv_integral_num, R.id.tv_visitor_num).map { main.text(it) })
        main.click(R.id.fl_scores)
        val scores = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, scores.component!!.className)
        assertEquals("课程分数查询", scores.getStringExtra("title"))
        main.click(R.id.ll_follow)
        assertEquals(MyFollowActivity::class.java.name, started(main))
        main.click(R.id.ll_fans)
        assertEquals("查看粉丝功能已下线", AppHost.latestDialog()!!.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(null, started(main))
    }

    @Test
    fun followFromAHomepageShowsInFollowsFansAndVisitors() {
        val teacher = login(TEACHER)
        login()
        val home = AppHost.launch(MyUserInfoActivity::class.java, Intent().putExtra("userId", teacher))
        until { home.text(R.id.tv_username) == "小链老师" }
        assertEquals("关注", home.text(R.id.tv_follow))
        home.click(R.id.tv_follow)
        until { home.text(R.id.tv_follow) == "已关注" }
        assertEquals("1", home.text(R.id.tv_fans_num))

        val follows = AppHost.launch(MyFollowActivity::class.java)
        until { shownTexts(follows).contains("小链老师") }

        login(TEACHER)
        val fans = AppHost.launch(MyFansActivity::class.java)
        until { shownTexts(fans).contains("链友0001") }
        val visitors = AppHost.launch(VisitorActivity::class.java)
        until { rows(list(visitors)).size == 2 }
        assertTrue(rows(list(visitors))[1].contains("链友0001"))
    }

    @Test
    fun moreUsersOffersOnlyUsersNotFollowed() {
        login()
        val more = AppHost.launch(MoreUserActivity::class.java)
        until { rows(list(more)).size == 2 }
        assertTrue(shownTexts(more).containsAll(listOf("链时代官方", "小链老师")))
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
        p.click(R.id.tv_edit)
        assertEquals("完成", p.text(R.id.tv_edit))
        all.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerview).getChildAt(0).findViewById<View>(R.id.iv_check).performClick()
        until { rows(p.findViewById(R.id.rv_mine)).size == 1 }
        p.click(R.id.tv_edit)
        until { p.submit }

        val f = AppHost.launch(MyFollowActivity::class.java)
        f.findViewById<ViewPager2>(R.id.vp).setCurrentItem(1, false)
        until { shownTexts(f).contains("公链生态") }
    }

    @Test
    fun collectedPostIsRemovedInBatch() {
        login(OFFICIAL)
        val posts = AppHost.launch(MyPostActivity::class.java)
        until { rows(list(posts)).any { it.contains("欢迎来到链时代社区！") } }
        val before = rows(list(posts))[0]
        list(posts).getChildAt(0).findViewById<View>(R.id.ll_collect).performClick()
        until { rows(list(posts))[0] != before }

        val c = AppHost.launch(MyCollectionActivity::class.java)
        c.findViewById<ViewPager2>(R.id.vp).setCurrentItem(1, false)
        val page = { c.supportFragmentManager.fragments.filterIsInstance<FragmentMyCollection>()[1].requireView().findViewById<RecyclerView>(R.id.recyclerview) }
        until { c.findViewById<View>(R.id.tv_edit).visibility == View.VISIBLE && rows(page()).isNotEmpty() }
        c.click(R.id.tv_unCollect)
        c.click(R.id.tv_edit)
        assertEquals("取消", c.text(R.id.tv_edit))
        c.click(R.id.tv_unCollect)
        until(2000) { true }
        assertEquals(1, rows(page()).size)
        page().getChildAt(0).findViewById<CheckBox>(R.id.cb_select).performClick()
        c.click(R.id.tv_unCollect)
        until { rows(page()).isEmpty() }
        assertEquals("编辑", c.text(R.id.tv_edit))
    }

    @Test
    fun myQuestionsAndAnswersAreListed() {
        login(OFFICIAL)
        val q = AppHost.launch(UserQuestionActivity::class.java)
        until { shownTexts(q).any { it.startsWith("建议先了解密码学基础") } }
        q.findViewById<ViewPager2>(R.id.vp).setCurrentItem(1, false)
        until { shownTexts(q).contains("区块链相关岗位需要哪些技能？") }
    }

}
