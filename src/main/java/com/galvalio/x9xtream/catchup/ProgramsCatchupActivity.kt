/*
 * Shows one channel's archived programmes in a tab pager, one tab per date. onCreate shows a
 * loading dialog and reads the stream from the intent, then calls refresh. refresh runs on an IO
 * coroutine: it fetches the short EPG and keeps listings with has_archive above zero. It then
 * splits them wherever the date prefix of start changes between neighbours. On the main thread,
 * onSeparated builds one fragment per group and selects the last tab. The loading dialog is
 * dismissed whether the load succeeds or fails.
 */
package com.galvalio.x9xtream.catchup

import android.app.Dialog
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.databinding.ActivityProgramsCatchupBinding
import com.galvalio.x9xtream.parent.ModelFrag
import com.galvalio.x9xtream.parent.MusicViewPagerAdapter
import com.galvalio.x9xtream.retrofit.RetrofitClient
import com.galvalio.x9xtream.showErrorToast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProgramsCatchupActivity : BaseActivity() {
    lateinit var binding: ActivityProgramsCatchupBinding
    lateinit var item: LiveTvStream

    /**
     * Dismissed when tabs are built, when loading fails, when its button is pressed, or in
     * onDestroy, which also clears it.
     */
    var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProgramsCatchupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { onBackPressed() }

        loadingDialog = Dialog(this)
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_loading, null, false)
        val btnNeg = dialogView.findViewById<View>(R.id.btn_negative)
        // This button is the only way out while loading, because the dialog is made non-cancelable
        // below. It closes the whole screen, not just the dialog.
        btnNeg.setOnClickListener {
            loadingDialog?.dismiss()
            finish()
        }
        loadingDialog?.let {
            it.setContentView(dialogView)
            it.setCancelable(false)
            it.create()
            it.show()
        }

        // The launching intent must carry extras that fromBundle turns into a stream. A null
        // result throws here, before any request is made.
        item = LiveTvStream.fromBundle(intent.extras)!!

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tvName.text = item.name

        refresh()
    }

    override fun refresh() {
        CoroutineScope(Dispatchers.IO).launch {
            // Any failure closes the loading dialog with an error message.
            try {
                // The stream id chooses which channel's listings the request URL asks for.
                val catchupUrl = playlist.getCatchupUrl(item.streamId.toString())
                MyUtils.log(catchupUrl)
                val response = RetrofitClient.api.getString(catchupUrl).execute()
                if (response.isSuccessful && response.body() != null) {
                    // A body that does not match ShortEpg throws into the outer catch, like a
                    // network error.
                    val epg = Gson().fromJson(response.body().toString(), ShortEpg::class.java)
                    val archivedListings = java.util.ArrayList<Epg_listings>(4)

                    for (item in epg.epg_listings) {
                        // if "has_archive" = 1 then show this item, else exclude
                        if ((item.has_archive ?: 0) > 0) {
                            archivedListings.add(item)
                        }
                    }

                    // indexes where the date of the next programme changes
                    val dateBoundaries = ArrayList<Int>()
                    var i = 0
                    for (item in archivedListings) {
                        val j = i + 1
                        // For the last item, archivedListings[j] is out of range. The throw is
                        // ignored, so no boundary is recorded past the end. A null or short start
                        // is skipped the same way.
                        try {
                            val nextItem = archivedListings[j]
                            val currDate = item.start!!.substring(0, 10)
                            val nextDate = nextItem.start!!.substring(0, 10)
                            // Only neighbouring listings are compared. If the feed is not in date
                            // order, one date can end up in more than one group and so more than
                            // one tab.
                            if (currDate != nextDate) {
                                dateBoundaries.add(j)
                            }
                        } catch (e: Throwable) { }
                        i = j
                    }

                    var listingsByDate = ArrayList<List<Epg_listings>>()
                    // format list
                    var ref = 0
                    // Closing the list with its size makes the last group run to the end. Example:
                    // dates A, A, B, C give boundaries 2 and 3, then 4, so the groups are indexes
                    // 0–1, 2 and 3. With no date change the whole list becomes one group.
                    dateBoundaries.add(archivedListings.size)

                    for (n in dateBoundaries) {
                        // subList is a view on archivedListings, and onSeparated copies each one
                        // into its own ArrayList.
                        val sub = archivedListings.subList(ref, n)
                        listingsByDate.add(sub)
                        ref = n
                    }

                    // Fragments and the pager are built on the main thread, after parsing and
                    // grouping finished on IO.
                    withContext(Dispatchers.Main) {
                        onSeparated(listingsByDate)
                    }
                } else {
                    MyUtils.log("response is not successfull")
                    // Sends an unsuccessful or empty response into the same catch as a parse
                    // error, so the user sees the failure toast.
                    throw IllegalStateException("catch-up listing: HTTP ${response.code()}")
                }
            } catch (e: Throwable) {
                showErrorToast(getString(R.string.failed_to_load))
                withContext(Dispatchers.Main) { loadingDialog?.dismiss() }
            }
        }
    }

    private fun onSeparated(listOfLists: ArrayList<List<Epg_listings>>) {
        val viewPagerList = ArrayList<ModelFrag>()
        for (subList in listOfLists) {
            // An empty archivedListings yields one empty sublist, which is skipped, so no tab is
            // made.
            if (subList.isNotEmpty()) {
                // The first listing's date prefix names the tab. Every entry in the group shares
                // that prefix, since groups split only where it changes.
                val timestamp = subList[0].start
                val dateOnly = timestamp!!.substring(0, 10)
                val tabName = MyUtils.formatTabName(dateOnly)
                // Each tab gets its own adapter, holding its date group together with the channel
                // item.
                val adapter = CatchupProgramsAdapter()
                val listings: ArrayList<Epg_listings> = ArrayList<Epg_listings>()
                listings.addAll(subList)
                adapter.setList(listings, item)
                val fragment = CatchupProgramsFragment()
                fragment.adapter = adapter

                val iconResId = R.drawable.ic_tv_1
                viewPagerList.add(ModelFrag(tabName, iconResId, fragment))
            }
        }
        val pagerAdapter = MusicViewPagerAdapter(supportFragmentManager, viewPagerList)
        binding.viewPager.adapter = pagerAdapter
        // The last tab is selected one second later, not at once. Any throw while setting it is
        // swallowed.
        binding.viewPager.postDelayed({
            try {
                binding.viewPager.currentItem = pagerAdapter.count - 1 // last item
            } catch (e: Throwable) { }
        }, 1000)
        loadingDialog?.dismiss()
    }

    override fun onDestroy() {
        // Once the field is null, any later loadingDialog?.dismiss() does nothing.
        loadingDialog?.let {
            it.dismiss()
            loadingDialog = null
        }
        super.onDestroy()
    }
}
