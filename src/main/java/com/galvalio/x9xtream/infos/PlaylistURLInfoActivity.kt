/*
 * Shows one playlist's name and URL. Long-pressing the URL copies it to the clipboard and shows a
 * confirmation toast. The toolbar is moved down below the system bars.
 */
package com.galvalio.x9xtream.infos

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.copyToClipboard
import com.galvalio.x9xtream.databinding.ActivityPlaylistUrlInfoBinding
import com.galvalio.x9xtream.successToast

class PlaylistURLInfoActivity : BaseActivity() {

    lateinit var binding: ActivityPlaylistUrlInfoBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlaylistUrlInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        drawStatus()

        binding.tvName.text = playlist.name
        binding.tvPlaylistUrl.text = playlist.url

        binding.tvPlaylistUrl.setOnLongClickListener {
            copyToClipboard(this, playlist.url)
            successToast(this, getString(R.string.copied))
            // Returning true marks the long press as handled, so no ordinary click fires after the
            // copy.
            true
        }

    }

    override fun onInsets(root: View, windowInset: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
        // The cast needs the toolbar's parent to be a ConstraintLayout, or it throws
        // ClassCastException.
        val params = binding.myToolbar.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = insets.top
        // The params must be assigned back for the new top margin to trigger a relayout.
        binding.myToolbar.layoutParams = params
        // CONSUMED keeps the insets from reaching child views, so they are not applied a second
        // time.
        return WindowInsetsCompat.CONSUMED
    }
}
