/*
 * Shows whether the movie, series and TV refreshes are still running, each with its own progress
 * bar and label. The try-again button can force a new refresh. On a success status it opens
 * MainActivity and closes the task; on a failure status it shows a message and re-enables retry.
 */
package com.galvalio.x9xtream.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.databinding.ActivityManualRefreshBinding
import com.galvalio.x9xtream.services.MyRefreshService
import com.galvalio.x9xtream.startAct

class ManualRefreshActivity: AppCompatActivity() {
    lateinit var binding: ActivityManualRefreshBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManualRefreshBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener{
            onBackPressed()
        }

        binding.btnTryAgain.setOnClickListener {
            // The button stays disabled until refreshingStatus emits false, the only place it is
            // re-enabled.
            binding.btnTryAgain.isEnabled = false
            MyRefreshService.forceRefresh(this)
        }

        App.refreshingMovies.observe(this) { show ->
            binding.pbMovies.visibility = if (show) View.VISIBLE else View.GONE
            // The label follows its progress bar: both are VISIBLE when show is true.
            binding.tvMovies.visibility = if (!show) View.GONE else View.VISIBLE
        }
        App.refreshingSeries.observe(this) { show ->
            binding.pbSeries.visibility = if (show) View.VISIBLE else View.GONE
            binding.tvSeries.visibility = if (!show) View.GONE else View.VISIBLE
        }
        App.refreshingTvs.observe(this) { show ->
            binding.pbTvs.visibility = if (show) View.VISIBLE else View.GONE
            binding.tvTvs.visibility = if (!show) View.GONE else View.VISIBLE
        }
        // This message is chosen once, at creation; a null playlist gets the download-failed text.
        binding.tvFailedMsg.text = getString(if (App.playlist?.isApiPlaylist() == true) R.string.apis_data_refresh_failed else R.string.m3u_file_download_failed)
        App.refreshingStatus.observe(this) { success ->
            if (success) {
                binding.tvFailedMsg.visibility = View.GONE
                startAct(this, MainActivity::class.java)
                // finishAffinity closes this activity and those below it in the same task.
                finishAffinity()
            } else {
                binding.tvFailedMsg.visibility = View.VISIBLE
                binding.btnTryAgain.isEnabled = true
            }
        }

    }
}
