package com.galvalio.x9xtream.downloaded

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galvalio.x9xtream.databinding.SheetMoreSavedBinding

/**
 * Options of one Downloader 2 entry: play and delete (Android's DownloadManager cannot be paused
 * by an app, so resume and pause stay hidden). onDismissed runs whenever the sheet closes.
 */
class MoreSavedSheetV2 : BottomSheetDialogFragment() {
    lateinit var binding: SheetMoreSavedBinding

    private var item: DownloadedFile? = null
    private var onDismissed: () -> Unit = {}
    private var onClick: (View, DownloadedFile) -> Unit = { _, _ -> }

    fun setItem(item: DownloadedFile) {
        this.item = item
    }

    fun setOnDismissed(listener: () -> Unit) {
        onDismissed = listener
    }

    fun setOnClick(listener: (View, DownloadedFile) -> Unit) {
        onClick = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SheetMoreSavedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).also {
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val d = item ?: return dismiss()
        binding.tvName.text = d.title
        binding.btnResume.visibility = View.GONE
        binding.btnPause.visibility = View.GONE
        listOf(binding.btnPlay, binding.btnDelete).forEach { button ->
            button.setOnClickListener {
                onClick(it, d)
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed()
    }
}
