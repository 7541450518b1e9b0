/*
 * Shows a bottom sheet for one playlist, with its file name as the title and delete and edit
 * buttons. The caller must set item and the two callbacks before the sheet's view is created. Each
 * button passes the same playlist to its callback and then closes the sheet. If item is still
 * null, the buttons are never wired.
 */
package com.galvalio.x9xtream.start

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.databinding.SheetPlaylistMoreBinding
import org.apache.commons.io.FilenameUtils

class MorePlaylistsSheet : BottomSheetDialogFragment() {
    lateinit var binding: SheetPlaylistMoreBinding
    var item: Playlist? = null
    var onDelete: (Playlist) -> Unit = {}
    var onEdit: (Playlist) -> Unit = {}
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetPlaylistMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The playlist is copied into a non-null local, so both listeners act on this one playlist
        // even if the field changes later.
        val item = this.item ?: return
        // Only the part after the last slash or backslash is shown, so "lists/tv.m3u" becomes
        // "tv.m3u".
        binding.tvTitle.text = FilenameUtils.getName(item.name)
        binding.btnDelete.setOnClickListener {
            onDelete(item)
            dismiss()
        }
        binding.btnEdit.setOnClickListener {
            onEdit(item)
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The sheet opens fully expanded instead of stopping at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }
}
