/*
 * Shows the details of one M3UItem rebuilt from the intent extras and offers download or playback.
 * onCreate finishes at once if the item cannot be rebuilt; otherwise it fills the name, poster,
 * type and group labels and wires the buttons. Watch sends the item to a connected Cast session,
 * or else opens the local player. Download first confirms storage permissions. onResume refreshes
 * the played-progress bar each time the screen returns to the front.
 */
package com.galvalio.x9xtream.infos

import android.os.Bundle
import android.view.View
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.business.parser.M3UItem
import com.galvalio.x9xtream.chromecast.CastUtils
import com.galvalio.x9xtream.confirmStoragePermissions
import com.galvalio.x9xtream.databinding.ActivityM3uitemInfoBinding
import com.galvalio.x9xtream.downloaded.DownloadersSheet
import com.galvalio.x9xtream.fullscreen
import com.galvalio.x9xtream.justShow
import com.galvalio.x9xtream.vionPlayer.VionPlayerActivity

class M3UItemInfoActivity : BaseActivity() {
    lateinit var binding: ActivityM3uitemInfoBinding
    /**
     * Set in onCreate before any listener or onResume reads it.
     */
    lateinit var item: M3UItem
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityM3uitemInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fullscreen(this)
        val mItem = M3UItem.fromBundle(intent.extras)
        if (mItem == null) {
            finish()
            // Calling finish in onCreate skips onResume, so the unset item is never read there.
            return
        }
        item = mItem

        binding.tvName.text = item.itemName
        // A null icon is passed as an empty string to both the logo and the background.
        MyUtils.loadPoster(binding.ivLogo, item.itemIcon ?: "")
        MyUtils.loadPoster(binding.ivBg, item.itemIcon ?: "")

        initViews()

        binding.btnDownload.setOnClickListener { v ->
            confirmStoragePermissions(this) {
                // A null URL or name reaches the sheet as an empty string.
                DownloadersSheet(item.itemUrl ?: "", item.itemName ?: "").justShow(v.context)
            }
        }

        binding.btnWatch.setOnClickListener {
            val castContext = CastContext.getSharedInstance()
            if (CastUtils.isConnected(castContext)) {
                CastUtils.watchOnChromeCast(this, item.toMediaInfo())
            } else {
                VionPlayerActivity.playURL(this, name=item.itemName?:"", url=item.itemUrl?:"")
            }
        }

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        CastUtils.setupCast(this) {
            CastButtonFactory.setUpMediaRouteButton(this, binding.mediaRouteBtn)
        }

    }

    override fun onResume() {
        super.onResume()
        // Progress is looked up by the trimmed URL and shown as a whole number; any value below 1,
        // e.g. 0.5, hides the bar.
        val progress = prefsX.playedProgress(item.itemUrl?.trim() ?: "")
        binding.pb.progress = progress.toInt()
        binding.pb.visibility = if (progress < 1f) View.INVISIBLE else View.VISIBLE
    }

    private fun initViews() {
        val typeS = getString(R.string.type)
        // type 1 is a movie, type 2 an episode
        if (item.type == 1) {
            // Any type other than 1 or 2 leaves tvType with its layout text.
            val movie = getString(R.string.movie)
            binding.tvType.text = "$typeS : $movie"
        } else if (item.type == 2) {
            val episode = getString(R.string.episode)
            binding.tvType.text = "$typeS : $episode"
        }

        val containerS = getString(R.string.container)

        binding.tvParent.text = "$containerS : ${item.itemGroupTitle}"
    }
}
