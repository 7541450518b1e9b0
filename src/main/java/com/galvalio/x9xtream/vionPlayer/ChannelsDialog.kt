/*
 * Shows live TV categories and their channels from the local database in a dialog for the player.
 * Once the view exists, it loads categories on an IO coroutine, then highlights and scrolls to
 * selectedCategoryId. Tapping a category loads that category's streams, and tapping a stream goes
 * straight to onStreams. Callers set prefsX, selectedCategoryId and selectedStreamId before the
 * view is created, since both loads read them.
 */
package com.galvalio.x9xtream.vionPlayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.ads.AdsUtils
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.database.LocalDb
import com.galvalio.x9xtream.databinding.DialogChannelsBinding
import com.galvalio.x9xtream.home.adapters.CatsAdapterPlayer
import com.galvalio.x9xtream.home.adapters.TvsAdapterPlayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChannelsDialog : DialogFragment() {
    private lateinit var binding: DialogChannelsBinding
    private val catsAdapter = CatsAdapterPlayer()
    private val streamsAdapter = TvsAdapterPlayer()

    /**
     * Handed to streamsAdapter.onClick in onViewCreated, so assigning a new lambda after that
     * point does not reach the adapter.
     */
    var onStreams: (List<LiveTvStream>, Int) -> Unit = { _, _ -> }
    var prefsX: PrefsX? = null
    var selectedCategoryId = "-1"
    var selectedStreamId = -1
    var hasLoadedBanner = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogChannelsBinding.inflate(inflater, container, false)
        binding.btnClose.setOnClickListener { dismiss() }

        binding.rvCats.adapter = catsAdapter
        binding.rvChannels.adapter = streamsAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
        catsAdapter.onClick = { refreshStreams(it) }
        streamsAdapter.onClick = onStreams
    }

    private fun refreshStreams(category: Category) {
        CoroutineScope(Dispatchers.IO).launch {
            // If the dialog is no longer attached, the coroutine ends here without touching the
            // views.
            val dao = LocalDb.dao(context ?: return@launch)
            // Falls back to order value 6 when no prefs were given.
            val streams = dao.getTvs(category.categoryId, prefsX?.tvsItemsOrder ?: 6)
            // Gives -1 when the selected stream is not in this category, and that -1 is passed as
            // both the selected position and the scroll target.
            val index = streams.indexOfFirst { it.streamId == selectedStreamId }
            withContext(Dispatchers.Main) {
                try {
                    streamsAdapter.selectedPosition = index
                    streamsAdapter.setList(streams, true)
                    // Posted so the scroll and banner load run after the new list has been handed
                    // to the adapter.
                    binding.rvCats.post {
                        binding.rvChannels.scrollToPosition(index)
                        // The promo banner is loaded only once per dialog
                        if (!hasLoadedBanner) {
                            context?.let { ctx ->
                                prefsX?.let { prefs ->
                                    AdsUtils.premiumPromoBanner(ctx, prefs, binding.adContainer)
                                    // Set only when both context and prefs exist, so without prefs
                                    // the banner is tried again on the next category tap.
                                    hasLoadedBanner = true
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {}
            }
        }
    }

    private fun refresh() {
        CoroutineScope(Dispatchers.IO).launch {
            val dao = LocalDb.dao(context ?: return@launch)
            // Category order falls back to 1 when no prefs were given.
            val cats = dao.getCats(3, prefsX?.tvsCatsOrder ?: 1)
            // Gives -1 when selectedCategoryId matches no category.
            val index = cats.indexOfFirst { it.categoryId == selectedCategoryId }
            try {
                withContext(Dispatchers.Main) {
                    catsAdapter.selectedPosition = index
                    catsAdapter.setList(cats)
                    binding.rvCats.post { binding.rvCats.scrollToPosition(index) }
                }
            } catch (e: Throwable) {}
        }
    }
}
