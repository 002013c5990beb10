/*
 * Robolectric tests that drive the publishing screens for posts, short videos, questions, long
 * videos and articles through their views, against a server started fresh for each test. Each test
 * then reads back through Content.api what the server stored. Lists filtered by author are read
 * with single(), so each of those tests expects its author to own exactly one item. The private
 * helpers wrap repeated sequences: choosing a plate through ChooseTopicTypeActivity, making an
 * account a reviewed creator, acting as the editor web page over its JavaScript interface, and
 * logging in through the real login form.
 */
package com.telveria.chainera.content

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.telveria.chainera.AppHost
import com.telveria.chainera.content.Content.tv
import com.telveria.chainera.content.Content.view
import com.telveria.chainera.R
import com.telveria.chainera.api.Constant
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.mvp.login.LoginActivity
import com.telveria.chainera.mvp.me.creator.CreatorActivity
import com.telveria.chainera.mvp.main.MainActivity
import com.telveria.chainera.mvp.newscenter.NewsActivity
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.mvp.publish.PublishActivity
import com.telveria.chainera.mvp.publish.article.ArticleEditActivity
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

/**
 * Robolectric supplies the shadows used below for granted permissions, started activities and the
 * WebView's registered JavaScript interface and last evaluated script.
 */
@RunWith(RobolectricTestRunner::class)
class PublishTest {
    /**
     * Assigned in up and stopped in down, so no server state carries over from one test to the
     * next.
     */
    private lateinit var server: ChainServer

    @Before
    fun up() {
        // Set before the server starts and before any activity is launched, so every screen a test
        // opens is created with this state already in place.
        MyApplication.APP_STATE = 1
        server = AppHost.startServer()
        // Grants camera and storage on the shadow application, so permission checks made while
        // picking pictures and videos see them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun down() = server.stop()

    /**
     * The "type" extra selects the screen's mode; the tests use 0 for a post, 1 for a short video
     * (titled 发布小视频) and 2 for a question, which is later read back through getQuestion.
     */
    private fun publishScreen(type: Int = 0) = AppHost.launch(PublishActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PublishActivity::class.java).putExtra("type", type))

    /**
     * Taps the plate row, then acts inside the ChooseTopicTypeActivity opened for a result, so the
     * chosen name flows back into publish.
     */
    private fun choosePlate(publish: PublishActivity, name: String) {
        publish.findViewById<android.view.View>(R.id.rl_type).performClick()
        Content.result(publish, ChooseTopicTypeActivity::class.java) { chooser ->
            AppHost.pump { Content.find(chooser.window.decorView, name) != null }
            Content.tap(chooser, name)
        }
    }

    /** Logs [phone] in as a creator whose application the server's review has passed. */
    private fun creator(phone: String) {
        // The first login makes the creator application go out as this account.
        AppHost.login(phone)
        Content.api.applyAuthCreator("/files/a.png", "/files/b.png", "/files/c.png").blockingFirst()
        // Passes the creator review for this phone with an empty reason.
        server.review("creator", phone, true, "")
        // Logs in again after the review; publishMenuOffersWhatTheRightsAllow only expects the
        // article entry after this step.
        AppHost.login(phone)
    }

    /** The editor page's own call on a change: its title and text through the "android" interface. */
    private fun typed(edit: ArticleEditActivity, title: String, html: String) {
        // agentWeb is null until the editor has set up its web view, so this helper is only valid
        // on a launched ArticleEditActivity.
        val web = edit.agentWeb!!.webCreator.webView
        (shadowOf(web).getJavascriptInterface("android") as ArticleEditActivity).titleChangeListener(title, html)
        // Waits for the title to appear on the cover; when the title is empty this holds as soon
        // as the field is empty.
        AppHost.pump { edit.tv(R.id.tv_cover_title).text == title }
    }

    /** 下一步, with the page answering saveContent() as it does: the text as Base64, JSON-quoted. */
    private fun nextStep(edit: ArticleEditActivity, html: String) {
        // The click should ask the page for its content rather than read it locally, which the
        // next assertion checks.
        edit.tv(R.id.tv_next).performClick()
        val web = edit.agentWeb!!.webCreator.webView
        assertEquals("javascript:saveContent()", shadowOf(web).lastEvaluatedJavascript)
        // Answers the pending callback with a JSON string literal. For example, "<p>a</p>" becomes
        // "\"PHA+YTwvcD4=\"". NO_WRAP keeps line breaks out of the quoted value. The editor stores
        // this decoded text, not what typed sent.
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("\"" + Base64.encodeToString(html.toByteArray(), Base64.NO_WRAP) + "\"")
    }

