/*
 * Lets the user pick one of seven app themes, stores the number in prefsX.appTheme and recreates
 * the activity so the screen is rebuilt. A change sets isRestarting before recreate, so onDestroy
 * skips the refresh broadcast for that restart.
 */
package com.galvalio.x9xtream.settings

import android.content.Intent
import android.os.Bundle
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.databinding.ActivityThemesBinding

class ThemesActivity : BaseActivity() {

    lateinit var binding: ActivityThemesBinding
     var hasShownAd = false
    var isRestarting = false

    override fun onDestroy() {
        if (!isRestarting) {
            sendBroadcast(Intent("com.galvalio.x9xtream.refresh"))
        }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityThemesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }


        // Set initial checked state
        when (prefsX.appTheme) {
            // A stored value outside 1 to 7 leaves no button checked.
            1 -> binding.rb1.isChecked = true
            2 -> binding.rb2.isChecked = true
            3 -> binding.rb3.isChecked = true
            4 -> binding.rb4.isChecked = true
            5 -> binding.rb5.isChecked = true
            6 -> binding.rb6.isChecked = true
            7 -> binding.rb7.isChecked = true
        }

        // The listener is attached after the initial check above, so restoring the stored theme
        // does not trigger a write and a recreate. An unknown id stores 1.
        binding.rg.setOnCheckedChangeListener { _, checkedId ->
            val theme = when (checkedId) {
                R.id.rb_1 -> 1
                R.id.rb_2 -> 2
                R.id.rb_3 -> 3
                R.id.rb_4 -> 4
                R.id.rb_5 -> 5
                R.id.rb_6 -> 6
                R.id.rb_7 -> 7
                else -> 1
            }
            prefsX.appTheme = theme
            // Recreate runs 700 ms after the choice is stored.
            binding.root.postDelayed({
                isRestarting = true
                recreate()
            }, 700)
        }


        isRestarting = false

    }



}
