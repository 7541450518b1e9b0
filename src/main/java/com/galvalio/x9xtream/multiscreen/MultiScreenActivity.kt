/*
 * Shows up to four live TV streams at once, each in its own ExoPlayer bound to one of four
 * PlayerViews, inside one of five grid layouts. onCreate picks the layout and wires the tiles.
 * Clicking an empty tile opens PickActivity, and onActivityResult puts the returned stream into
 * that tile's channel slot, starts it through playAll and saves the layout and channels to prefsX
 * so a later launch with "restore" can reload them. The players are built in onStart or onResume,
 * depending on the SDK level, paused in onPause or onStop and released in onDestroy. The shared
 * focusChange listener keeps only the focused tile audible.
 */
package com.galvalio.x9xtream.multiscreen

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.database.LiveTvStream

class MultiScreenActivity : BaseActivity() {

    /**
     * Stream per tile; null means the tile is empty, so its add icon shows and playAll and persist
     * skip it.
     */
    private var channel1: LiveTvStream? = null
    private var channel2: LiveTvStream? = null
    private var channel3: LiveTvStream? = null
    private var channel4: LiveTvStream? = null
    
    /**
     * Null until initializePlayer runs, and every call on them goes through ?., so touching a tile
     * before then does nothing to playback.
     */
    private var player1: ExoPlayer? = null
    private var player2: ExoPlayer? = null
    private var player3: ExoPlayer? = null
    private var player4: ExoPlayer? = null

    private lateinit var player_view_1: PlayerView
    private lateinit var player_view_2: PlayerView
    private lateinit var player_view_3: PlayerView
    private lateinit var player_view_4: PlayerView
    
    private lateinit var iv_add_player1: View
    private lateinit var iv_add_player2: View
    private lateinit var iv_add_player3: View
    private lateinit var iv_add_player4: View
    
    /**
     * Last tile the user clicked; onResume uses it to choose the audible player after a restore.
     */
    private var focus: View? = null
    /**
     * Layout number, 1 to 5; any other value ends the activity in onCreate.
     */
    private var layoutChoice: Int = 0
    private var restore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var multiLayout = prefsX.multiLayout
        restore = intent.getBooleanExtra("restore", false)
        // The saved layout wins only on a restore with a positive value. For example, restore true
        // and a saved 3 gives layout 3, while restore true and a saved 0 falls back to the
        // "choice" extra.
        if (!restore || multiLayout <= 0) {
            multiLayout = intent.getIntExtra("choice", 0)
        }
        layoutChoice = multiLayout
        when (layoutChoice) {
            1 -> {
                setContentView(R.layout.multi_1)
            }
            2 -> {
                setContentView(R.layout.multi_2)
            }
            3 -> {
                setContentView(R.layout.multi_3)
            }
            4 -> {
                setContentView(R.layout.multi_4)
            }
            5 -> {
                setContentView(R.layout.multi_5)
            }
            else -> {
                finish()
                return
            }
        }

        // Every layout is searched for all four player views and all four add icons, so each of
        // the five layouts has to define all eight ids.
        player_view_1 = findViewById(R.id.player_view_1)
        player_view_2 = findViewById(R.id.player_view_2)
        player_view_3 = findViewById(R.id.player_view_3)
        player_view_4 = findViewById(R.id.player_view_4)
        iv_add_player1 = findViewById(R.id.iv_add_player1)
        iv_add_player2 = findViewById(R.id.iv_add_player2)
        iv_add_player3 = findViewById(R.id.iv_add_player3)
        iv_add_player4 = findViewById(R.id.iv_add_player4)

