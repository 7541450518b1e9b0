/*
 * Shows the stored catch-up categories in a list with a back button and a banner ad. onCreate
 * binds the layout and attaches the adapter before starting a background load from dao, so the
 * list can be filled once the data arrives; an empty result shows an error toast.
 */
package com.galvalio.x9xtream.catchup

import android.os.Bundle
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.ads.AdsUtils
import com.galvalio.x9xtream.databinding.ActivityCatchupCatsBinding
import com.galvalio.x9xtream.showErrorToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CatchupCatsActivity : BaseActivity() {
    lateinit var binding: ActivityCatchupCatsBinding
    val adapter = CatchupCatsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  ActivityCatchupCatsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.recyclerView.adapter = adapter

        CoroutineScope(Dispatchers.IO).launch {
            val catchupCats = dao.getCatchupCats()
            adapter.setList(catchupCats)
            if (catchupCats.isEmpty()) {
                // Only the toast step switches to the main dispatcher; the load itself stays on
                // IO.
                withContext(Dispatchers.Main) {
                    showErrorToast(
                        this@CatchupCatsActivity,
                        getString(R.string.no_data_found)
                    )
                }
            }
        }

        // The banner load starts right after the data load is launched and does not wait for it.
        AdsUtils.loadAdmobBanner(this, prefsX, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", binding.adContainer)
    }
}
