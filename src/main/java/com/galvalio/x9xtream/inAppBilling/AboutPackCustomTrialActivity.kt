/*
 * Offers a free trial and shows which stage of it the user is in, judged from the stored trial
 * start time and isOnTrial. Starting the trial stores the current time and opens SpActivity.
 */
package com.galvalio.x9xtream.inAppBilling

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.databinding.ActivityAboutPackCustomTrialBinding
import com.galvalio.x9xtream.start.SpActivity

class AboutPackCustomTrialActivity : BaseActivity() {
    lateinit var binding: ActivityAboutPackCustomTrialBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutPackCustomTrialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.window.statusBarColor = Color.BLACK

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        // The start time is stored before SpActivity launches, so the trial counts from the tap;
        // this screen is not finished and stays in the back stack.
        binding.btnStartTrial.setOnClickListener {
            //first set trial started at
            prefsX.trialStartedAt = System.currentTimeMillis()
            //then launch SpActivity
            SpActivity.launch(this)
        }

        if(prefsX.isOnTrial) {
            binding.conOnTrial.visibility = View.VISIBLE
        }
        // A start time of 0 means the trial was never started, so the steps show; a nonzero time
        // with isOnTrial false shows the finished panel instead. The on-trial panel is decided
        // separately above, so it can appear alongside either one.
        if(prefsX.trialStartedAt == 0L) {
            //show start steps
            binding.conSteps.visibility = View.VISIBLE
        } else if(!prefsX.isOnTrial) {
            binding.conTrialFished.visibility = View.VISIBLE
        }
    }
}