    private fun tabs(news: NewsActivity): List<String> {
        val tabs = news.findViewById<TabLayout>(R.id.tablayout)
        // Labels of every tab in order; an index past tabCount would fail on the non-null
        // assertion.
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /**
     * Logs in through the real LoginActivity form, registering with the code the server issued
     * when register is true, or switching to password login otherwise.
     */
    private fun loginScreen(phone: String, register: Boolean) {
        val login = AppHost.launch(LoginActivity::class.java)
        (if (register) login.binding.tvRegister else login.binding.tvSwitchLogin).performClick()
        login.binding.etPhone.setText(phone)
        if (register) {
            login.binding.tvGetCode.performClick()
            // The code exists only once the server has handled the tvGetCode request, so it is
            // awaited before being read.
            AppHost.pump { ChainServer.lastCode(phone) != null }
            login.binding.etCode.setText(ChainServer.lastCode(phone))
        }
        login.binding.etPassword.setText("secret123")
        login.binding.cbCheck.isChecked = true
        // The current user's id (null if nobody is logged in) serves as the marker for a completed
        // login.
        val before = MyApplication.getInstance().userInfo?.id
        login.binding.tvLogin.performClick()
        // The wait ends only when a different account is in, so calling this for the account
        // already logged in would never meet the condition.
        AppHost.pump { MyApplication.getInstance().userInfo.let { it != null && it.id != before } }
    }

    /** Issue 8: a fresh account registers and posts, a second account comments, the first sees it. */
    @Test
    fun freshAccountPostsAndHearsOfTheComment() {
        val phone = "13712340001"
        loginScreen(phone, register = true)
        // The registered author is kept so later steps can query their posts and compare ids after
        // switching accounts.
        val author = MyApplication.getInstance().userInfo!!

        val publish = publishScreen()
        publish.findViewById<EditText>(R.id.et_title).setText("第一次发帖")
        publish.findViewById<EditText>(R.id.et_content).setText("大家好")
        choosePlate(publish, "公链生态")
        val picture = Content.image("pic.png", Color.RED)
        // Row 0 of the picture grid is the add slot at this point; its click starts the picker
        // that Content.picked answers.
        Content.row(publish.findViewById(R.id.rv_img), 0).findViewById<android.view.View>(R.id.iv_img).performClick()
        Content.picked(publish, picture.path)
        publish.findViewById<TextView>(R.id.tv_publish).performClick()
        AppHost.pump { publish.isFinishing }
        assertEquals("发布成功", AppHost.lastToast())

        // Only this account has posted, so the author's first page holds exactly this post.
        val post = Content.api.postList("1", "20", author.id, "").blockingFirst().data.list.single()
        assertEquals("第一次发帖", post.title)
        // The stored image URL must serve the same bytes that were picked.
        assertArrayEquals(picture.readBytes(), URL(post.images).readBytes())
        val centre = AppHost.launch(NewsActivity::class.java)
        // The fourth tab's label is awaited until it no longer reads plain 系统消息; the labels are
        // then saved as the baseline before any comment exists.
        AppHost.pump { tabs(centre)[3] != "系统消息" }
        val before = tabs(centre)
        assertEquals("评论", before[0])

        // Switches to a second account without the form, so the comment is made by someone other
        // than the author.
        AppHost.login("13712340002")
        val details = AppHost.launch(PostDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity::class.java).putExtra("type", 0).putExtra("id", post.postId))
        AppHost.pump { details.tv(R.id.tv_title).text.isNotEmpty() }
        details.view(R.id.fl_comment).performClick()
        details.tv(R.id.et_comment).setText("写得好")
        details.tv(R.id.tv_submit).performClick()
        // The comment count on the details page goes from empty to "1" once the server has
        // accepted the comment.
        AppHost.pump { details.tv(R.id.tv_comment).text == "1" }
        assertEquals("评论 1", details.tv(R.id.tv_content_comment).text.toString())

        // The form login here changes the account from the commenter back to the author, which
        // satisfies loginScreen's wait.
        loginScreen(phone, register = false)
        assertEquals(author.id, MyApplication.getInstance().userInfo!!.id)
        val news = AppHost.launch(NewsActivity::class.java)
        AppHost.pump { tabs(news)[0] == "评论(1)" }
        assertEquals("评论(1)", tabs(news)[0])
        // The comment must only change the comment tab; the fourth tab keeps its baseline label.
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
        // A title alone leaves 发布 disabled.
        assertFalse(button.isEnabled)
        choosePlate(publish, "数字藏品")
        assertEquals("数字藏品", publish.findViewById<TextView>(R.id.tv_type).text.toString())
        // Title and plate without text or picture still leave it disabled.
        assertFalse(button.isEnabled)
        val grid = publish.findViewById<RecyclerView>(R.id.rv_img)
        Content.row(grid, 0).findViewById<android.view.View>(R.id.iv_img).performClick()
        Content.picked(publish, Content.image("a.png", Color.BLUE).path)
        // One picture stands in for the missing text.
        assertTrue(button.isEnabled)
        // After one picture the grid shows two rows; deleting row 0 takes it back to one.
        AppHost.pump { grid.adapter!!.itemCount == 2 }
        Content.row(grid, 0).findViewById<android.view.View>(R.id.iv_del).performClick()
        assertEquals(1, grid.adapter!!.itemCount)
        // With the picture gone, text is what keeps the button enabled.
        publish.findViewById<EditText>(R.id.et_content).setText("正文")
        assertTrue(button.isEnabled)
    }

