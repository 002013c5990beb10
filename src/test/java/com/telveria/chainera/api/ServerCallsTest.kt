package com.telveria.chainera.api

import com.telveria.chainera.AppHost
import com.telveria.chainera.R
import com.telveria.chainera.api.okhttputil.OkHttpClientManager
import com.telveria.chainera.app.AppManager
import com.telveria.chainera.app.MyApplication
import com.telveria.chainera.base.IBaseView
import com.telveria.chainera.mvp.login.LoginActivity
import com.telveria.chainera.presenter.SharePresenter
import com.telveria.chainera.presenter.UploadFilePresenter
import com.telveria.chainera.util.SPUtil
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import server.ChainServer
import java.io.File
import kotlin.random.Random

/** Constant, OkHttpClientManager and BasePresenter/BaseObserver against the server stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
class ServerCallsTest {

    private lateinit var server: ChainServer
    private val errors = ArrayList<String>()
    /**
     * Every error the presenters report is appended here as text.
     */
    private val view = IBaseView { errors.add("$it") }
    private val app get() = MyApplication.getInstance()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppManager.getInstance().finishAllActivity()
        app.clearUserInfo()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun expiredSessionOnARealRequestEndsItAndOpensLogin() {
        // Seeds a token the server has not issued plus a user, so the app believes it is logged
        // in.
        SPUtil.getInstance().set("Authorization", "stale-token")
        SPUtil.getInstance().set("userInfo", "{\"id\":\"1\"}")
        var answered = false
        // answered becomes true only when the share callback gets null, the answer this test waits
        // for.
        SharePresenter { answered = it == null }.share(0, "1")
        assertTrue(AppHost.pump { answered })
        // The rejected session must leave the app logged out with no user, show the expiry toast,
        // and start LoginActivity.
        assertFalse(app.isLogin)
        assertNull(app.userInfo)
        assertEquals("登录已失效，请重新登录", AppHost.lastToast())
        val login = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals(1, login.getIntExtra("operationTag", 0))
    }

    @Test
    fun uploadsToSignedUrlsAndDownloadsWithProgress() {
        // A real login through the server, so uploads carry a token naming this user.
        AppHost.login("13800000001")
        val userId = app.userInfo!!.id
        val dir = File(app.tempFilePath)
        // A compressed image is saved without an extension: its type comes from its bytes.
        val image = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10) +
                Random(1).nextBytes(200_000)
        val shot = File(dir, "temp_shot").apply { writeBytes(image) }
        val notes = File(dir, "notes.txt").apply { writeText("链时代") }
        assertEquals("image/png", Constant.getContentType(shot))

        var urls: ArrayList<String>? = null
        var everyFile = false
        // The callback gets the url list and a flag, both checked below.
        UploadFilePresenter(view) { list, all -> urls = list; everyFile = all }.uploadImg(arrayListOf(shot, notes))
        assertTrue(AppHost.pump { urls != null || errors.isNotEmpty() })
        assertEquals(emptyList<String>(), errors)
        assertTrue(everyFile)
        assertEquals(2, urls!!.size)
        // The object key carries the user the token named.
        assertTrue(urls!![0], urls!![0].startsWith("${Constant.apiBase}/files/u$userId/"))
        // After the upload the image file is expected to be gone, while the text file stays.
        assertFalse(shot.exists())
        assertTrue(notes.exists())

        val progress = ArrayList<Int>()
        var got: File? = null
        OkHttpClientManager.getInstance().download(urls!![0], app.downloadPath, "shot.png", object : OkHttpClientManager.OnDownloadListener {
            override fun onDownloading(p: Int) { progress.add(p) }
            override fun onDownloadFailed(e: Exception) { errors.add(e.toString()) }
            override fun onDownloadSuccess(file: File) { got = file }
        })
        assertTrue(AppHost.pump { got != null || errors.isNotEmpty() })
        // Byte-for-byte equality shows the file came back exactly as uploaded.
        assertArrayEquals(image, got!!.readBytes())
        // Progress must arrive more than twice, never fall, and end at 100; the list is printed
        // when it does not.
        assertTrue(progress.toString(), progress.size > 2 && progress == progress.sorted() && progress.last() == 100)
    }

    @Test
    fun failedCallsReachTheirCallbacksWithAMessage() {
        val file = File(app.tempFilePath, "a.txt").apply { writeText("x") }
        val messages = ArrayList<String>()
        fun callback() = object : OkHttpClientManager.ResultCallback<String>() {
            override fun onError(request: Request, e: Exception, code: Int) { messages.add(app.statusMsg(e, code)) }
            override fun onResponse(response: String) { messages.add("ok:$response") }
        }
        // The forged signature makes the server refuse the upload, which produces the first
        // message.
        OkHttpClientManager.putAsyn("${Constant.apiBase}/files/u0/a.txt?sig=forged", file, callback())
        assertTrue(AppHost.pump { messages.size == 1 })

        var failed: Exception? = null
        OkHttpClientManager.getInstance().download("${Constant.apiBase}/files/none.apk", app.downloadPath, "none.apk", object : OkHttpClientManager.OnDownloadListener {
            override fun onDownloading(p: Int) {}
            override fun onDownloadFailed(e: Exception) { failed = e }
            override fun onDownloadSuccess(file: File) {}
        })
        assertTrue(AppHost.pump { failed != null })
        // A failed download must leave no file behind.
        assertFalse(File(app.downloadPath, "none.apk").exists())

        // Binding port 0 and closing at once yields a port nothing listens on, so the post fails
        // to connect.
        val closed = java.net.ServerSocket(0).use { it.localPort }
        OkHttpClientManager.postJson("http://127.0.0.1:$closed/report", "{}", callback())
        assertTrue(AppHost.pump { messages.size == 2 })
        // The refused upload maps to net_wrong and the failed connection to net_connect_wrong; the
        // download failure does not enter this list.
        assertEquals(listOf(app.getString(R.string.net_wrong), app.getString(R.string.net_connect_wrong)), messages)
    }
}
