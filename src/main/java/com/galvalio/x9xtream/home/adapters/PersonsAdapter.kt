/*
 * Shows a list of cast members, crew members or image URL strings in small poster cells, and picks
 * how to bind each item by its runtime type. setList replaces the list on the main thread. Person
 * taps open PersonInfoActivity with the person's id, and image taps open FullscreenImageActivity
 * over the whole list.
 */
package com.galvalio.x9xtream.home.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.VhPosterSmallFix
import com.galvalio.x9xtream.database.Cast
import com.galvalio.x9xtream.database.Crew
import com.galvalio.x9xtream.database.Profiles
import com.galvalio.x9xtream.infos.FullscreenImageActivity
import com.galvalio.x9xtream.infos.PersonInfoActivity
import com.galvalio.x9xtream.startAct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PersonsAdapter : RecyclerView.Adapter<VhPosterSmallFix>() {

    /**
     * Each item is expected to be a Cast, a Crew or a String, and both getItemCount and
     * onBindViewHolder read this list.
     */
    private lateinit var list: ArrayList<Any>
    private val prefsX: PrefsX by lazy { App.prefsX!! }

    init {
        list = arrayListOf()
    }

    /**
     * The swap runs in a coroutine posted to the main dispatcher, so the new items appear after
     * that coroutine runs, not when this call returns.
     */
    fun setList(newList: List<Any>) {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhPosterSmallFix {
        return VhPosterSmallFix.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhPosterSmallFix, position: Int) {
        val data = list[position]
        // Clearing the image first stops a recycled holder from showing the previous item's
        // picture while the new one loads.
        holder.binding.ivLogo.setImageDrawable(null)

        when (data){
            is Cast -> {
                holder.binding.tvName.also {
                    it.text = data.name
                }
                MyUtils.loadTmPoster(
                    holder.binding.ivLogo,
                    data.profile_path,
                    "w300"
                )
                holder.binding.root.setOnClickListener {
                    // A null id is sent as an empty string under the "id" key.
                    startAct(
                        it.context,
                        PersonInfoActivity::class.java,
                        arrayOf("id" to (data.id ?: ""))
                    )
                }
            }
            is Crew -> {
                holder.binding.tvName.also {
                    // The job goes on the first line and the name on the second, e.g. "Director"
                    // above the person's name.
                    it.text = data.job + "\n" + data.name
                }
                MyUtils.loadTmPoster(
                    holder.binding.ivLogo,
                    data.profile_path,
                    "w300"
                )
                holder.binding.root.setOnClickListener {
                    startAct(
                        it.context,
                        PersonInfoActivity::class.java,
                        arrayOf("id" to (data.id ?: ""))
                    )
                }
            }
            is String -> {
                holder.binding.tvName.apply {
                    visibility = View.GONE
                }
                // The string is passed to Glide as the image location as it is, with no size
                // segment like the "w300" used for person posters.
                Glide.with(holder.binding.root).load(data).into(holder.binding.ivLogo)
                holder.binding.root.setOnClickListener {
                    // In image mode the list holds only image URLs
                    startAct(
                        it.context,
                        FullscreenImageActivity::class.java,
                        arrayOf(
                            "position" to position,
                            "bundle" to Profiles.listToBundle(list as ArrayList<String>)
                        )
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