    /** Picking the topic already chosen clears it. */
    @Test
    fun topicPickedAgainIsCleared() {
        AppHost.login("13712340004")
        val publish = publishScreen()
        val topic = publish.findViewById<TextView>(R.id.tv_topic)
        // The label before any choice, which clearing must restore.
        val hint = topic.text.toString()
        var name = ""
        // Picks row 0 twice: the first pick shows its name, and picking the same topic again
        // clears it back to the hint at the end.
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
        // The friend's id is read while logged in as the friend; the asker then follows them, so
        // the friend is taken as row 0 of the at-list.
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
        // One invited friend shows as 等1人.
        assertEquals("等1人", publish.findViewById<TextView>(R.id.tv_all_friends_count).text.toString())
        publish.findViewById<TextView>(R.id.tv_publish).performClick()
        AppHost.pump { publish.isFinishing }
        // The question is found by its exact title, and both its plate and its invited friends are
        // checked as stored.
        val asked = Content.api.getQuestion(1, 20, "3").blockingFirst().data.list.first { it.title == "有人懂共识机制吗" }
        assertEquals("课程讨论", asked.forumName)
        assertEquals(listOf(friend.id), asked.friends.map { it.id })
    }

    /** The main screen's 发布 asks for a login, then offers posts and questions, and articles once the account is a creator. */
    @Test
    fun publishMenuOffersWhatTheRightsAllow() {
        val phone = "13712340008"
        val main = AppHost.launch(MainActivity::class.java)
        // With nobody logged in, the floating button only toasts and opens LoginActivity.
        main.view(R.id.fab).performClick()
        assertEquals("请先登录", AppHost.lastToast())
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        AppHost.login(phone)
        // Opens the publish menu and waits until its root is attached, so visibility checks read a
        // shown dialog.
        fun menu(): Dialog {
            main.view(R.id.fab).performClick()
            val pop = AppHost.latestDialog()!!
            AppHost.pump { pop.findViewById<View>(R.id.root).isAttachedToWindow }
            return pop
        }
        // Visibility in the fixed order post, question, video, article.
        fun shown(pop: Dialog) = listOf(R.id.fl_post, R.id.fl_question, R.id.fl_video, R.id.fl_article).map { pop.findViewById<View>(it).visibility == View.VISIBLE }
        val pop = menu()
        // A plain account sees post and question only.
        assertEquals(listOf(true, true, false, false), shown(pop))
        pop.findViewById<View>(R.id.iv_close).performClick()
        AppHost.pump { !pop.isShowing }

        creator(phone)
        val again = menu()
        // After creator, article is offered too, while video stays hidden.
        assertEquals(listOf(true, true, false, true), shown(again))
        again.findViewById<View>(R.id.fl_article).performClick()
        assertTrue(AppHost.next(main) is ArticleEditActivity)
    }

    /** A short video needs its video before 发布; the upload sends the video and its first frame. */
    @Test
    fun publishesAShortVideo() {
        AppHost.login("13712340009")
        val publish = publishScreen(1)
        assertEquals("发布小视频", publish.tv(R.id.tv_title).text.toString())
        publish.findViewById<EditText>(R.id.et_title).setText("我的小视频")
        choosePlate(publish, "Web3")
        val button = publish.tv(R.id.tv_publish)
        assertFalse(button.isEnabled)
        val clip = Content.video("clip.mp4")
        publish.view(R.id.iv_add_video).performClick()
        Content.picked(publish, clip.path)
        assertTrue(button.isEnabled)
        button.performClick()
        AppHost.pump(8000) { publish.isFinishing }
        assertEquals("发布成功", AppHost.lastToast())
        val post = Content.api.postList("1", "20", MyApplication.getInstance().userInfo!!.id, "").blockingFirst().data.list.single()
        assertEquals(2, post.postType)
        assertEquals("Web3", post.forumName)
        assertArrayEquals(clip.readBytes(), URL(post.video).readBytes())
        assertTrue(URL(post.videoPreview).readBytes().isNotEmpty())
    }

