/*
 * Checks two list adapters by putting each in a RecyclerView inside a bare activity and reading
 * the laid-out rows. rows measures and lays out the list at 1080 × 20000, so every row in these
 * tests is bound at once. searchRows reduces each row to its title plus the tv_more text when
 * visible. The first test takes SearchArticleAdapter through refresh, loadMore, subList and
 * remove, checking where the link appears and what tapping it reports. The second checks that
 * PostArticleAdapter picks a row layout from contentType.
 */
package com.telveria.chainera.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telveria.chainera.R
import com.telveria.chainera.entity.PostEntity
import com.telveria.chainera.mvp.home.PostArticleAdapter
import com.telveria.chainera.mvp.search.SearchArticleAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecyclerAdaptersTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val list = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        activity.setContentView(this)
    }

    private fun rows(): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        // The tall height keeps every row on screen, so none is left unbound.
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * The default contentType of 1 lays out as a post row in the second test.
     */
    private fun post(title: String, type: Int = 1) = PostEntity().apply { this.title = title; contentType = type }

    /** Each row's title, plus the "more" link where it shows. */
    private fun searchRows() = rows().map { row ->
        val more = row.findViewById<TextView>(R.id.tv_more)!!
        row.findViewById<TextView>(R.id.tv_title)!!.text.toString() + if (more.visibility == View.VISIBLE) "|" + more.text else ""
    }

    @Test
    fun searchSectionRefreshesPagesLocallyAndRemoves() {
        val all = (1..8).map { post("文章$it") }
        var collapse: Boolean? = null
        val adapter = SearchArticleAdapter(activity, arrayListOf()) { collapse = it }
        list.adapter = adapter
        adapter.setShowFiled("", 8)
        adapter.refresh(ArrayList(all.subList(0, 5)))
        // With five rows in, the last one carries the 查看更多 link.
        assertEquals(listOf("文章1", "文章2", "文章3", "文章4", "文章5|查看更多"), searchRows())

        adapter.loadMore(ArrayList(all.subList(5, 8)))
        // With all eight in, the last row's link reads 收起, and tapping it below reports true.
        assertEquals((1..7).map { "文章$it" } + "文章8|收起", searchRows())
        list.getChildAt(7).findViewById<View>(R.id.tv_more)!!.performClick()
        assertEquals(true, collapse)

        // Cutting back to the first five returns the 查看更多 link to row five.
        adapter.subList(0, 5)
        assertEquals("文章5|查看更多", searchRows().last())
        // Removing the first row leaves four, with the link still on the last.
        adapter.remove(0)
        assertEquals(listOf("文章2", "文章3", "文章4", "文章5|查看更多"), searchRows())
    }

    @Test
    fun feedPicksEachRowsLayoutByContentType() {
        val feed = arrayListOf(post("问题", 3), post("帖子", 1), post("资讯", 2))
        list.adapter = PostArticleAdapter(activity, "话题1", true, feed) { _, _ -> }
        val layouts = rows().map { row ->
            listOf(R.id.tv_username to "question", R.id.root_view to "post", R.id.tv_category to "news")
                .first { row.findViewById<View>(it.first) != null }.second
        }
        assertEquals(listOf("question", "post", "news"), layouts)
    }
}
