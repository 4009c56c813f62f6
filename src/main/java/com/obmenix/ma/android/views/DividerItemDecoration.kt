/*
 * Reserves gaps around list rows and paints the divider drawable into them. getItemOffsets and
 * onDraw apply the same two tests (first row with top edge; any row but the last, or the last with
 * bottom edge), so each painted divider lands in a gap reserved for it. When no drawable is
 * loaded, the gaps are zero and nothing is painted.
 */
package com.obmenix.ma.android.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the drawable dividerRes between the rows of a vertical list, and also above the first row
 * and below the last one when withTopEdge and withBottomEdge ask for it. The drawable's intrinsic
 * height is the divider's height.
 */
class DividerItemDecoration(
    context: Context?,
    @DrawableRes dividerRes: Int,
    private val withTopEdge: Boolean,
    private val withBottomEdge: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * A null context leaves this null, which makes dividerHeight 0 and onDraw a no-op.
     */
    private val divider: Drawable? = context?.let { ContextCompat.getDrawable(it, dividerRes) }

    /**
     * Drawable.intrinsicHeight is -1 for a drawable without a height, so it is clamped to 0.
     */
    private val dividerHeight: Int
        get() = divider?.intrinsicHeight?.coerceAtLeast(0) ?: 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Rows being removed or not yet bound have no adapter position; their offsets are left
        // untouched.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val last = state.itemCount - 1
        outRect.top = if (position == 0 && withTopEdge) dividerHeight else 0
        // With 5 items, last is 4: rows 0 to 3 always get a bottom gap, row 4 only with
        // withBottomEdge.
        outRect.bottom = if (position < last || withBottomEdge) dividerHeight else 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val last = state.itemCount - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) {
                continue
            }
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (position == 0 && withTopEdge) {
                // Ends at the outer edge of the top margin, filling the gap from outRect.top.
                val bottom = child.top - params.topMargin
                drawable.setBounds(left, bottom - dividerHeight, right, bottom)
                drawable.draw(canvas)
            }
            if (position < last || withBottomEdge) {
                // Starts past the bottom margin, inside the gap from outRect.bottom.
                val top = child.bottom + params.bottomMargin
                drawable.setBounds(left, top, right, top + dividerHeight)
                drawable.draw(canvas)
            }
        }
    }
}
