// Stand-in for SliderViewAdapter of smarteist Android-Image-Slider (com.smarteist:autoimageslider), not served.
package com.smarteist.autoimageslider

import android.view.View
import android.view.ViewGroup

/** Makes and binds the pages of a SliderView; notifyDataSetChanged makes the view rebuild its pages. */
abstract class SliderViewAdapter<VH : SliderViewAdapter.ViewHolder> {

    internal var observer: (() -> Unit)? = null

    abstract fun onCreateViewHolder(parent: ViewGroup): VH

    abstract fun onBindViewHolder(holder: VH, position: Int)

    abstract fun getCount(): Int

    fun notifyDataSetChanged() {
        observer?.invoke()
    }

    open class ViewHolder(val itemView: View)
}
