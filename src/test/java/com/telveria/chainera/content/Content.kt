package com.telveria.chainera.content

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telveria.chainera.AppHost
import com.telveria.chainera.R
import com.telveria.chainera.entity.CommentEntity
import com.telveria.chainera.mvp.postdetails.PostCommentAdapter
import com.telveria.chainera.mvp.postdetails.PostDetailsActivity
import com.telveria.chainera.mvp.publish.PublishActivity
import com.telveria.chainera.api.RestService
import com.telveria.chainera.base.BasePresenter
import com.telveria.chainera.base.IBaseView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.io.FileOutputStream

/** What the content tests share: the app's own API client, views by text, results of started screens. */
internal object Content {

    /** The app's Retrofit service, for looking up ids a person would find by scrolling. */
    val api: RestService get() = object : BasePresenter<IBaseView>(null) { val s: RestService = appService }.s

    fun find(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps [text] where a finger would land: the nearest view around it that listens for clicks. */
    fun tap(activity: Activity, text: String) {
        var view = find(activity.window.decorView, text) ?: throw AssertionError("no \"$text\" in ${AppHost.texts(activity.window.decorView)}")
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
    }

    fun row(list: RecyclerView, position: Int): View {
        AppHost.pump(3000) { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Follows the screen [from] started for a result, lets [act] work in it, and hands its result back. */
    fun <T : Activity> result(from: Activity, cls: Class<T>, act: (T) -> Unit) {
        val request = shadowOf(from).peekNextStartedActivityForResult().intent
        val child = cls.cast(AppHost.next(from))!!
        act(child)
        AppHost.pump { child.isFinishing }
        shadowOf(from).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /** Answers the picker that [from] opened with [paths], as the picker screen would. */
    fun picked(from: Activity, vararg paths: String) {
        val request = shadowOf(from).nextStartedActivityForResult.intent
        shadowOf(from).receiveResult(request, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("extra_result_selection_path", arrayListOf(*paths)))
    }

    fun image(name: String, color: Int): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** A video file with the first frame a real one would have for Robolectric's retriever (its getFrameAtTime() reads time 1). */
    fun video(name: String): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        ShadowMediaMetadataRetriever.addFrame(file.path, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        return file
    }

    fun popup(): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView

    /** The edit form that [from] opened, headed [heading] and filled with [old]: an emptied title keeps 发布 off, [new] is published. */
    fun republish(from: Activity, heading: String, old: String, new: String) {
        val edit = AppHost.next(from) as PublishActivity
        assertEquals(heading, edit.tv(R.id.tv_title).text.toString())
        val title = edit.findViewById<EditText>(R.id.et_title)
        assertEquals(old, title.text.toString())
        title.setText("")
        assertFalse(edit.tv(R.id.tv_publish).isEnabled)
        title.setText(new)
        edit.tv(R.id.tv_publish).performClick()
        AppHost.pump { edit.isFinishing }
        assertEquals("发布成功", AppHost.lastToast())
    }

    /** The author's 编辑 on refused content: the review tip is closed, then the more sheet shows 编辑 and it is tapped. */
    fun editRefused(d: PostDetailsActivity) {
        AppHost.latestDialog()!!.findViewById<View>(R.id.tv_cancel).performClick()
        d.view(R.id.iv_title_more).performClick()
        val edit = AppHost.latestDialog()!!.findViewById<View>(R.id.ll_edit)
        assertEquals(View.VISIBLE, edit.visibility)
        edit.performClick()
    }

    fun Activity.tv(id: Int): TextView = findViewById(id)

    fun Activity.view(id: Int): View = findViewById(id)

    fun comments(d: PostDetailsActivity): List<CommentEntity> = ((d.view(R.id.rv_comment) as RecyclerView).adapter as PostCommentAdapter).datas
}
