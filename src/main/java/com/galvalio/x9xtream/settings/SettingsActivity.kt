/*
 * Shows the app's settings screen and saves each change straight into prefsX. onCreate either
 * hands off to TvSettingsActivity or inflates the layout. When an extra chooses one section, it
 * narrows the screen to that section. updateUi first copies the stored values into the widgets and
 * builds the spinners. setListeners runs after it, so loading the checkboxes, radio groups and
 * user-agent field does not trigger their listeners and write the values back. showOnly works like
 * an accordion over the seven content panels: previous remembers the open section, so pressing the
 * same button again closes it.
 */
package com.galvalio.x9xtream.settings

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsCompat
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.databinding.ActivitySettingsBinding
import com.galvalio.x9xtream.fadeVisibility
import com.galvalio.x9xtream.startAct

class SettingsActivity : BaseActivity() {
    /**
     * Assigned in onCreate only after the landscape redirect check, so an instance that forwards
     * to TvSettingsActivity never initialises it.
     */
    private lateinit var binding : ActivitySettingsBinding
    /**
     * Button id of the section currently open, or null when none is open; showOnly compares the
     * pressed id against it to decide between opening and collapsing.
     */
    private var previous : Int? = null
    /**
     * Panel ids that showOnly walks on every call; any panel missing here would never be hidden,
     * so a new section needs an entry both here and in showOnly's button-to-panel mapping.
     */
    val all = arrayOf(
        R.id.content_general,
        R.id.content_epg,
        R.id.content_home,
        R.id.content_movies,
        R.id.content_series,
        R.id.content_tvs,
        R.id.content_player
    )

    /**
     * Maps the button id to its panel, and a null or unknown id falls back to content_general. For
     * example, with previous null, pressing btn_movies makes content_movies VISIBLE, sends the
     * other six panels to GONE and stores btn_movies. Pressing it again matches previous, so all
     * seven panels go GONE and previous returns to null.
     */
    fun showOnly(btnId: Int?, fromTv: Int = -1) {
        val contentId = when (btnId) {
            R.id.btn_general -> R.id.content_general
            R.id.btn_epg     -> R.id.content_epg
            R.id.btn_home    -> R.id.content_home
            R.id.btn_movies  -> R.id.content_movies
            R.id.btn_series  -> R.id.content_series
            R.id.btn_tvs     -> R.id.content_tvs
            R.id.btn_player  -> R.id.content_player
            else -> R.id.content_general
        }

        // Pressing the same section again collapses it
        all.forEach { id ->
            val v = findViewById<View>(id)
            // The chosen panel is shown only on a press that is not a repeat; a repeated press
            // falls to the else branch along with every other panel.
            if (contentId == id && btnId != previous) {
                v.fadeVisibility(View.VISIBLE)
            } else {
                // Hidden panels get the extra 2000L argument to fadeVisibility, while the shown
                // panel uses the call's default.
                v.fadeVisibility(View.GONE, 2000L)
            }
        }

        // Toggling previous here is what makes the next press of the same button collapse the
        // section and the press after that reopen it.
        if (btnId == previous) previous = null
        else previous = btnId
    }

