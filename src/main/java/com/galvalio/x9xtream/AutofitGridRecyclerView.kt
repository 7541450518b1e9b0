package com.galvalio.x9xtream

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView with a GridLayoutManager whose span count follows the measured width:
 * as many columns of android:columnWidth (default 120dp) as fit, at least one.
 */
class AutofitGridRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    private var columnWidth = (120 * resources.displayMetrics.density).toInt()

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.columnWidth))
            columnWidth = a.getDimensionPixelSize(0, columnWidth)
            a.recycle()
        }
        layoutManager = GridLayoutManager(context, 1)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        val grid = layoutManager as? GridLayoutManager ?: return
        if (columnWidth > 0) grid.spanCount = maxOf(1, measuredWidth / columnWidth)
    }
}
