/*
 * Pages full-screen through a list of images on black, with a position counter at the bottom. The
 * adapter reads the private images copy by position and picks File or url loading from localFile
 * at bind time, so isLocalFile affects pages bound after it is called. show(list, index) replaces
 * that copy, refreshes the adapter, jumps to index and sets the counter, and only then opens the
 * dialog. The page callback keeps the counter in step as the user swipes.
 */
package com.telveria.chainera.widget.showbigimage

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import java.io.File

/**
 * Full-screen pager of images with a "n/total" counter; a tap closes it. Images are urls, or file
 * paths after isLocalFile(true).
 */
class ShowMultiBigImageDialog(context: Context, list: ArrayList<String>) :
    Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    /**
     * A copy, so clearing and refilling it in show never changes the caller's list.
     */
    private val images = ArrayList(list)
    private var localFile = false
    private val pager = ViewPager2(context)
    private val tvIndex = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 16f
    }

    init {
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val iv = ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    // Tapping any page closes the whole dialog.
                    setOnClickListener { dismiss() }
                }
                return object : RecyclerView.ViewHolder(iv) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val iv = holder.itemView as ImageView
                val path = images[position]
                if (localFile) Glide.with(iv).load(File(path)).into(iv) else Glide.with(iv).load(path).into(iv)
            }

            override fun getItemCount(): Int = images.size
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // One-based: the third of five pages reads 3/5.
                tvIndex.text = "${position + 1}/${images.size}"
            }
        })
        val root = FrameLayout(context)
        root.setBackgroundColor(Color.BLACK)
        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(tvIndex, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply { bottomMargin = (40 * context.resources.displayMetrics.density).toInt() })
        setContentView(root)
    }

    fun isLocalFile(localFile: Boolean): ShowMultiBigImageDialog {
        this.localFile = localFile
        return this
    }

    /** Shows list, starting at index. */
    fun show(list: ArrayList<String>, index: Int) {
        images.clear()
        images.addAll(list)
        pager.adapter?.notifyDataSetChanged()
        // Without smooth scrolling the pager lands on index directly rather than sliding through
        // the pages before it.
        pager.setCurrentItem(index, false)
        // Set here too, so the counter is right before the dialog appears without relying on a
        // page-change callback.
        tvIndex.text = "${index + 1}/${images.size}"
        show()
    }
}