    /** The creator centre's 发布 → 发布视频: 发布 stays off until a video is picked, then one article reaches the server as a video. */
    @Test
    fun creatorPublishesALongVideo() {
        creator("13712340007")
        val centre = AppHost.launch(CreatorActivity::class.java)
        // The creator centre's title action opens a popup whose video entry starts PublishActivity
        // in its long-video form.
        centre.view(R.id.tv_title_right).performClick()
        Content.popup().findViewById<View>(R.id.ll_publish_video).performClick()
        val publish = AppHost.next(centre) as PublishActivity
        publish.findViewById<EditText>(R.id.et_title).setText("长视频")
        publish.view(R.id.rl_type).performClick()
        Content.result(publish, ChooseTopicTypeActivity::class.java) { chooser ->
            AppHost.pump { Content.find(chooser.window.decorView, "技术解读") != null }
            Content.tap(chooser, "技术解读")
        }
        val button = publish.tv(R.id.tv_publish)
        assertFalse(button.isEnabled)
        // A click on the disabled button must not publish: the activity keeps running.
        button.performClick()
        assertFalse(publish.isFinishing)
        val clip = Content.video("long.mp4")
        publish.view(R.id.iv_add_video).performClick()
        Content.picked(publish, clip.path)
        button.performClick()
        // Video uploads get a longer wait of 8000 in place of pump's default.
        AppHost.pump(8000) { publish.isFinishing }
        assertEquals("发布成功", AppHost.lastToast())
        val article = Content.api.articalList("1", "20", MyApplication.getInstance().userInfo!!.id, "").blockingFirst().data.list.single()
        assertEquals("长视频", article.title)
        // The item is read from the article list, yet its type 2 marks it as a video.
        assertEquals(2, article.type)
        assertEquals("技术解读", article.categoryName)
        assertArrayEquals(clip.readBytes(), URL(article.video).readBytes())
    }

    /** The editor page reports title and text over its JavaScript interface: 下一步 waits for real text, 发布 for a category and the chosen cover. */
    @Test
    fun creatorWritesAnArticleInTheEditor() {
        creator("13712340010")
        val edit = AppHost.launch(ArticleEditActivity::class.java)
        val next = edit.tv(R.id.tv_next)
        // Whitespace-only text does not enable 下一步; the following real paragraph does.
        typed(edit, "上链指南", "  ")
        assertFalse(next.isEnabled)
        typed(edit, "上链指南", "<p>第一步</p>")
        assertTrue(next.isEnabled)
        // The content sent on 下一步 is longer than the typed content, and the final assertion proves
        // the saved article uses it.
        nextStep(edit, "<p>第一步</p><p>第二步</p>")
        val publish = edit.tv(R.id.tv_publish)
        assertFalse(publish.isEnabled)
        edit.view(R.id.ll_type).performClick()
        Content.result(edit, ChooseTopicTypeActivity::class.java) { chooser ->
            AppHost.pump { Content.find(chooser.window.decorView, "政策法规") != null }
            Content.tap(chooser, "政策法规")
        }
        assertTrue(publish.isEnabled)
        // Choosing rb2 requires a cover, so 发布 turns off until iv_single supplies a picture.
        edit.view(R.id.rb2).performClick()
        assertFalse(publish.isEnabled)
        edit.view(R.id.iv_single).performClick()
        Content.picked(edit, Content.image("cover.png", Color.BLUE).path)
        assertTrue(publish.isEnabled)
        publish.performClick()
        AppHost.pump { edit.isFinishing }
        // Articles toast 发布成功! with the mark, unlike posts.
        assertEquals("发布成功!", AppHost.lastToast())
        val article = Content.api.articalList("1", "20", MyApplication.getInstance().userInfo!!.id, "").blockingFirst().data.list.single()
        assertEquals("上链指南", article.title)
        assertEquals("政策法规", article.categoryName)
        assertEquals("<p>第一步</p><p>第二步</p>", article.content)
    }

