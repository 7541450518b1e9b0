package com.galvalio.x9xtream.downloaded

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galvalio.x9xtream.business.downloader.domain.DownloadInfo
import com.galvalio.x9xtream.databinding.SheetMoreSavedBinding
import org.apache.commons.io.FilenameUtils

/**
 * Options of one Downloader 1 entry: resume (paused or failed), pause (running), play, delete.
 * The clicked button and the item go to onClick, then the sheet closes.
 */
class MoreSavedSheet : BottomSheetDialogFragment() {
    lateinit var binding: SheetMoreSavedBinding

    var item: DownloadInfo? = null
    var onClick: (View, DownloadInfo) -> Unit = { _, _ -> }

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
        binding.tvName.text = FilenameUtils.getName(d.path)
        binding.btnResume.visibility = if (d.status == 4 || d.status == 6) View.VISIBLE else View.GONE
        binding.btnPause.visibility = if (d.status in 1..3) View.VISIBLE else View.GONE
        listOf(binding.btnResume, binding.btnPlay, binding.btnPause, binding.btnDelete).forEach { button ->
            button.setOnClickListener {
                onClick(it, d)
                dismiss()
            }
        }
    }
}
