/*
 * Shows five buttons that each open MultiScreenActivity with the matching number, 1 to 5, in the
 * "choice" extra, then close this chooser.
 */
package com.galvalio.x9xtream.multiscreen

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galvalio.x9xtream.databinding.ActivityChooseMultiScreenBinding

class ChooseMultiScreenActivity : AppCompatActivity() {

    lateinit var binding: ActivityChooseMultiScreenBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseMultiScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnMulti1.setOnClickListener { choose(1) }
        binding.btnMulti2.setOnClickListener { choose(2) }
        binding.btnMulti3.setOnClickListener { choose(3) }
        binding.btnMulti4.setOnClickListener { choose(4) }
        binding.btnMulti5.setOnClickListener { choose(5) }
    }

    /**
     * Starts the next screen and then calls finish, so this chooser leaves the back stack once a
     * count is picked; the number is passed on unchecked.
     */
    fun choose(choice: Int) {
        Intent(this@ChooseMultiScreenActivity, MultiScreenActivity::class.java).also {
            it.putExtra("choice", choice)
            startActivity(it)
        }
        finish()
    }
}
