/*
 * Shows a grid of settings tiles and sends each tap to the screen that tile opens. When isLand()
 * is true, fill builds SettingTv entries in display order and onCreate hands them to a
 * GenericAdapter. The adapter's bind function fills an ItemSettingBinding row and tags its card
 * with the entry's string key, and the click listener switches on that key. Several keys open
 * SettingsActivity with a numeric type through startAct(Int), while the others start their own
 * activities. A self-reposting runner advances the blurred background every 10 seconds while the
 * activity is neither paused nor stopped.
 */
package com.galvalio.x9xtream.settings

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.SweetAlert.SweetAlertDialog
import com.galvalio.x9xtream.chromecast.CastUtils
import com.galvalio.x9xtream.databinding.ActivitySettingsTvBinding
import com.galvalio.x9xtream.databinding.ItemSettingBinding
import com.galvalio.x9xtream.home.BlurImagesSlider
import com.galvalio.x9xtream.home.WatchHistoryActivity
import com.galvalio.x9xtream.home.adapters.GenericAdapter
import com.galvalio.x9xtream.inAppBilling.PacksActivity
import com.galvalio.x9xtream.infoToast
import com.galvalio.x9xtream.multiscreen.ChooseMultiScreenActivity
import com.galvalio.x9xtream.multiscreen.MultiScreenActivity
import com.galvalio.x9xtream.parent.ParentAuthenticateActivity
import com.galvalio.x9xtream.radio.RadioCatsActivity
import com.galvalio.x9xtream.startAct
import egcodes.com.speedtest.MainActivity
import java.lang.ref.WeakReference

class TvSettingsActivity : BaseActivity() {

    lateinit var binding: ActivitySettingsTvBinding

    lateinit var blurImagesSlider: BlurImagesSlider

    /**
     * Holds the entries in the order fill appends them; this same list is submitted to the
     * adapter, so its order is the order the tiles are shown in.
     */
    private val settingsList = arrayListOf<SettingTv>()

    /**
     * The adapter is built here with the item class and the row inflater, but it has no bind
     * function until onCreate sets one.
     */
    private val settingsAdapter = GenericAdapter(SettingTv::class.java, ItemSettingBinding::inflate)

