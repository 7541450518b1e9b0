// Stand-in for SliderView of smarteist Android-Image-Slider (com.smarteist:autoimageslider), not served.
package com.smarteist.autoimageslider

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * Shows one page of its adapter at a time, with a row of dots for the pages. After
 * startAutoCycle, and while isAutoCycle is true, it moves to the next page every few seconds.
 */
class SliderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var isAutoCycle = false
    private var adapter: SliderViewAdapter<*>? = null
    private var animation: SliderAnimations? = null
    private var position = 0
    private val pages = ArrayList<View>()
    private val handler = Handler(Looper.getMainLooper())
    private val indicator = LinearLayout(context).apply { gravity = Gravity.CENTER }
    private val cycle = object : Runnable {
        override fun run() {
            if (!isAutoCycle) return
            if (pages.size > 1) showPage((position + 1) % pages.size)
            handler.postDelayed(this, CYCLE_MILLIS)
        }
    }

    init {
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }

    fun setSliderAdapter(sliderAdapter: SliderViewAdapter<*>) {
        adapter?.observer = null
        adapter = sliderAdapter
        // Like a pager, pages are made only while the slider is on screen.
        sliderAdapter.observer = { if (isAttachedToWindow) rebuild() }
        if (isAttachedToWindow) rebuild()
    }

    fun setSliderTransformAnimation(animation: SliderAnimations) {
        this.animation = animation
    }

    fun startAutoCycle() {
        handler.removeCallbacks(cycle)
        handler.postDelayed(cycle, CYCLE_MILLIS)
    }

    fun setIndicatorMargins(left: Int, top: Int, right: Int, bottom: Int) {
        (indicator.layoutParams as LayoutParams).setMargins(left, top, right, bottom)
        indicator.requestLayout()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        rebuild()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(cycle)
        super.onDetachedFromWindow()
    }

    // Every page is created and bound again from the adapter, keeping the current position when
    // it still exists.
    @Suppress("UNCHECKED_CAST")
    private fun rebuild() {
        pages.forEach { removeView(it) }
        pages.clear()
        indicator.removeAllViews()
        val a = adapter as SliderViewAdapter<SliderViewAdapter.ViewHolder>? ?: return
        val dot = (6 * resources.displayMetrics.density).toInt()
        for (i in 0 until a.getCount()) {
            val holder = a.onCreateViewHolder(this)
            a.onBindViewHolder(holder, i)
            holder.itemView.visibility = View.GONE
            addView(holder.itemView, indexOfChild(indicator), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            pages.add(holder.itemView)
            indicator.addView(View(context).apply {
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(0xFFFFFFFF.toInt()) }
            }, LinearLayout.LayoutParams(dot, dot).apply { setMargins(dot / 2, dot, dot / 2, dot) })
        }
        if (pages.isNotEmpty()) showPage(if (position < pages.size) position else 0)
    }

    /**
     * Pages change here only through the auto cycle, and only their visibility changes. The
     * library's slider is a pager that the user can also swipe.
     */
    private fun showPage(newPosition: Int) {
        pages.getOrNull(position)?.visibility = View.GONE
        position = newPosition
        val page = pages[position]
        page.visibility = View.VISIBLE
        if (animation == SliderAnimations.FADETRANSFORMATION) {
            page.alpha = 0f
            page.animate().alpha(1f).setDuration(FADE_MILLIS).start()
        }
        for (i in 0 until indicator.childCount) indicator.getChildAt(i).alpha = if (i == position) 1f else 0.4f
    }

    companion object {
        private const val CYCLE_MILLIS = 4000L
        private const val FADE_MILLIS = 500L
    }
}