    /**
     * Pushes the toolbar below the system bars with a top margin of twice the top inset; for
     * example, a 24px status bar inset gives a 48px margin. The cast needs the toolbar's parent to
     * be a LinearLayout. Returning CONSUMED stops the insets from reaching child views.
     */
    override fun onInsets(root: View, windowInset: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
        val lp = (binding.myToolbar.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = insets.top*2
        }
        binding.myToolbar.layoutParams = lp
        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // -1 is the default when no section number was passed, which means a normal launch rather
        // than one coming from TV settings.
        val fromTv = intent.getIntExtra("tv_setting_type",-1)
        // A normal launch in landscape is forwarded to TvSettingsActivity and this activity
        // finishes. The return skips inflation, so nothing below runs for that instance.
        if(fromTv == -1 && isLand()) {
            startAct(this@SettingsActivity, TvSettingsActivity::class.java)
            finish()
            return
        }

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Opened from the TV settings: show only the requested section
        when(fromTv) {
            // Each case from 1 to 7 opens one section, hides the other six buttons and locks the
            // screen to sensor landscape. The mapping is 1 general, 2 EPG, 3 TV, 4 movies, 5
            // series, 6 player and 7 home, which does not follow the button order. Any other value
            // except -1 matches no case, so no section is opened, although the arrows are still
            // hidden below.
            1 -> {
                showOnly(binding.btnGeneral.id,fromTv)
                binding.btnEpg.visibility = View.GONE
                binding.btnTvs.visibility = View.GONE
                binding.btnMovies.visibility = View.GONE
                binding.btnSeries.visibility = View.GONE
                binding.btnPlayer.visibility = View.GONE
                binding.btnHome.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            2 -> {
                showOnly(binding.btnEpg.id,fromTv)
                binding.btnGeneral.visibility = View.GONE
                binding.btnTvs.visibility = View.GONE
                binding.btnMovies.visibility = View.GONE
                binding.btnSeries.visibility = View.GONE
                binding.btnPlayer.visibility = View.GONE
                binding.btnHome.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            3 -> {
                showOnly(binding.btnTvs.id,fromTv)
                binding.btnGeneral.visibility = View.GONE
                binding.btnEpg.visibility = View.GONE
                binding.btnMovies.visibility = View.GONE
                binding.btnSeries.visibility = View.GONE
                binding.btnPlayer.visibility = View.GONE
                binding.btnHome.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            4 -> {
                showOnly(binding.btnMovies.id,fromTv)
                binding.btnGeneral.visibility = View.GONE
                binding.btnEpg.visibility = View.GONE
                binding.btnTvs.visibility = View.GONE
                binding.btnSeries.visibility = View.GONE
                binding.btnPlayer.visibility = View.GONE
                binding.btnHome.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            5 -> {
                showOnly(binding.btnSeries.id,fromTv)
                binding.btnGeneral.visibility = View.GONE
                binding.btnEpg.visibility = View.GONE
                binding.btnTvs.visibility = View.GONE
                binding.btnMovies.visibility = View.GONE
                binding.btnPlayer.visibility = View.GONE
                binding.btnHome.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            6 -> {
                showOnly(binding.btnPlayer.id,fromTv)
                binding.btnGeneral.visibility = View.GONE
                binding.btnEpg.visibility = View.GONE
                binding.btnTvs.visibility = View.GONE
                binding.btnMovies.visibility = View.GONE
                binding.btnSeries.visibility = View.GONE
                binding.btnHome.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            7 -> {
                showOnly(binding.btnHome.id,fromTv)
                binding.btnGeneral.visibility = View.GONE
                binding.btnEpg.visibility = View.GONE
                binding.btnTvs.visibility = View.GONE
                binding.btnMovies.visibility = View.GONE
                binding.btnSeries.visibility = View.GONE
                binding.btnPlayer.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }
        // With any section number passed, the expand arrows are hidden because the buttons that
        // remain are not used to switch between sections.
        if(fromTv != -1) {
            binding.arrGeneral.visibility = View.GONE
            binding.arrEpg.visibility = View.GONE
            binding.arrHome.visibility = View.GONE
            binding.arrMovies.visibility = View.GONE
            binding.arrSeries.visibility = View.GONE
            binding.arrTvs.visibility = View.GONE
            binding.arrPlayer.visibility = View.GONE
        }
        drawStatus()
        // The safe call follows from the binding property being nullable, which ViewBinding
        // produces when the view is missing from some variant of the layout.
        binding.btnBack?.setOnClickListener { onBackPressed() }


        // Buttons toggle sections only on touch devices. Otherwise no click listener calls
        // showOnly, and only the section opened above from the extra is shown.
        if(MyUtils.isTouchEnabled(this)) {
            binding.btnGeneral.setOnClickListener { showOnly(it.id) }
            binding.btnEpg.setOnClickListener { showOnly(it.id) }
            binding.btnHome.setOnClickListener { showOnly(it.id) }
            binding.btnMovies.setOnClickListener { showOnly(it.id) }
            binding.btnSeries.setOnClickListener { showOnly(it.id) }
            binding.btnTvs.setOnClickListener { showOnly(it.id) }
            binding.btnPlayer.setOnClickListener { showOnly(it.id) }
        }

        // Must stay before setListeners. Otherwise setting isChecked and setText while loading
        // would fire the listeners and write the loaded values back to prefsX.
        updateUi()
        setListeners()
    }

    private fun setListeners() {
        // Every edit is saved immediately. Clearing the field stores "9Xtream" instead, but the
        // field itself stays empty until the screen reloads.
        binding.etUseragent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                prefsX.userAgent = s.toString()
                if(TextUtils.isEmpty(s.toString()))
                    prefsX.userAgent = "9Xtream"
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Stores -1 for default, 1 for TS and 2 for HLS; updateUi reads back the same codes. An
        // unrecognised id, including a cleared group, also saves -1.
        binding.rgStream.setOnCheckedChangeListener { _, id ->
            prefsX.streamFormat = when(id) {
                R.id.rb_stream_default -> -1
                R.id.rb_stream_ts -> 1
                R.id.rb_stream_hls -> 2
                else -> -1
            }
        }
        // Uses the same -1/1/2 codes as the stream format, but stores them in the separate
        // chromeCastFormat preference.
        binding.rgChromecastStream.setOnCheckedChangeListener { _, id ->
            prefsX.chromeCastFormat = when(id) {
                R.id.rb_chromecast_stream_default -> -1
                R.id.rb_chromecast_stream_ts -> 1
                R.id.rb_chromecast_stream_hls -> 2
                else -> -1
            }
        }
        // The stored flag is the inverse of the checkbox, so checked saves false. updateUi inverts
        // it again when loading.
        binding.cbRedirectUrl.setOnCheckedChangeListener { _, isChecked ->
            prefsX.chromeCastRedirectURL = !isChecked
        }
        binding.cbAutoRefresh.setOnCheckedChangeListener { _, isChecked ->
            prefsX.autoRefresh = isChecked
        }
        // Only rb_m_cats yields false. rb_m_nested, and any other id such as the -1 a cleared
        // group reports, yields true.
        binding.rgMNested.setOnCheckedChangeListener { _, id ->
            prefsX.moviesNested = (id == R.id.rb_m_nested) || (id != R.id.rb_m_cats)
        }
        binding.cbHFavoriteMovies.setOnCheckedChangeListener { _, isChecked ->
            prefsX.showHomeFavoriteMovies = isChecked
        }
        binding.cbHFavoriteSeries.setOnCheckedChangeListener { _, isChecked ->
            prefsX.showHomeFavoriteSeries = isChecked
        }
        binding.cbHFavoriteTvs.setOnCheckedChangeListener { _, isChecked ->
            prefsX.showHomeFavoriteTvs = isChecked
        }


        binding.cbMTitle.setOnCheckedChangeListener { _, isChecked ->
            prefsX.moviesTitle = isChecked
        }
        binding.cbMCast.setOnCheckedChangeListener { _, isChecked ->
            prefsX.moviesCast = isChecked
        }
        binding.cbMCrew.setOnCheckedChangeListener { _, isChecked ->
            prefsX.moviesCrew = isChecked
        }
        binding.cbMRelated.setOnCheckedChangeListener { _, isChecked ->
            prefsX.moviesRelated = isChecked
        }
        // Same rule as the movies group: only rb_s_cats turns nesting off.
        binding.rgSNested.setOnCheckedChangeListener { _, id ->
            prefsX.seriesNested = (id == R.id.rb_s_nested) || (id != R.id.rb_s_cats)
        }
        binding.cbSTitle.setOnCheckedChangeListener { _, isChecked ->
            prefsX.seriesTitle = isChecked
        }
        binding.cbSCast.setOnCheckedChangeListener { _, isChecked ->
            prefsX.seriesCast = isChecked
        }
        binding.cbSCrew.setOnCheckedChangeListener { _, isChecked ->
            prefsX.seriesCrew = isChecked
        }
        // Same rule for TV: only rb_t_cats turns nesting off.
        binding.rgTNested.setOnCheckedChangeListener { _, id ->
            prefsX.tvsNested = (id == R.id.rb_t_nested) || (id != R.id.rb_t_cats)
        }
        binding.cbDownloadSubtitles.setOnCheckedChangeListener { _, isChecked ->
            prefsX.downloadSubtitles = isChecked
        }
        binding.cbBrightness.setOnCheckedChangeListener { _, isChecked ->
            prefsX.rememberBrightness = isChecked
        }
        binding.cbResumeM.setOnCheckedChangeListener { _, isChecked ->
            prefsX.resumeMovies = isChecked
        }
        binding.cbAutoPlayNext.setOnCheckedChangeListener { _, isChecked ->
            prefsX.autoPlayNext = isChecked
        }
        binding.cbResumeS.setOnCheckedChangeListener { _, isChecked ->
            prefsX.resumeEpisodes = isChecked
        }
    }

    /**
     * Copies every stored preference into its widget. It then builds each spinner, selects the
     * stored entry and attaches a listener that saves the entry by position.
     */
    private fun updateUi() {
        binding.cbRedirectUrl.isChecked = !prefsX.chromeCastRedirectURL
        binding.cbAutoRefresh.isChecked = prefsX.autoRefresh
        binding.cbMTitle.isChecked = prefsX.moviesTitle
        binding.cbMCast.isChecked = prefsX.moviesCast
        binding.cbMCrew.isChecked = prefsX.moviesCrew
        binding.cbMRelated.isChecked = prefsX.moviesRelated
        binding.cbSTitle.isChecked = prefsX.seriesTitle
        binding.cbSCast.isChecked = prefsX.seriesCast
        binding.cbSCrew.isChecked = prefsX.seriesCrew
        binding.cbDownloadSubtitles.isChecked = prefsX.downloadSubtitles
        binding.cbBrightness.isChecked = prefsX.rememberBrightness
        binding.cbResumeM.isChecked = prefsX.resumeMovies
        binding.cbResumeS.isChecked = prefsX.resumeEpisodes
        binding.cbAutoPlayNext.isChecked = prefsX.autoPlayNext

        binding.etUseragent.setText(prefsX.userAgent)
        // A stored value other than -1, 1 or 2 matches no branch and leaves every radio button in
        // the group unchecked.
        when(prefsX.streamFormat) {
            -1 -> binding.rbStreamDefault.isChecked = true
            1 -> binding.rbStreamTs.isChecked = true
            2 -> binding.rbStreamHls.isChecked = true
        }

        when(prefsX.chromeCastFormat) {
            -1 -> binding.rbChromecastStreamDefault.isChecked = true
            1 -> binding.rbChromecastStreamTs.isChecked = true
            2 -> binding.rbChromecastStreamHls.isChecked = true
        }
        binding.cbHFavoriteMovies.isChecked = prefsX.showHomeFavoriteMovies
        binding.cbHFavoriteSeries.isChecked = prefsX.showHomeFavoriteSeries
        binding.cbHFavoriteTvs.isChecked = prefsX.showHomeFavoriteTvs
        // Both radio buttons of each pair are set explicitly, so exactly one of them ends up
        // checked whatever the stored boolean is.
        binding.rbMNested.isChecked = prefsX.moviesNested
        binding.rbMCats.isChecked = !prefsX.moviesNested
        binding.rbSNested.isChecked = prefsX.seriesNested
        binding.rbSCats.isChecked = !prefsX.seriesNested
        binding.rbTNested.isChecked = prefsX.tvsNested
        binding.rbTCats.isChecked = !prefsX.tvsNested

        // Looks for the first array entry equal to the stored text. If none matches, no selection
        // is made, the spinner stays on its first entry, and that is the entry the listener saves
        // when a selection is reported.
        val hours = resources.getStringArray(R.array.time_shift_hours)
        val hoursAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, hours)
        binding.spinnerTimeshiftHours.adapter = hoursAdapter
        hours.indices.firstOrNull { hours[it] == prefsX.timeShiftHours }?.let {binding.spinnerTimeshiftHours.setSelection(it) }

        binding.spinnerTimeshiftHours.onItemSelectedListener = object : SpinnerListener() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes the same hours array given to the adapter, so the saved
                // text is always one of the array's entries.
                prefsX.timeShiftHours = hours[position]
            }
        }

        val minutes = resources.getStringArray(R.array.time_shift_minutes)
        val minutesAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, minutes)
        binding.spinnerTimeshiftMinutes.adapter = minutesAdapter
        // Same lookup as for hours, but against the time_shift_minutes array and the minutes
        // preference.
        minutes.indices.firstOrNull { minutes[it] == prefsX.timeShiftMinutes }?.let {binding.spinnerTimeshiftMinutes.setSelection(it) }

        binding.spinnerTimeshiftMinutes.onItemSelectedListener = object : SpinnerListener() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                prefsX.timeShiftMinutes = minutes[position]
            }
        }

        val limits = resources.getStringArray(R.array.epg_limit)
        val limitsAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, limits)
        binding.spinnerEpgLimit.adapter = limitsAdapter
        // Compares as strings so the numeric preference can match the array's text. For example, a
        // stored 50 would select an entry reading "50".
        limits.indices.firstOrNull { limits[it].toString() == prefsX.epgLimit.toString() }?.let {binding.spinnerEpgLimit.setSelection(it) }

        binding.spinnerEpgLimit.onItemSelectedListener = object : SpinnerListener() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Converts the chosen entry back to an Int, so every entry in epg_limit must parse
                // as an integer; otherwise parseInt throws when that entry is selected.
                prefsX.epgLimit = Integer.parseInt(limits[position])
            }
        }

        // Shows each language by its toString text but matches and saves by its code. map keeps
        // the order, so spinner positions line up with languagesReal.
        val languagesReal = subtitlesLanguages
        val languages = languagesReal.map { it.toString() }
        val subLang1Adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, languages)
        binding.spinnerSubLang1.adapter = subLang1Adapter
        languages.indices.firstOrNull { languagesReal[it].code == prefsX.subLang1 }?.let {binding.spinnerSubLang1.setSelection(it) }

        binding.spinnerSubLang1.onItemSelectedListener = object : SpinnerListener() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                prefsX.subLang1 = languagesReal[position].code
            }
        }

        // The second language spinner gets its own adapter over the same display list, so both
        // spinners share positions while storing their codes in separate preferences.
        val subLang2Adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, languages)
        binding.spinnerSubLang2.adapter = subLang2Adapter
        languages.indices.firstOrNull { languagesReal[it].code == prefsX.subLang2 }?.let {binding.spinnerSubLang2.setSelection(it) }

        binding.spinnerSubLang2.onItemSelectedListener = object : SpinnerListener() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Saves the code, not the displayed text, so what is stored stays independent of
                // how each language is displayed.
                prefsX.subLang2 = languagesReal[position].code
            }
        }
    }
}
