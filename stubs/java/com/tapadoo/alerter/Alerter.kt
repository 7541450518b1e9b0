// Stand-in for Alerter (com.tapadoo.alerter, Tapadoo/Alerter), not served.
package com.tapadoo.alerter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

/**
 * A banner with an icon and a text at the top of the activity's window. The setters may run on
 * any thread; show builds the banner on the UI thread and adds it to the decor view, and it goes
 * away after three seconds or when tapped.
 */
class Alerter private constructor(private val activity: Activity) {

    private var text = ""
    private var iconId = 0
    private var iconColor: Int? = null
    private var iconSizeRes = 0
    private var backgroundColorRes = 0

    fun setText(text: String): Alerter {
        this.text = text
        return this
    }

    fun setIcon(@DrawableRes iconId: Int): Alerter {
        this.iconId = iconId
        return this
    }

    fun setIconColorFilter(color: Int): Alerter {
        iconColor = color
        return this
    }

    fun setIconSize(@DimenRes size: Int): Alerter {
        iconSizeRes = size
        return this
    }

    fun setBackgroundColorRes(@ColorRes colorRes: Int): Alerter {
        backgroundColorRes = colorRes
        return this
    }

    fun show(): Alerter {
        activity.runOnUiThread {
            val res = activity.resources
            val pad = (16 * res.displayMetrics.density).toInt()
            val icon = ImageView(activity)
            if (iconId != 0) icon.setImageResource(iconId)
            iconColor?.let { icon.setColorFilter(it) }
            val size = if (iconSizeRes != 0) res.getDimensionPixelSize(iconSizeRes) else ViewGroup.LayoutParams.WRAP_CONTENT
            val banner = LinearLayout(activity).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(pad, pad * 2, pad, pad)
                if (backgroundColorRes != 0) setBackgroundColor(res.getColor(backgroundColorRes, activity.theme))
                addView(icon, LinearLayout.LayoutParams(size, size))
                addView(TextView(activity).apply { text = this@Alerter.text; setTextColor(0xFFFFFFFF.toInt()) },
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = pad })
            }
            val decor = activity.window.decorView as ViewGroup
            // The banner appears and goes at once, with none of the slide-in and slide-out
            // animation the library gives an alert.
            decor.addView(banner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
            banner.setOnClickListener { decor.removeView(banner) }
            Handler(Looper.getMainLooper()).postDelayed({ decor.removeView(banner) }, DURATION_MILLIS)
        }
        return this
    }

    companion object {
        private const val DURATION_MILLIS = 3000L

        /**
         * In this stub, create leaves any banner already showing in place, so banners from several
         * calls stack until each is tapped or times out. The library's create first clears an
         * alert that is on screen.
         */
        @JvmStatic
        fun create(activity: Activity): Alerter = Alerter(activity)
    }
}
