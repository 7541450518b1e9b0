/*
 * Shows the device ID and lets the user recheck activation, opening the app from SpActivity once
 * either premium flag is set. checkActivation runs when the screen opens and again on each refresh
 * tap, and the result is handled in onCheckedActivation.
 */
package com.galvalio.x9xtream.inAppBilling

import android.graphics.Color
import android.os.Bundle
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.databinding.ActivityAboutPackCustomBinding
import com.galvalio.x9xtream.start.SpActivity

class AboutPackCustomActivity : BaseActivity() {
    lateinit var binding: ActivityAboutPackCustomBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutPackCustomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.window.statusBarColor = Color.BLACK

        binding.tvDeviceId.text = getString(R.string.device_id, prefsX.myDeviceID)

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.btnRefresh.setOnClickListener {
            checkActivation()
        }
        checkActivation()
    }

    /**
     * Either the subscription flag or the lifetime flag is enough, and finishAffinity clears the
     * screens below so that back does not lead here again.
     */
    override fun onCheckedActivation() {
        super.onCheckedActivation()
        if (prefsX.isPremiumUser || prefsX.isLifetimePremiumUser) {
            SpActivity.launch(this)
            finishAffinity()
        }
    }
}
