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

    var pd: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProgramsCatchupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { onBackPressed() }

        pd = Dialog(this)
        val v: View = layoutInflater.inflate(R.layout.dialog_loading, null, false)
        val btnNeg = v.findViewById<View>(R.id.btn_negative)
        btnNeg.setOnClickListener {
            pd?.dismiss()
            finish()
        }
        pd?.let {
            it.setContentView(v)
            // Because the dialog is not cancelable, only btn_negative closes it, and that also
            // finishes the activity.
            it.setCancelable(false)
            it.create()
            it.show()
        }

        // The !! throws if the intent lacks the stream extras.
        item = LiveTvStream.fromBundle(intent.extras)!!

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tvName.text = item.name

        refresh()
    }

    override fun refresh() {
        CoroutineScope(Dispatchers.IO).launch {
            // Any failure closes the loading dialog with an error message.
            try {
                val list = playlist
                val catchupUrl = list.getCatchupUrl(item.streamId.toString())
                MyUtils.log(catchupUrl)
                val res = RetrofitClient.api.getString(catchupUrl).execute()
                if (res.isSuccessful && res.body() != null) {
                    val epg = Gson().fromJson(res.body().toString(), ShortEpg::class.java)
                    val list2 = java.util.ArrayList<Epg_listings>(4)

                    val yTime = System.currentTimeMillis()

                    for (item in epg.epg_listings) {
                        // if "has_archive" = 1 then show this item, else exclude
                        if ((item.has_archive ?: 0) > 0) {
                            list2.add(item)
                        }
                    }

                    // indexes where the date of the next programme changes
                    val recs = ArrayList<Int>()
                    var i = 0
                    for (item in list2) {
                        val j = i + 1
                        // For the last item, list2[j] is out of range. The throw is ignored, so no
                        // boundary is recorded past the end. A null or short start is skipped the
                        // same way.
                        try {
                            val nextItem = list2[j]
                            // Only the first 10 characters are compared, so start is expected to
                            // begin with the date.
                            val currDate = item.start!!.substring(0, 10)
                            val nextDate = nextItem.start!!.substring(0, 10)
                            if (currDate != nextDate) {
                                recs.add(j)
                            }
                        } catch (e: Throwable) { }
                        i = j
                    }

                    var mainArr = ArrayList<List<Epg_listings>>()
                    // format list
                    var ref = 0
                    // The size is added as a final boundary so the last run also becomes a
                    // sublist. For example, 5 items with boundaries [2] give [0,2) and [2,5).
                    recs.add(list2.size)

                    for (n in recs) {
                        // subList is a view on list2, and onSeparated copies each one into its own
                        // ArrayList.
                        val sub = list2.subList(ref, n)
                        mainArr.add(sub)
                        ref = n
                    }

                    withContext(Dispatchers.Main) {
                        onSeparated(mainArr)
                    }
                } else {
                    MyUtils.log("response is not successfull")
                    throw IllegalStateException("catch-up listing: HTTP ${res.code()}")
                }
            } catch (e: Throwable) {
                showErrorToast(getString(R.string.failed_to_load))
                withContext(Dispatchers.Main) { pd?.dismiss() }
            }
        }
    }

    private fun onSeparated(listOfLists: ArrayList<List<Epg_listings>>) {
        val viewPagerList = ArrayList<ModelFrag>()
        for (subList in listOfLists) {
            // An empty list2 yields one empty sublist, which is skipped, so no tab is made.
            if (subList.isNotEmpty()) {
                val timestamp = subList[0].start
                val date_only = timestamp!!.substring(0, 10)
                val tabName = MyUtils.formatTabName(date_only)
                val adapter = CatchupProgramsAdapter()
                val al: ArrayList<Epg_listings> = ArrayList<Epg_listings>()
                al.addAll(subList)
                adapter.setList(al, item)
                val fragment = CatchupProgramsFragment()
                fragment.adapter = adapter

                val iconResId = R.drawable.ic_tv_1
                viewPagerList.add(ModelFrag(tabName, iconResId, fragment))
            }
        }
        val vAdapter = MusicViewPagerAdapter(supportFragmentManager, viewPagerList)
        binding.viewPager.adapter = vAdapter
        binding.viewPager.postDelayed({
            try {
                binding.viewPager.currentItem = vAdapter.count - 1 // last item
            } catch (e: Throwable) { }
        }, 1000)
        pd?.dismiss()
    }

    override fun onDestroy() {
        // Dismissing here stops the dialog from outliving the activity's window.
        pd?.let {
            it.dismiss()
            pd = null
        }
        super.onDestroy()
    }
}
