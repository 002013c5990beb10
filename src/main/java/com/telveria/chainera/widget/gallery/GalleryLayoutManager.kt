/*
 * Lays out items in one row or column, snaps the nearest item to the centre, and reports each
 * visible child's offset from that centre to the transformer. attach must run before the first
 * layout. It stores the RecyclerView, installs this manager and a LinearSnapHelper, and only with
 * that stored view does the first completed layout add centring padding and scroll to the selected
 * position. Every completed layout and scroll then runs transformChildren, which does nothing
 * until setItemTransformer has been called.
 */
package com.telveria.chainera.widget.gallery

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Gallery: items snap to the centre of the RecyclerView, and after every layout or scroll the item
 * transformer gets each child with its offset from the centre in item sizes (0 = centred, negative
 * = before it, capped to -1..1).
 */
class GalleryLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false) {

    fun interface ItemTransformer {
        fun transformItem(layoutManager: GalleryLayoutManager, item: View, fraction: Float)
    }

    private var recyclerView: RecyclerView? = null
    private var transformer: ItemTransformer? = null
    /**
     * Scrolled to once centring runs, clamped to 0..itemCount-1; with no items the chain gives
     * coerceAtMost(-1), then coerceAtLeast(0), so 0.
     */
    private var selectedPosition = 0
    /**
     * Set before posting, so the padding and scroll are queued once even though setPadding brings
     * more layout passes back here.
     */
    private var centred = false

    fun attach(recyclerView: RecyclerView, selectedPosition: Int) {
        this.recyclerView = recyclerView
        this.selectedPosition = selectedPosition
        recyclerView.layoutManager = this
        // Lets children draw into the padding added later, so the items beside the centred one
        // stay visible.
        recyclerView.clipToPadding = false
        LinearSnapHelper().attachToRecyclerView(recyclerView)
    }

    fun setItemTransformer(transformer: ItemTransformer) {
        this.transformer = transformer
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val rv = recyclerView
        val child = getChildAt(0)
        if (!centred && rv != null && child != null) {
            centred = true
            // Padding of half the free space lets the first and last items reach the centre.
            rv.post {
                if (orientation == HORIZONTAL) {
                    // Example: width 1080 and item 600 give pad 240, so an item at the start has
                    // its centre at 240 + 300 = 540, the middle.
                    val pad = (rv.width - child.width) / 2
                    rv.setPadding(pad, rv.paddingTop, pad, rv.paddingBottom)
                } else {
                    val pad = (rv.height - child.height) / 2
                    rv.setPadding(rv.paddingLeft, pad, rv.paddingRight, pad)
                }
                // Offset 0 puts the item's start at the padded edge, which with this padding
                // centres it.
                scrollToPositionWithOffset(selectedPosition.coerceAtMost(itemCount - 1).coerceAtLeast(0), 0)
            }
        }
        transformChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Transforms after super so offsets use the moved positions; the returned distance can be
        // less than dx at the ends.
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        transformChildren()
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        transformChildren()
        return scrolled
    }

    private fun transformChildren() {
        val t = transformer ?: return
        val horizontal = orientation == HORIZONTAL
        val centre = if (horizontal) paddingLeft + (width - paddingLeft - paddingRight) / 2f
        else paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val size = if (horizontal) child.width else child.height
            // Skips children with no size yet, which would otherwise divide by zero.
            if (size == 0) continue
            val childCentre = if (horizontal) (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            else (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
            // Example: centre 540 and an item 600 wide at 540..1140 give (840 - 540) / 600 = 0.5;
            // one at 840..1440 gives 1.0, and anything further out is capped at 1.
            t.transformItem(this, child, ((childCentre - centre) / size).coerceIn(-1f, 1f))
        }
    }
}
