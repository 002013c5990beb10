package com.telveria.chainera.content

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.telveria.chainera.AppHost
import com.telveria.chainera.content.Content.tv
import com.telveria.chainera.content.Content.view
import com.telveria.chainera.R
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.mvp.login.LoginActivity
import com.telveria.chainera.mvp.newscenter.NewsActivity
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.mvp.publish.PublishActivity
import com.telveria.chainera.mvp.publish.choosetype.ChooseTopicTypeActivity
import com.telveria.chainera.mvp.publish.chooseuser.AtUsersActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ChainServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PublishTest {
    private lateinit var server: ChainServer

    @Before
    fun up() {
        MyApplication.APP_STATE = 1
        server = AppHost.startServer()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun down() = server.stop()

    private fun publishScreen(type: Int = 0) = AppHost.launch(PublishActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PublishActivity::class.java).putExtra("type", type))

    private fun choosePlate(publish: PublishActivity, name: String) {
        publish.findViewById<android.view.View>(R.id.rl_type).performClick()
        Content.result(publish, ChooseTopicTypeActivity::class.java) { chooser ->
            AppHost.pump { Content.find(chooser.window.decorView, name) != null }
            Content.tap(chooser, name)
        }
    }

    private fun tabs(news: NewsActivity): List<String> {
        val tabs = news.findViewById<TabLayout>(R.id.tablayout)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    private fun loginScreen(phone: String, register: Boolean) {
        val login = AppHost.launch(LoginActivity::class.java)
        (if (register) login.binding.tvRegister else login.binding.tvSwitchLogin).performClick()
        login.binding.etPhone.setText(phone)
        if (register) {
            login.binding.tvGetCode.performClick()
            AppHost.pump { ChainServer.lastCode(phone) != null }
            login.binding.etCode.setText(ChainServer.lastCode(phone))
        }
        login.binding.etPassword.setText("secret123")
        login.binding.cbCheck.isChecked = true
        val before = MyApplication.getInstance().userInfo?.id
        login.binding.tvLogin.performClick()
        AppHost.pump { MyApplication.getInstance().userInfo.let { it != null && it.id != before } }
    }

    /** Issue 8: a fresh account registers and posts, a second account comments, the first sees it. */
    @Test
    fun freshAccountPostsAndHearsOfTheComment() {
        val phone = "13712340001"
        loginScreen(phone, register = true)
        val author = MyApplication.getInstance().userInfo!!

        val publish = publishScreen()
        publish.findViewById<EditText>(R.id.et_title).setText("第一次发帖")
        publish.findViewById<EditText>(R.id.et_content).setText("大家好")
        choosePlate(publish, "公链生态")
        val picture = Content.image("pic.png", Color.RED)
        Content.row(publish.findViewById(R.id.rv_img), 0).findViewById<android.view.View>(R.id.iv_img).performClick()
        Content.picked(publish, picture.path)
        publish.findViewById<TextView>(R.id.tv_publish).performClick()
        AppHost.pump { publish.isFinishing }
        assertEquals("发布成功", AppHost.lastToast())

        val post = Content.api.postList("1", "20", author.id, "").blockingFirst().data.list.single()
        assertEquals("第一次发帖", post.title)
        assertArrayEquals(picture.readBytes(), URL(post.images).readBytes())
        val centre = AppHost.launch(NewsActivity::class.java)
        AppHost.pump { tabs(centre)[3] != "系统消息" }
        val before = tabs(centre)
        assertEquals("评论", before[0])

        AppHost.login("13712340002")
        val details = AppHost.launch(PostDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity::class.java).putExtra("type", 0).putExtra("id", post.postId))
        AppHost.pump { details.tv(R.id.tv_title).text.isNotEmpty() }
        details.view(R.id.fl_comment).performClick()
        details.tv(R.id.et_comment).setText("写得好")
        details.tv(R.id.tv_submit).performClick()
        AppHost.pump { details.tv(R.id.tv_comment).text == "1" }
        assertEquals("评论 1", details.tv(R.id.tv_content_comment).text.toString())

        loginScreen(phone, register = false)
        assertEquals(author.id, MyApplication.getInstance().userInfo!!.id)
        val news = AppHost.launch(NewsActivity::class.java)
        AppHost.pump { tabs(news)[0] == "评论(1)" }
        assertEquals("评论(1)", tabs(news)[0])
        assertEquals(before[3], tabs(news)[3])
        AppHost.pump { Content.find(news.window.decorView, "写得好") != null }
        assertTrue(AppHost.texts(news.window.decorView).contains("写得好"))
    }

    /** "发布" needs a title and a plate, and with no text the first picture; removing it turns it off again. */
    @Test
    fun publishWaitsForTitlePlateAndContentOrPicture() {
        AppHost.login("13712340003")
        val publish = publishScreen()
        val button = publish.findViewById<TextView>(R.id.tv_publish)
        publish.findViewById<EditText>(R.id.et_title).setText("标题")
        assertFalse(button.isEnabled)
        choosePlate(publish, "数字藏品")
        assertEquals("数字藏品", publish.findViewById<TextView>(R.id.tv_type).text.toString())
        assertFalse(button.isEnabled)
        val grid = publish.findViewById<RecyclerView>(R.id.rv_img)
        Content.row(grid, 0).findViewById<android.view.View>(R.id.iv_img).performClick()
        Content.picked(publish, Content.image("a.png", Color.BLUE).path)
        assertTrue(button.isEnabled)
        AppHost.pump { grid.adapter!!.itemCount == 2 }
        Content.row(grid, 0).findViewById<android.view.View>(R.id.iv_del).performClick()
        assertEquals(1, grid.adapter!!.itemCount)
        publish.findViewById<EditText>(R.id.et_content).setText("正文")
        assertTrue(button.isEnabled)
    }

    /** Picking the topic already chosen clears it. */
    @Test
    fun topicPickedAgainIsCleared() {
        AppHost.login("13712340004")
        val publish = publishScreen()
        val topic = publish.findViewById<TextView>(R.id.tv_topic)
        val hint = topic.text.toString()
        var name = ""
        repeat(2) {
            publish.findViewById<android.view.View>(R.id.rl_topic).performClick()
            Content.result(publish, ChooseTopicTypeActivity::class.java) { chooser ->
                val list = chooser.findViewById<RecyclerView>(R.id.recyclerview)
                AppHost.pump { list.adapter!!.itemCount > 0 }
                val row = Content.row(list, 0)
                name = row.findViewById<TextView>(R.id.tv_name).text.toString()
                row.findViewById<android.view.View>(R.id.ll_parent).performClick()
            }
            if (it == 0) assertEquals(name, topic.text.toString())
        }
        assertEquals(hint, topic.text.toString())
    }

    /** A question with a friend invited through AtUsersActivity reaches the server with the friend. */
    @Test
    fun asksAQuestionInvitingAFriend() {
        AppHost.login("13712340006")
        val friend = MyApplication.getInstance().userInfo!!
        AppHost.login("13712340005")
        Content.api.follow(friend.id).blockingFirst()
        val publish = publishScreen(2)
        publish.findViewById<EditText>(R.id.et_title).setText("有人懂共识机制吗")
        choosePlate(publish, "课程讨论")
        publish.findViewById<android.view.View>(R.id.rl_atFriend).performClick()
        Content.result(publish, AtUsersActivity::class.java) { at ->
            val list = at.findViewById<RecyclerView>(R.id.recyclerview)
            AppHost.pump { (list.adapter?.itemCount ?: 0) > 0 }
            Content.row(list, 0).findViewById<android.view.View>(R.id.ll_parent).performClick()
            at.findViewById<TextView>(R.id.tv_publish).performClick()
        }
        assertEquals("等1人", publish.findViewById<TextView>(R.id.tv_all_friends_count).text.toString())
        publish.findViewById<TextView>(R.id.tv_publish).performClick()
        AppHost.pump { publish.isFinishing }
        val asked = Content.api.getQuestion(1, 20, "3").blockingFirst().data.list.first { it.title == "有人懂共识机制吗" }
        assertEquals("课程讨论", asked.forumName)
        assertEquals(listOf(friend.id), asked.friends.map { it.id })
    }

    /** A long video cannot be published before a video is picked. */
    @Test
    fun longVideoWaitsForItsVideo() {
        AppHost.login("13712340007")
        val publish = publishScreen(3)
        publish.findViewById<EditText>(R.id.et_title).setText("长视频")
        publish.findViewById<android.view.View>(R.id.rl_type).performClick()
        Content.result(publish, ChooseTopicTypeActivity::class.java) { chooser ->
            val list = chooser.findViewById<RecyclerView>(R.id.recyclerview)
            AppHost.pump { list.adapter!!.itemCount > 0 }
            Content.row(list, 0).findViewById<android.view.View>(R.id.ll_parent).performClick()
        }
        val button = publish.findViewById<TextView>(R.id.tv_publish)
        assertFalse(button.isEnabled)
        button.performClick()
        assertFalse(publish.isFinishing)
    }
}
