/*
 * Shows a dialog listing EPG programs, handing the list given at construction to an EPGAdapter and
 * showing an empty-list message when there are no entries.
 */
package com.galvalio.x9xtream.vionPlayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galvalio.x9xtream.database.EPGProgram
import com.galvalio.x9xtream.databinding.DialogEpgBinding
import com.galvalio.x9xtream.home.adapters.EPGAdapter

class EPGDialog(val list: List<EPGProgram>): DialogFragment() {

    /**
     * The no-argument form gives an empty list, which shows the empty message.
     */
    constructor(): this(emptyList())

    lateinit var binding: DialogEpgBinding
    val adapter = EPGAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogEpgBinding.inflate(inflater, container, false)

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.recyclerView.adapter = adapter
        adapter.setList(list)

        // The message is only ever made visible here and never hidden, so otherwise its layout
        // default applies.
        if (list.isEmpty()) binding.emptyListMessageContainer.visibility = View.VISIBLE

        return binding.root
    }
}
