/*
 * Lists the catch-up channels of one category. onCreate decodes the category from the intent
 * extras, shows its name, and loads its channels from dao on an IO coroutine. It then hands them
 * to CatchupChannelsAdapter, whose setList moves the update onto the main thread.
 */
package com.galvalio.x9xtream.catchup

import android.os.Bundle
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.databinding.ActivityCatchupChannelsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CatchupChannelsActivity: BaseActivity() {
    lateinit var binding: ActivityCatchupChannelsBinding
    lateinit var item: CatchupCategory
    val adapter = CatchupChannelsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCatchupChannelsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        // If the extras do not decode, onCreate returns here. Only the back button is wired, no
        // adapter is attached and item stays uninitialized.
        CatchupCategory.fromBundle(intent.extras)?.let {
            item = it
        } ?: return

        binding.recyclerView.adapter = adapter
        CoroutineScope(Dispatchers.IO).launch {
            // A null category_id or a null query result leaves the adapter empty.
            item.category_id?.let {
                dao.getCatchupTvs(it)?.let {
                    adapter.setList(it)
                }
            } ?: return@launch
        }

        binding.tvName.text = item.category_name
    }

}
