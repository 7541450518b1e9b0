/*
 * Shows a bottom sheet for one movie, series or live TV item, with two buttons that toggle its
 * favorite flag and its continue-watching timestamp. The caller sets item and onClick before the
 * sheet is shown, and onViewCreated picks a branch by the item's runtime type. Each click changes
 * the item in place, hands it to onClick and closes the sheet. Button labels come from the item's
 * state at the moment the sheet opens.
 */
package com.galvalio.x9xtream.home.adapters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.database.MovieStream
import com.galvalio.x9xtream.database.SeriesStream
import com.galvalio.x9xtream.databinding.SheetItemMoreBinding
import com.galvalio.x9xtream.toSeconds

class MoreItemsSheet() : BottomSheetDialogFragment() {
    lateinit var binding: SheetItemMoreBinding

    /**
     * If this is null or of any other type, no branch matches: the title keeps its layout default,
     * the buttons get no listeners and both labels read "add".
     */
    var item: Any? = null
    /**
     * Called with the clicked button and the already-changed item; the sheet itself never saves
     * the change, so the caller must.
     */
    var onClick: (View, Any) -> Unit = { view, any -> }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SheetItemMoreBinding.inflate(inflater,container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).also {
            // Opens fully expanded instead of at the default peek height.
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click lambdas capture isWatched and read it only when clicked, so they see the value
        // assigned after the listeners are set up.
        var isWatched = false
        var isFavorite = false
        if (item is MovieStream) {
            val movieItem = item as MovieStream
            binding.tvTitle.text = movieItem.name ?: ""
            binding.btnFavorite.setOnClickListener {
                movieItem.favorite = !movieItem.favorite
                onClick(it, movieItem)
                dismiss()
            }
            binding.btnRecentWatch.setOnClickListener {
                // Toggles the timestamp: a watched item is cleared to 0, and an unwatched one (say
                // watched = 0) is stamped with the current time converted by toSeconds.
                movieItem.watched = if (isWatched) 0 else System.currentTimeMillis().toSeconds()
                onClick(it, movieItem)
                dismiss()
            }
            // Only values above 1 count as watched, so both 0 and 1 show "add to continue
            // watching".
            isWatched = (movieItem.watched > 1)
            isFavorite = movieItem.favorite
        } else if (item is SeriesStream) {
            val seriesItem = item as SeriesStream
            binding.tvTitle.text = seriesItem.name ?: ""
            binding.btnFavorite.setOnClickListener {
                seriesItem.favorite = !seriesItem.favorite
                onClick(it, seriesItem)
                dismiss()
            }
            binding.btnRecentWatch.setOnClickListener {
                seriesItem.watched = if (isWatched) 0 else System.currentTimeMillis().toSeconds()
                onClick(it, seriesItem)
                dismiss()
            }
            isWatched = (seriesItem.watched > 1)
            isFavorite = seriesItem.favorite
        } else if (item is LiveTvStream) {
            // Same toggling rules as the movie branch, applied to the live TV item's own fields.
            val livetvItem = item as LiveTvStream
            binding.tvTitle.text = livetvItem.name ?: ""
            binding.btnFavorite.setOnClickListener {
                livetvItem.favorite = !livetvItem.favorite
                onClick(it, livetvItem)
                dismiss()
            }
            binding.btnRecentWatch.setOnClickListener {
                livetvItem.watched = if (isWatched) 0 else System.currentTimeMillis().toSeconds()
                onClick(it, livetvItem)
                dismiss()
            }
            isWatched = (livetvItem.watched > 1)
            isFavorite = livetvItem.favorite
        }
        // Labels are set once; they are not refreshed after a click because every click dismisses
        // the sheet.
        binding.btnRecentWatch.text = getString(if (isWatched)
            R.string.remove_from_continue_watching else R.string.add_to_continue_watching)
        binding.btnFavorite.text = getString(if (isFavorite)
            R.string.remove_from_favorites else R.string.add_to_favorites)
    }
}
