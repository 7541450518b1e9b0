/*
 * Shows the catch-up programme list in a RecyclerView with the adapter that the caller has put in
 * the public adapter field. The field must be set before onCreateView runs, because it is read
 * only there. A divider follows the layout manager's orientation.
 */
package com.galvalio.x9xtream.catchup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvalio.x9xtream.business.BaseFragment
import com.galvalio.x9xtream.databinding.FragmentCatchupProgramsBinding

class CatchupProgramsFragment: BaseFragment() {
    lateinit var binding: FragmentCatchupProgramsBinding
    var adapter: CatchupProgramsAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCatchupProgramsBinding.inflate(inflater, container, false)
        binding.recyclerView.adapter = adapter
        // The cast requires the layout to declare a LinearLayoutManager; any other manager throws
        // here.
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                (binding.recyclerView.layoutManager as LinearLayoutManager).orientation
            )
        )
        return binding.root
    }
}
