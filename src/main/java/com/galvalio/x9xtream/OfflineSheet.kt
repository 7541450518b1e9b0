/*
 * A bottom sheet whose one button opens the downloads screen. onCreateView inflates the binding
 * that onViewCreated then reads, so binding must not be touched before onCreateView has run.
 * onCreateDialog builds the dialog with the fragment's theme.
 */
package com.galvalio.x9xtream

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galvalio.x9xtream.databinding.SheetOfflineBinding
import com.galvalio.x9xtream.downloaded.DownloadedActivity

class OfflineSheet : BottomSheetDialogFragment() {
    lateinit var binding: SheetOfflineBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnSeeDownloads.setOnClickListener {
            startAct(DownloadedActivity::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment attaches the returned root view itself.
        binding = SheetOfflineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Make it expand immediately
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }
}
