/*
 * Shows a dialog whose list is backed by a SeasonsAdapter that exists from the moment the fragment
 * is created, so callers can fill it before the view does. onCreateView inflates the binding, and
 * onViewCreated then attaches the adapter and makes the close button dismiss the dialog.
 */
package com.galvalio.x9xtream.infos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galvalio.x9xtream.databinding.DialogSeasonsBinding
import com.galvalio.x9xtream.home.adapters.SeasonsAdapter

class DialogSeasons : DialogFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: DialogSeasonsBinding
    val seasonsAdapter = SeasonsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = seasonsAdapter

        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSeasonsBinding.inflate(inflater, container, false)
        return binding.root
    }
}