        player_view_1.setOnFocusChangeListener(focusChange)
        player_view_2.setOnFocusChangeListener(focusChange)
        player_view_3.setOnFocusChangeListener(focusChange)
        player_view_4.setOnFocusChangeListener(focusChange)
        // Focusing tile 1 first makes the shared listener leave player 1 as the only audible one.
        player_view_1.requestFocus()
        
        
        // When MyUtils.notTouch is true, clicks are taken on the PlayerView itself; otherwise they
        // are taken on its video surface, and a view with no surface gets no click handler.
        if (MyUtils.notTouch(this)) {
            player_view_1.setOnClickListener {
                focus = player_view_1
                onPlayerClicked(1)
            }
            player_view_2.setOnClickListener {
                focus = player_view_2
                onPlayerClicked(2)
            }
            player_view_3.setOnClickListener {
                focus = player_view_3
                onPlayerClicked(3)
            }
            player_view_4.setOnClickListener {
                focus = player_view_4
                onPlayerClicked(4)
            }
        } else {
            player_view_1.videoSurfaceView?.setOnClickListener {
                focus = player_view_1
                onPlayerClicked(1)
            }
            player_view_2.videoSurfaceView?.setOnClickListener {
                focus = player_view_2
                onPlayerClicked(2)
            }
            player_view_3.videoSurfaceView?.setOnClickListener {
                focus = player_view_3
                onPlayerClicked(3)
            }
            player_view_4.videoSurfaceView?.setOnClickListener {
                focus = player_view_4
                onPlayerClicked(4)
            }
        }
    }

    /**
     * Builds only the players still missing, so calls from both onStart and onResume never replace
     * a player that is already loaded. On SDK 24 and above, onStart builds them and onResume then
     * skips the call because player1 is set.
     */
    private fun initializePlayer() {
        if (player1 == null) player1 = ExoPlayer.Builder(this).build()
        if (player2 == null) player2 = ExoPlayer.Builder(this).build()
        if (player3 == null) player3 = ExoPlayer.Builder(this).build()
        if (player4 == null) player4 = ExoPlayer.Builder(this).build()
        setPlayerViews()
    }

    private fun setPlayerViews() {
        player_view_1.player = player1
        player_view_2.player = player2
        player_view_3.player = player3
        player_view_4.player = player4
    }

    /**
     * Writes the layout and the JSON of each filled slot under "channel1" to "channel4"; an empty
     * slot or a null JSON leaves the value stored earlier in place.
     */
    private fun persist() {
        prefsX.multiLayout = layoutChoice
        if (channel1 != null) {
            val s = channel1!!.toJsonString()
            if (s != null) prefsX.putString("channel1", s)
        }
        if (channel2 != null) {
            val s = channel2!!.toJsonString()
            if (s != null) prefsX.putString("channel2", s)
        }
        if (channel3 != null) {
            val s = channel3!!.toJsonString()
            if (s != null) prefsX.putString("channel3", s)
        }
        if (channel4 != null) {
            val s = channel4!!.toJsonString()
            if (s != null) prefsX.putString("channel4", s)
        }
    }

    /**
     * Reads the four saved channels back; an entry that reads back as "" leaves its slot as it is.
     * playAll then loads only the players that hold no item yet.
     */
    private fun restoreEverything() {
        MyUtils.log("restoreEverything")
        val s1 = prefsX.getString("channel1")
        if (s1 != "") channel1 = LiveTvStream.fromString(s1)
        val s2 = prefsX.getString("channel2")
        if (s2 != "") channel2 = LiveTvStream.fromString(s2)
        val s3 = prefsX.getString("channel3")
        if (s3 != "") channel3 = LiveTvStream.fromString(s3)
        val s4 = prefsX.getString("channel4")
        if (s4 != "") channel4 = LiveTvStream.fromString(s4)
        MyUtils.log("s1 $s1")
        MyUtils.log("s2 $s2")
        MyUtils.log("s3 $s3")
        MyUtils.log("s4 $s4")
        MyUtils.log("channel1 is empty = ${channel1 == null}")
        MyUtils.log("channel2 is empty = ${channel2 == null}")
        MyUtils.log("channel3 is empty = ${channel3 == null}")
        MyUtils.log("channel4 is empty = ${channel4 == null}")
        playAll()
        playAll()
        setPlayerViews()
    }
    
    private fun onPlayerClicked(playerNo: Int) {
        // A tile whose player has no media item, or no player at all, opens the picker; a loaded
        // tile that still holds focus goes to goToFullScreen instead.
        when(playerNo) {
            1 -> if (player1?.currentMediaItem == null) pickChannel(playerNo)
                 else if (focus?.hasFocus() == true) goToFullScreen(playerNo)
            2 -> if (player2?.currentMediaItem == null) pickChannel(playerNo)
                 else if (focus?.hasFocus() == true) goToFullScreen(playerNo)
            3 -> if (player3?.currentMediaItem == null) pickChannel(playerNo)
                 else if (focus?.hasFocus() == true) goToFullScreen(playerNo)
            4 -> if (player4?.currentMediaItem == null) pickChannel(playerNo)
                 else if (focus?.hasFocus() == true) goToFullScreen(playerNo)
        }
        // Focus is asked for again so the clicked tile keeps it after the click.
        focus?.requestFocus()
    }
    
    private fun pickChannel(playerNo: Int) {
        // The request code is the tile number, 1 to 4, which onActivityResult maps back to the
        // channel slot.
        val intent = Intent(this, PickActivity::class.java)
        startActivityForResult(intent, playerNo)
    }

    private fun showHideAddIcons() {
        // The icon shows for each empty slot, then the checks below hide the icons of tiles that
        // layouts 2, 3 and 4 leave unused. For example, layout 3 can show icons only on tiles 1
        // and 3.
        iv_add_player1.visibility = if (channel1 == null) View.VISIBLE else View.GONE
        iv_add_player2.visibility = if (channel2 == null) View.VISIBLE else View.GONE
        iv_add_player3.visibility = if (channel3 == null) View.VISIBLE else View.GONE
        iv_add_player4.visibility = if (channel4 == null) View.VISIBLE else View.GONE
        
        if (layoutChoice == 2) {
            iv_add_player3.visibility = View.GONE
        }
        if (layoutChoice == 3) {
            iv_add_player2.visibility = View.GONE
            iv_add_player4.visibility = View.GONE
        }
        if (layoutChoice == 4) {
            iv_add_player3.visibility = View.GONE
            iv_add_player4.visibility = View.GONE
        }
    }

    /**
     * Loads only players with no current item and a chosen channel, so calling it again never
     * restarts a stream that is already playing. The URL comes from playlist.getTVPlayUrl with the
     * stream id as text.
     */
    private fun playAll() {
        showHideAddIcons()
        if (player1?.currentMediaItem == null && channel1 != null) {
            val url = playlist.getTVPlayUrl(prefsX, channel1!!.streamId.toString())
            player1?.setMediaItem(MediaItem.fromUri(url))
            player1?.prepare()
            player1?.playWhenReady = true
        }
        if (player2?.currentMediaItem == null && channel2 != null) {
            val url = playlist.getTVPlayUrl(prefsX, channel2!!.streamId.toString())
            player2?.setMediaItem(MediaItem.fromUri(url))
            player2?.prepare()
            player2?.playWhenReady = true
        }
        if (player3?.currentMediaItem == null && channel3 != null) {
            val url = playlist.getTVPlayUrl(prefsX, channel3!!.streamId.toString())
            player3?.setMediaItem(MediaItem.fromUri(url))
            player3?.prepare()
            player3?.playWhenReady = true
        }
        if (player4?.currentMediaItem == null && channel4 != null) {
            val url = playlist.getTVPlayUrl(prefsX, channel4!!.streamId.toString())
            player4?.setMediaItem(MediaItem.fromUri(url))
            player4?.prepare()
            player4?.playWhenReady = true
        }
    }
    
    private fun goToFullScreen(playerNo: Int) {
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 555) {
            // drop the current items so playAll loads every stream again
            player1?.removeMediaItem(0)
            player2?.removeMediaItem(0)
            player3?.removeMediaItem(0)
            player4?.removeMediaItem(0)
            playAll()
            setPlayerViews()
            return
        }
        // A bundle that LiveTvStream.fromBundle cannot turn into a stream ends here with nothing
        // changed; a request code outside 1 to 4 changes no slot but still runs playAll and
        // persist.
        if (resultCode == RESULT_OK && data?.extras != null) {
            val stream = LiveTvStream.fromBundle(data.extras!!) ?: return
            when (requestCode) {
                1 -> channel1 = stream
                2 -> channel2 = stream
                3 -> channel3 = stream
                4 -> channel4 = stream
            }
            playAll()
            setPlayerViews()
            // Saving after every pick is what lets a restore launch bring back the same tiles.
            persist()
        }
    }

    override fun onStart() {
        super.onStart()
        // On SDK 24 and above the players live from onStart to onStop; below that they are built
        // in onResume and paused in onPause.
        if (Util.SDK_INT >= 24) {
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT < 24 || player1 == null) {
            initializePlayer()
        }
        // restore stays true, so every resume reloads the saved channels and mutes all players
        // but the one last given focus (player 1, which onCreate focuses, until a click).
        if (restore) {
            restoreEverything()
            // Every player is zeroed first, then the listener is called by hand so that exactly
            // one player is raised again.
            muteAll()
            focusChange.onFocusChange(focus ?: player_view_1, true)
        }
        playAll()
        // playAll skips loaded players, so those paused in onPause or onStop play on here.
        listOf(player1, player2, player3, player4).forEach { it?.play() }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT < 24) {
            pausePlayers()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= 24) {
            pausePlayers()
        }
    }

    /**
     * Only pauses; the media items stay loaded, so playAll in onResume skips them and play()
     * resumes them.
     */
    private fun pausePlayers() {
        player1?.pause()
        player2?.pause()
        player3?.pause()
        player4?.pause()
    }

    private fun muteAll() {
        player1?.volume = 0f
        player2?.volume = 0f
        player3?.volume = 0f
        player4?.volume = 0f
    }

    // only the focused player is audible
    val focusChange = View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
        when (view.id) {
            // All four views share this listener, and the focus flag hasFocus is never read, so
            // the volumes follow whichever view last reported a change.
            R.id.player_view_1 -> {
                player1?.volume = 1f
                player2?.volume = 0f
                player3?.volume = 0f
                player4?.volume = 0f
            }
            R.id.player_view_2 -> {
                player1?.volume = 0f
                player2?.volume = 1f
                player3?.volume = 0f
                player4?.volume = 0f
            }
            R.id.player_view_3 -> {
                player1?.volume = 0f
                player2?.volume = 0f
                player3?.volume = 1f
                player4?.volume = 0f
            }
            R.id.player_view_4 -> {
                player1?.volume = 0f
                player2?.volume = 0f
                player3?.volume = 0f
                player4?.volume = 1f
            }
        }
    }

    override fun onDestroy() {
        // Each player is paused and then released before the activity is torn down.
        pausePlayers()
        player1?.release()
        player2?.release()
        player3?.release()
        player4?.release()
        super.onDestroy()
    }
}
