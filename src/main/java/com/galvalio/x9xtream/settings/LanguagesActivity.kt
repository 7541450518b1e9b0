/*
 * Shows a fixed list of languages, highlights the one whose tag matches prefsX.language, and on a
 * row tap asks the user to confirm a restart. Confirming writes the chosen tag to prefsX.language,
 * closes every activity in this task affinity and launches SpActivity. The adapter only forwards
 * taps through languageListener, so the dialog and the saving both live here.
 */
package com.galvalio.x9xtream.settings

import android.os.Bundle
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.SweetAlert.SweetAlertDialog
import com.galvalio.x9xtream.databinding.SettingLanguagesBinding
import com.galvalio.x9xtream.start.SpActivity
import com.galvalio.x9xtream.startAct

class LanguagesActivity : BaseActivity() {
    lateinit var binding: SettingLanguagesBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingLanguagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { onBackPressed() }
        val adapter = LanguagesAdapter()
        binding.recyclerView.adapter = adapter
        // The adapter calls this with the tapped row's Language; nothing is saved until the dialog
        // is confirmed, so cancelling leaves the stored language unchanged.
        adapter.languageListener = object : LanguageListener {
            override fun onLanguageSelected(lang: Language) {
                SweetAlertDialog(this@LanguagesActivity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.restart_needed))
                    .setConfirmText(getString(R.string.ok))
                    .setContentText(getString(R.string.restart_info))
                    .setConfirmClickListener {
                        it.dismiss()
                        // The tag is stored before the task is closed and SpActivity is started,
                        // so the preference is already in place when the new screen starts.
                        prefsX.language = lang.tag
                        // Closes this activity and those below it with the same affinity, so Back
                        // does not lead to the old screens after the new one starts.
                        this@LanguagesActivity.finishAffinity()
                        startAct(this@LanguagesActivity, SpActivity::class.java)
                    }
                    .showCancelButton(true)
                    .show()
            }
        }
        val list: ArrayList<Language> = arrayListOf()
        list.add(Language("English", "en", false))
        list.add(Language("Arabic", "ar", false))
        list.add(Language("French", "fr", false))
        list.add(Language("German", "de", false))
        list.add(Language("Italian", "it", false))
        list.add(Language("Spanish", "es", false))
        list.add(Language("Portuguese", "pt", false))
        list.add(Language("Russian", "ru", false))
        list.add(Language("Ukranian", "uk", false))
        list.add(Language("Dutch", "nl", false))
        list.add(Language("Polish", "pl", false))
        list.add(Language("Greek", "el", false))
        list.add(Language("Turkish", "tr", false))
        list.add(Language("Chinese Simplified", "zh", false))
        list.add(Language("Korean", "ko", false))
        list.add(Language("Persian", "fa", false))
        list.add(Language("Japanese", "ja", false))
        list.add(Language("Vietnamese", "vi", false))
        list.add(Language("Malay", "ms", false))
        list.add(Language("Thai", "th", false))
        list.add(Language("Hindi", "hi", false))
        list.add(Language("Tamil", "ta", false))
        list.add(Language("Urdu", "ur", false))
        list.add(Language("Bengali", "bn", false))
        list.add(Language("Bulgarian", "bg", false))
        list.add(Language("Croatian", "hr", false))
        list.add(Language("Swedish", "sv", false))
        list.add(Language("Romanian", "ro", false))
        val lang = prefsX.language
        // Stays 0 when the stored tag matches no entry, so the list then scrolls to English with
        // no row marked.
        var position:Int = 0
        // Every entry's flag is set here, and the tags are unique, so at most one row is marked
        // selected.
        list.forEachIndexed{i,language ->
            if (language.tag == lang) {
                language.selected = true
                position = i
            } else
                language.selected = false
        }
        adapter.setList(list)

        // Scroll to the currently selected language.
        binding.recyclerView.postDelayed({
            // Runs one second after setList rather than immediately; for example, a stored "ja" is
            // index 16 and scrolls there.
            binding.recyclerView.smoothScrollToPosition(position)
        }, 1000)
    }
}
