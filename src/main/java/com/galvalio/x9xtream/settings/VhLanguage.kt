/*
 * Row holder for the language list; rows are built through getNewInstance, and the text color
 * follows focus.
 */
package com.galvalio.x9xtream.settings

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.R

class VhLanguage private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rootView: View = itemView.findViewById(R.id.root_view)
    val tvName: TextView = itemView.findViewById(R.id.tv_name)

    init {
        rootView.setOnFocusChangeListener { v, hasFocus ->
            try {
                // Turns the name green while the row has focus and white when focus leaves, and
                // silently ignores any exception thrown while setting the color.
                if (hasFocus) tvName.setTextColor(v.context.resources.getColor(R.color.green))
                else tvName.setTextColor(Color.WHITE)
            } catch (ex: Throwable) {
            }
        }
    }

    companion object {
        fun getNewInstance(parent: ViewGroup): VhLanguage {
            // Inflates with attachToRoot false, because the list attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language,
                parent, false)
            return VhLanguage(view)
        }
    }
}
