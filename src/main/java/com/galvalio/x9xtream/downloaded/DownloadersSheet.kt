package com.galvalio.x9xtream.downloaded

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.databinding.SheetDownloadersBinding
import com.galvalio.x9xtream.startAct

/**
 * Lets the user pick the downloader for url: Downloader 1 (the app's own queue, DownloadedActivity)
 * or Downloader 2 (Android's DownloadManager, DownloadedV2Activity). title names the file.
 */
class DownloadersSheet(private val url: String = "", private val title: String = "") : BottomSheetDialogFragment() {
    lateinit var binding: SheetDownloadersBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SheetDownloadersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).also {
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvName.text = title
        binding.btnDownloader1.setOnClickListener {
            // DownloadedActivity queues the url once its DownloadQueueService is bound.
            startAct(
                DownloadedActivity::class.java,
                "url" to url,
                "name" to title,
                "startedNewDownload" to true
            )
            dismiss()
        }
        binding.btnDownloader2.setOnClickListener {
            MyUtils.addDownload(requireContext(), url, title)
            dismiss()
        }
    }
}