    /**
     * Called once from onCreate; it appends without clearing, so each further call would add every
     * listed entry a second time.
     */
    private fun fill() {
        settingsList.apply {
            // Built but not listed
            SettingTv(getString(R.string.get_premium), "get_premium", R.drawable.vip_card, null)

            // Arguments are label, tag, icon and tint. The tag must match a branch in the click
            // handler's when exactly, and a null tint leaves the icon untinted.
            add(
                SettingTv(
                    getString(R.string.multi_screen), "multi_screen",
                    R.drawable.ic_multi_5_small, null
                )
            )

            add(
                SettingTv(
                    getString(R.string.watch_history), "watch_history",
                    R.drawable.ic_history, Color.YELLOW
                )
            )

            add(
                SettingTv(
                    getString(R.string.lists_order), "sorting", R.drawable.ic_sort,
                    Color.MAGENTA
                )
            )

            add(
                SettingTv(
                    getString(R.string.language), "language", R.drawable.ic_language,
                    Color.GREEN
                )
            )

            add(
                SettingTv(
                    getString(R.string.radio), "radio", R.drawable.ic_radio,
                    Color.CYAN
                )
            )

            // Built but not listed
            SettingTv(
                getString(R.string.external_players), "external_players",
                R.drawable.external_player, Color.parseColor("#FF4CAF50")
            )

            add(
                SettingTv(
                    getString(R.string.general_settings), "general_settings",
                    R.drawable.ic_settings1, resources.getColor(R.color.constantColor1)
                )
            )

            add(SettingTv(getString(R.string.home), "home", R.drawable.ic_home_1, Color.WHITE))

            add(SettingTv(getString(R.string.live_tv), "live_tv", R.drawable.ic_tv_1, Color.WHITE))

            add(
                SettingTv(
                    getString(R.string.movies), "movies",
                    R.drawable.ic_movies_1, Color.WHITE
                )
            )

            add(
                SettingTv(
                    getString(R.string.series), "series", R.drawable.ic_series_1,
                    Color.WHITE
                )
            )

            add(
                SettingTv(
                    getString(R.string.parental_control), "parental",
                    R.drawable.ic_parent, resources.getColor(R.color.orange)
                )
            )

            add(SettingTv(getString(R.string.epg), "epg", R.drawable.ic_epg, Color.CYAN))

            add(
                SettingTv(
                    getString(R.string.player), "player",
                    R.drawable.ic_player, Color.YELLOW
                )
            )

            add(SettingTv(getString(R.string.app_themes), "app_themes", R.drawable.ic_themes, null))

            add(
                SettingTv(
                    getString(R.string.internet_speed), "internet_speed",
                    R.drawable.ic_speed1, null
                )
            )

            // write_review is added only when isTouchEnabled returns false, so those devices show
            // 16 tiles and the others 15.
            if (!MyUtils.isTouchEnabled(this@TvSettingsActivity)) {
                add(
                    SettingTv(
                        getString(R.string.write_review), "write_review",
                        R.drawable.ic_baseline_mode_comment_24, Color.LTGRAY
                    )
                )
            }
            // Built but not listed
            SettingTv(
                getString(R.string.privacy_policy), "privacy_policy",
                R.drawable.ic_eye, resources.getColor(R.color.green)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When isLand() is false, this screen hands off to SettingsActivity and closes. The return
        // skips all setup, so binding and blurImagesSlider are never assigned.
        if (!isLand()) {
            startAct(SettingsActivity::class.java)
            finish()
            return
        }

        binding = ActivitySettingsTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before submitList below, since the list is submitted as it stands at that
        // point.
        fill()

        // Runs for each bound row; the row's label, icon, tint, tags and click listener all come
        // from the SettingTv at that position.
        settingsAdapter.setBindItemFunction { itemBinding: ItemSettingBinding, item: SettingTv?, pos: Int ->
            itemBinding.tvName.text = item!!.name
            itemBinding.ivLogo.setImageResource(item.icon)
            // The else branch clears the tint, so a row view bound again for an untinted entry
            // does not keep an earlier entry's color.
            if (item.color != null) {
                itemBinding.ivLogo.imageTintList = ColorStateList.valueOf(item.color)
            } else itemBinding.ivLogo.imageTintList = null
            // The key is stored on the card and the root, and the listener reads it back from the
            // clicked view, which is the card. Routing therefore depends only on the tag and not
            // on the position.
            itemBinding.root.tag = item.tag
            itemBinding.rootCard.tag = item.tag
            itemBinding.rootCard.setOnClickListener {
                when (it.tag) {
                    "radio" -> {
                        startAct(RadioCatsActivity::class.java)
                    }

                    "external_players" -> {
                        infoToast(this, getString(R.string.coming_soon))
                    }

                    "multi_screen" -> {
                        // With multiLayout 3 the user is asked: yes opens MultiScreenActivity with
                        // restore=true, and no opens ChooseMultiScreenActivity. With 0 or 6 it
                        // goes straight to ChooseMultiScreenActivity.
                        if (prefsX.multiLayout in 1..5)
                            SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                                    .setTitleText(getString(R.string.restore_previous))
                                    .setContentText(
                                        getString(R.string.restore_the_previously_chosen_layout_and_channels)
                                    )
                                    .setConfirmText(getString(R.string.yes))
                                    .setCancelText(getString(R.string.no))
                                    .setCancelClickListener { sDialog ->
                                        sDialog.dismiss()
                                        startAct(ChooseMultiScreenActivity::class.java)
                                    }.setConfirmClickListener { sDialog ->
                                        sDialog.dismiss()
                                        startAct(
                                            MultiScreenActivity::class.java,
                                            Pair("restore", true)
                                        )
                                    }.showCancelButton(true).show()
                        else startAct(ChooseMultiScreenActivity::class.java)
                    }

                    "watch_history" -> {
                        startAct(WatchHistoryActivity::class.java)
                    }

                    "get_premium" -> {
                        startAct(PacksActivity::class.java)
                    }

                    "parental" -> {
                        startAct(ParentAuthenticateActivity::class.java)
                    }

                    "sorting" -> {
                        startAct(SortSettingsActivity::class.java)
                    }

                    "language" -> {
                        startAct(LanguagesActivity::class.java)
                    }

                    "general_settings" -> {
                        // Each of these keys opens SettingsActivity with its own number, 1 to 7,
                        // via startAct(Int).
                        startAct(1)
                    }

                    "epg" -> {
                        startAct(2)
                    }

                    "live_tv" -> {
                        startAct(3)
                    }

                    "movies" -> {
                        startAct(4)
                    }

                    "series" -> {
                        startAct(5)
                    }

                    "player" -> {
                        startAct(6)
                    }

                    "home" -> {
                        startAct(7)
                    }

                    "app_themes" -> {
                        startAct(ThemesActivity::class.java)
                    }

                    "internet_speed" -> {
                        startAct(MainActivity::class.java)
                    }

                    "write_review" -> {
                        // The activity is finished first, so rateNow is given the application
                        // context rather than this closing activity.
                        finish()
                        MyUtils.rateNow(applicationContext)
                    }

                    "privacy_policy" -> {
                        MyUtils.gotoPrivacy(this)
                    }
                }
            }
        }

        // Submitted only after fill and the bind function are set, so every row is bound with the
        // full configuration.
        settingsAdapter.submitList(settingsList)
        binding.rv.adapter = settingsAdapter

        CastUtils.setupCast(this) { }

        // The slider gets this activity only through a weak reference, together with the runner
        // and handler that drive its image changes.
        blurImagesSlider = BlurImagesSlider(WeakReference(this), runner, handler)
        blurImagesSlider.setupNow(binding.ivBackground)

    }

    /**
     * Passes the pair ("tv_setting_type", number) along with SettingsActivity to startAct.
     */
    fun startAct(number: Int) {
        startAct(SettingsActivity::class.java, Pair("tv_setting_type", number))
    }

    /**
     * Property initializers run when the object is built, so runner already exists when onCreate
     * passes it to BlurImagesSlider.
     */
    private val runner: Runnable = object : Runnable {
        override fun run() {
            // Returning without reposting is what ends the loop once the activity is finishing or
            // destroyed.
            if (isFinishing || isDestroyed) {
                return
            }
            // While paused or stopped the image is left unchanged, but the loop keeps reposting.
            // The isInitialized check matters when isLand() was false, because setup was skipped
            // and blurImagesSlider was never assigned.
            if (!isPaused && !isStopped && this@TvSettingsActivity::blurImagesSlider.isInitialized) {
                blurImagesSlider.nextImage(binding.ivBackground)
            }

            // Posts itself again after 10000 ms, so the background changes about every 10 seconds
            // while visible.
            handler.postDelayed(this, 10000)
        }
    }

}
