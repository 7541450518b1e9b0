/*
 * Shows a list of image paths full screen, one at a time, starting at the index passed in the
 * intent. onCreate reads the list and the start index, then moves the index back by one so that
 * nextPicture loads the requested image. Swipes and D-pad left/right step through the list. The
 * ends of the list stop the step and show a toast. Tapping the image toggles a 2x zoom. Every
 * image loads through Glide into the same view.
 */
package com.galvalio.x9xtream.infos

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.database.Profiles
import com.galvalio.x9xtream.databinding.ActivityFullscreenImageBinding
import com.galvalio.x9xtream.infoToast

class FullscreenImageActivity : BaseActivity() {
    lateinit var binding: ActivityFullscreenImageBinding
    private lateinit var list: List<String>

    /**
     * Index into list of the image shown; only nextPicture and previousPicture change it after
     * onCreate.
     */
    private var position = 0

    override fun onInsets(root: View, windowInset: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
        // The cast assumes the toolbar sits inside a FrameLayout.
        val params = binding.myToolbar.layoutParams as FrameLayout.LayoutParams
        params.topMargin = insets.top
        binding.myToolbar.layoutParams = params
        // Returning CONSUMED stops the insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullscreenImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        drawStatus()

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        position = intent.getIntExtra("position", -1)

        list = Profiles.listFromBundle(intent.extras)

        // Example: extra 3 becomes 2 here, then nextPicture checks 3 < size and shows list[3].
        position--
        nextPicture()

        binding.imageView.setOnTouchListener(object : OnSwipeTouchListener(this) {
            override fun onSwipeRight() {
                previousPicture()
            }

            override fun onSwipeLeft() {
                nextPicture()
            }
        })

        binding.imageView.setOnClickListener {
                val scaleX = binding.imageView.scaleX
                val scaleY = binding.imageView.scaleY

                // An exact float comparison works because this listener only ever sets the scale
                // to 1f or 2f.
                if (scaleX == 1f && scaleY == 1f) {
                    binding.imageView.scaleX = 2f
                    binding.imageView.scaleY = 2f
                } else {
                    binding.imageView.scaleX = 1f
                    binding.imageView.scaleY = 1f
                }
        }
    }

    fun nextPicture() {
        // Example: with 5 items at position 4, 5 < 5 fails, so the toast is shown and position
        // stays 4.
        if (position+1 < list.size) {
            position++
            val path = list[position]
            inflate(path)
        } else {
            infoToast(this, getString(R.string.end_of_list))
        }
    }

    fun previousPicture() {
        // At position 0 the check is -1 > -1, which fails, so the first image stays shown.
        if (position-1 > -1) {
            position--
            val path = list[position]
            inflate(path)
        } else {
            infoToast(this, getString(R.string.first_item_in_list))
        }
    }

    private fun inflate(path: String) {
        Glide.with(this)
            .load(path)
            .placeholder(R.drawable.text_loading)
            .into(binding.imageView)
    }
    /**
     * Returning true consumes the key, so left and right do not also move focus.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            previousPicture()
            return true
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            nextPicture()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }
}
