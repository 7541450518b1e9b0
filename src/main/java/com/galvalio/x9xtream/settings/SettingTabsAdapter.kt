/*
 * Binds a list of SettingTabItem rows into RecyclerView holders, each showing a label and an icon
 * chosen by the item's tag. Items whose isDefault is false are drawn faded and without the default
 * marker. A drag handle starts a drag through whatever ItemTouchHelper the owner assigns, and both
 * setters rebind every row.
 */
package com.galvalio.x9xtream.settings

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.MyUtils

class SettingTabsAdapter : RecyclerView.Adapter<VhTab>() {
    private var list: ArrayList<SettingTabItem> = arrayListOf()
    var itemTouchHelper: ItemTouchHelper? = null
    private var labelMode: String = "all"

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes show on
     * the next bind.
     */
    fun setList(list: ArrayList<SettingTabItem>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setLabelMode(modeTag: String) {
        this.labelMode = modeTag
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhTab {
        return VhTab.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhTab, position: Int) {
        val item = list[position]
        holder.binding.tvLabel.text = item.name

        val iconRes = MyUtils.getIcon(item.tag)
        holder.binding.ivLogo.setImageResource(iconRes)

        // Handle Drag
        holder.binding.btnDrag.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                itemTouchHelper?.startDrag(holder)
            }
            // Consuming every touch on the handle keeps it from passing on; no drag starts while
            // itemTouchHelper is null.
            true
        }

        // Visibility
        holder.binding.ivDefault.visibility = if (item.isDefault) View.VISIBLE else View.INVISIBLE

        holder.binding.tvLabel.alpha = if (item.isDefault) 1.0f else 0.6f
        holder.binding.ivLogo.alpha = if (item.isDefault) 1.0f else 0.6f

        // Handle label visibility mode
        when (labelMode) {
            "all" -> holder.binding.tvLabel.visibility = View.VISIBLE
            "none" -> holder.binding.tvLabel.visibility = View.GONE
            "selected" -> {
                // Hidden labels keep their space here, unlike "none", which uses GONE; any other
                // mode string leaves the visibility from the holder's last bind.
                holder.binding.tvLabel.visibility = if (item.isDefault) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
