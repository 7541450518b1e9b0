/*
 * Lets the user pick a channel in two steps and hands it back to the caller as an activity result.
 * Categories load first from dao on an IO coroutine. Tapping a category loads its channels into
 * the second list. Tapping a channel packs it into a Bundle extra, sets RESULT_OK and finishes.
 */
package com.galvalio.x9xtream.multiscreen

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.databinding.FragmentChooseChannelBinding
import com.galvalio.x9xtream.home.adapters.TvsAdapterPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PickActivity : BaseActivity() {

    lateinit var binding:FragmentChooseChannelBinding
    private val pickerCatsAdapter = PickerCatsAdapter()
    private val streamsAdapter = TvsAdapterPlayer()
    var selectedCat = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentChooseChannelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.rvCats.adapter = pickerCatsAdapter
        binding.rvChannels.adapter = streamsAdapter
        pickerCatsAdapter.onSelected = { refreshChannels(it) }

        // The chosen item is turned into a Bundle with toBundle, so the caller reads it from the
        // extras of the result intent.
        streamsAdapter.onClick = { list, position ->
            val intent = Intent()
            intent.putExtras(list[position].toBundle())
            setResult(RESULT_OK, intent)
            finish()
        }

        refreshCats()
    }

    private fun refreshChannels(category: Category) {
        // Tapping the category already shown is ignored, which avoids repeating the same query.
        if(selectedCat == category.categoryId) return
        setLoading(true)
        selectedCat = category.categoryId
        CoroutineScope(Dispatchers.IO).launch {
            val list = dao.getTvs(selectedCat, prefsX.tvsItemsOrder)
            // The adapter and the progress bar are touched only after switching back to the main
            // thread.
            withContext(Dispatchers.Main) {
                streamsAdapter.setList(list)
                setLoading(false)
            }
        }
    }

    fun setLoading(loading: Boolean) { binding.pbLoading.visibility = if(loading) View.VISIBLE else View.INVISIBLE}

    private fun refreshCats() {
        setLoading(true)
        CoroutineScope(Dispatchers.IO).launch {
            val list = dao.getCats(3, prefsX.tvsCatsOrder)
            withContext(Dispatchers.Main) {
                pickerCatsAdapter.setList(list)
                setLoading(false)
            }
        }
    }
}
