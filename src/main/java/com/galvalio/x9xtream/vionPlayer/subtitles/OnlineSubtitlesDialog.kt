/*
 * Searches a remote subtitle service and loads a chosen result into the player. The search button
 * sends the query and the language saved in activity.prefsX to the server, and the JSON reply
 * fills the adapter. Tapping a row downloads the file to a Subtitles folder under Downloads, adds
 * it to activity.mediaPlayer and closes the dialog. The spinner reads and writes the same
 * subLangSearch preference that search uses, so the chosen language carries over to later
 * searches.
 */
package com.galvalio.x9xtream.vionPlayer.subtitles

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.google.gson.Gson
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.databinding.DialogOnlineSubtitlesBinding
import com.galvalio.x9xtream.enqueue
import com.galvalio.x9xtream.retrofit.RetrofitClient
import com.galvalio.x9xtream.showErrorToast
import com.galvalio.x9xtream.settings.SpinnerListener
import com.galvalio.x9xtream.settings.subtitlesLanguages
import com.galvalio.x9xtream.vionPlayer.VionPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.io.FilenameUtils
import java.io.File

class OnlineSubtitlesDialog(var activity: VionPlayerActivity) : Dialog(activity) {

    lateinit var binding: DialogOnlineSubtitlesBinding
    val adapter =  OnlineSubtitlesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogOnlineSubtitlesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.recyclerView.adapter = adapter
        binding.btnSearch.setOnClickListener {
            val query = binding.etQuery.text.toString()
            // Blank queries are ignored, so no request is sent and the progress bar stays hidden.
            if (TextUtils.isEmpty(query)) return@setOnClickListener
            search(query)
        }

        // The file name is the title passed through makeFilenameSafe, plus the extension taken
        // from the URL. For example, title Movie with a URL ending in .srt gives Movie.srt.
        adapter.onClick = {
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Subtitles")
            if (!dir.exists())
                dir.mkdirs()
            val extension = FilenameUtils.getExtension(it.url)
            val name = "${MyUtils.makeFilenameSafe(it.title)}.$extension".trim()
            val file = File(dir, name)
            CoroutineScope(Dispatchers.IO).launch {
                // addSlave and dismiss run only after downloadFile returns, so the player is given
                // the file only once the download call has finished.
                MyUtils.downloadFile(it.url, file)
                activity.mediaPlayer?.addSlave(0, Uri.fromFile(file), true)
                dismiss()
            }
        }

        setupSpinner()
    }

    fun setupSpinner() {
        val languagesReal = subtitlesLanguages
        val languages = languagesReal.map { it.toString() }
        val spinnerAdapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, languages)
        binding.spinner.adapter = spinnerAdapter
        // Selects the entry whose code equals the saved preference. If none matches, the spinner
        // keeps its default selection.
        val pos = languages.indices.firstOrNull { languagesReal[it].code == activity.prefsX.subLangSearch }
        pos?.let { binding.spinner.setSelection(it) }

        binding.spinner.onItemSelectedListener = object : SpinnerListener() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                activity.prefsX.subLangSearch = languagesReal[position].code
            }
        }
    }

    private fun search(query: String) {
        binding.pbRefreshing.visibility = View.VISIBLE
        // Clears old results before the request, so stale rows don't show while loading.
        adapter.setList(ArrayList())
        // The query is URI-encoded so that spaces and symbols survive in the query string.
        val url = "${App.host("subtitles", "http://203.0.113.10")}/~mediauser/subtitles-v2/search.php?language=${activity.prefsX.subLangSearch}&query=${Uri.encode(query)}"
        RetrofitClient.api.getString(url).enqueue { response, throwable ->
            if (response != null && response.isSuccessful && throwable == null && response.body() != null) {
                val result = Gson().fromJson(response.body(), SubtitlesSearchResponse::class.java)
                if (result != null)
                    onResult(result)
            } else {
                // A failed search stops the progress bar and says so.
                binding.pbRefreshing.visibility = View.GONE
                activity.showErrorToast(activity.getString(R.string.failed_to_load))
            }
        }
    }

    /**
     * Only the success path reaches here. It hides the progress bar and shows result.data in the
     * list.
     */
    private fun onResult(result: SubtitlesSearchResponse) {
        binding.pbRefreshing.visibility = View.GONE
        adapter.setList(result.data)
    }
}
