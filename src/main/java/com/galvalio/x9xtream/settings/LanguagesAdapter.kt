/*
 * Binds Language rows to VhLanguage holders, showing each name and marking the chosen one through
 * the root view's selected state, and forwards row taps to languageListener. setList swaps in the
 * whole list and redraws every row.
 */
package com.galvalio.x9xtream.settings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LanguagesAdapter(): RecyclerView.Adapter<VhLanguage>() {
    private var items: ArrayList<Language> = ArrayList(0)
    var languageListener: LanguageListener? = null
    fun setList(otherItems: ArrayList<Language>) {
        items = otherItems
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VhLanguage.getNewInstance(parent)

    override fun onBindViewHolder(holder: VhLanguage, position: Int) {
        val lang = items[position]
        holder.tvName.text = lang.name
        holder.rootView.isSelected = lang.selected
        // With no listener set, taps are ignored.
        holder.rootView.setOnClickListener {
            languageListener?.onLanguageSelected(lang)
        }
    }

    override fun getItemCount() = try{items.size} catch (_: Throwable) { 0 }
}
