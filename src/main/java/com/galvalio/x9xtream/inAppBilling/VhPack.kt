/*
 * Holds the views of one item_pack row. Instances come only from getInstance, which inflates the
 * layout without attaching it to the parent, as RecyclerView requires. setOnClickListener wires
 * taps on root_view to a callback that receives the holder's adapter position and the clicked
 * view, and returns the holder so creation and wiring chain in one expression.
 */
package com.galvalio.x9xtream.inAppBilling

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.R

class  VhPack private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rootView: View = itemView.findViewById(R.id.root_view)
    val tvDiscount: TextView = itemView.findViewById(R.id.tv_discount)
    val tvName: TextView = itemView.findViewById(R.id.tv_name)
    val tvPrice: TextView = itemView.findViewById(R.id.tv_price)
    val tvOldPrice: TextView = itemView.findViewById(R.id.tv_old_price)
    val tvTag: TextView = itemView.findViewById(R.id.tv_tag)

    companion object {

        @JvmStatic
        fun getInstance(parent: ViewGroup): VhPack {
            return VhPack(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_pack, parent, false
                )
            )

        }
    }

    fun setOnClickListener(onClick: (pos: Int, v: View) -> Unit): VhPack {
        rootView.setOnClickListener {
            // adapterPosition is read when the tap happens, not when the listener is set, so it
            // follows later moves; it can be RecyclerView.NO_POSITION (-1) while the item is being
            // removed.
            onClick(adapterPosition, it)
        }
        return this
    }
}