    /** The author's 编辑 on a refused article opens the editor, which fills the page once it loads; the change reaches the server. */
    @Test
    fun creatorEditsAnArticleFromItsDetails() {
        creator("13712340011")
        Content.api.publishArticle("2", "<p>旧文</p>", "", "旧标题", "", "1").blockingFirst()
        val id = Content.api.articalList("1", "20", MyApplication.getInstance().userInfo!!.id, "").blockingFirst().data.list.single().id
        // Refuses the article with a reason, which makes the author's details page offer its edit
        // action.
        server.review("article", id, false, "内容太短")
        val details = AppHost.launch(PostDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity::class.java).putExtra("type", 1).putExtra("id", id))
        AppHost.pump { details.tv(R.id.tv_title).text.isNotEmpty() }
        Content.editRefused(details)
        val edit = AppHost.next(details) as ArticleEditActivity
        AppHost.pump { edit.tv(R.id.tv_cover_title).text == "旧标题" }
        val web = edit.agentWeb!!.webCreator.webView
        // onPageFinished is called by hand because the shadow WebView runs no page; this is what
        // makes the editor push the old text through setContent.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertTrue(shadowOf(web).lastEvaluatedJavascript.let { it.startsWith("javascript:setContent(") && it.contains("旧文") })
        // An empty title keeps 下一步 disabled even though text is present.
        typed(edit, "", "<p>旧文</p>")
        assertFalse(edit.tv(R.id.tv_next).isEnabled)
        typed(edit, "新标题", "<p>旧文</p>")
        nextStep(edit, "<p>旧文</p><p>补充</p>")
        // The category shown comes from the stored article; this test makes no choice of its own.
        assertEquals("技术解读", edit.tv(R.id.tv_type).text.toString())
        edit.tv(R.id.tv_publish).performClick()
        AppHost.pump { edit.isFinishing }
        assertEquals("发布成功!", AppHost.lastToast())
        val saved = Content.api.articleDetails(id).blockingFirst().data
        assertEquals("新标题", saved.title)
        assertEquals("<p>旧文</p><p>补充</p>", saved.content)
    }

    /** A rejected short video shows the review tip on its details; 修改 opens it prefilled and publishing sends it for review again. */
    @Test
    fun rejectedShortVideoIsEditedAndPublishedAgain() {
        AppHost.login("13712340012")
        val files = Constant.apiBase + "/files/"
        // Publishes a short video whose file and preview URLs point at the server's files path, so
        // the edit can be checked for keeping the same video.
        Content.api.publishPost("2", "被拒视频", "", "", "", "13", "", files + "v.mp4", "1", files + "v.png").blockingFirst()
        val id = Content.api.postList("1", "20", MyApplication.getInstance().userInfo!!.id, "").blockingFirst().data.list.single().postId
        server.review("post", id, false, "画面模糊")
        val details = AppHost.launch(PostDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity::class.java).putExtra("type", 0).putExtra("id", id))
        // The refusal reason appears in a dialog shown when the details open; the wait is on its
        // text.
        AppHost.pump { AppHost.latestDialog()?.findViewById<TextView>(R.id.tv_refuse_cause)?.text == "画面模糊" }
        AppHost.latestDialog()!!.findViewById<View>(R.id.tv_edit).performClick()
        Content.republish(details, "修改小视频", "被拒视频", "清晰版视频")
        val saved = Content.api.postDetails(id).blockingFirst().data
        assertEquals("清晰版视频", saved.title)
        // Publishing again sets the status to 1 while keeping the original video URL.
        assertEquals(1, saved.auditStatus)
        assertEquals(files + "v.mp4", saved.video)
    }

    /** The visibility pop sets 仅自己可见, and the post reaches the server with that visibility. */
    @Test
    fun onlyMeVisibilityReachesTheServer() {
        AppHost.login("13712340013")
        val publish = publishScreen()
        publish.findViewById<EditText>(R.id.et_title).setText("私密帖")
        publish.findViewById<EditText>(R.id.et_content).setText("只给自己看")
        choosePlate(publish, "闲聊灌水")
        // The default visibility is 公开 until the popup changes it.
        assertEquals("公开", publish.tv(R.id.tv_private).text.toString())
        publish.view(R.id.rl_private).performClick()
        Content.popup().findViewById<View>(R.id.fl_private).performClick()
        assertEquals("仅自己可见", publish.tv(R.id.tv_private).text.toString())
        publish.tv(R.id.tv_publish).performClick()
        AppHost.pump { publish.isFinishing }
        val post = Content.api.postList("1", "20", MyApplication.getInstance().userInfo!!.id, "").blockingFirst().data.list.single()
        // 仅自己可见 is stored as perms 2.
        assertEquals(2, post.perms)
    }
}
