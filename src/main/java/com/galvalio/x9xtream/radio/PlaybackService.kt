/*
 * Runs radio playback as a Media3 session service. onCreate registers a receiver for a cancel
 * action, builds an ExoPlayer and wraps it in the MediaSession that onGetSession hands to
 * controllers. A player listener copies playWhenReady into the isPlaying LiveData and rebuilds the
 * media notification on each state change. The notification's cancel button sends that same cancel
 * broadcast, whose handler stops and releases the player and session and stops the service.
 * Foreground status follows whether the player is actually playing, so a paused stream leaves a
 * notification the user can dismiss.
 */
package com.galvalio.x9xtream.radio

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.R
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PlaybackService:MediaSessionService() {

    private lateinit var exoPlayer:ExoPlayer
    private var executorService:ExecutorService?=null
    /**
     * Written with postValue from the player listener, so it holds playWhenReady, the request to
     * play, rather than whether audio is sounding.
     */
    private val isPlaying:MutableLiveData<Boolean> = MutableLiveData(false)
    private var mediaSession:MediaSession?=null
    private  var playlist:List<MediaItem>?=null
    fun isPlaying():MutableLiveData<Boolean>{
        return isPlaying
    }
    /**
     * Every controller gets the same session, built in onCreate.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    override fun onCreate() {
        super.onCreate()
        // Android 13 added the export flag to registerReceiver; RECEIVER_NOT_EXPORTED stops other
        // apps from firing the cancel action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                receiver,
                IntentFilter("com.galvalio.x9xtream.cancelradioplayback"),
                Context.RECEIVER_NOT_EXPORTED
            )
        }
        else{
            registerReceiver(receiver, IntentFilter("com.galvalio.x9xtream.cancelradioplayback"))
        }

        executorService = Executors.newSingleThreadExecutor()
        // Noisy-audio handling pauses when headphones are unplugged, and the network wake mode
        // holds wake and Wi-Fi locks while streaming.
        exoPlayer =  ExoPlayer.Builder(this)
            .setHandleAudioBecomingNoisy(true)
            .setWakeMode(C.WAKE_MODE_NETWORK)
            .build()
        if (mediaSession==null){
            // The session activity opens RadioPlayerActivity when a controller such as the system
            // media UI launches it.
            mediaSession =
                MediaSession.Builder(this,exoPlayer)
                    .setSessionActivity(
                        PendingIntent.getActivity(
                            this@PlaybackService,
                            55,
                            Intent(this@PlaybackService, RadioPlayerActivity::class.java),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                    .build()
        }
        exoPlayer.addListener(object:Player.Listener{
            // Fires on play/pause and on buffering or ended transitions, so the notification is
            // rebuilt each time; postValue delivers the value on the main thread.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                isPlaying().postValue(playWhenReady)
                showNotification()
            }

        })
    }




    val receiver = object:BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // An action other than cancel, or a null intent whose action becomes the text "null",
            // falls through without effect.
            when(intent?.action.toString()){
                "com.galvalio.x9xtream.cancelradioplayback"->{
                    // The notification and playback stop before resources are released; stopSelf
                    // then leads to onDestroy, which unregisters this receiver.
                    stopForeground(true)
                    exoPlayer.stop()
                    exoPlayer.release()
                    mediaSession?.release()
                    stopSelf()
                }
            }
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
    }
    /**
     * Unregistering here pairs with the registration in onCreate so the receiver does not outlive
     * the service.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaSession?.release()
        exoPlayer.release()
        unregisterReceiver(receiver)
    }

    fun showNotification(){
        // Returns without any notification when no item is loaded.
        val mediaItem = exoPlayer.currentMediaItem?:return
        // FLAG_CANCEL_CURRENT replaces the earlier cancel PendingIntent with request code 0 on
        // each rebuild; the broadcast is matched only by its action.
        val cancelIntent = PendingIntent.getBroadcast(
            this,0,
            Intent("com.galvalio.x9xtream.cancelradioplayback"),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notificationStyle= androidx.media.app.NotificationCompat.MediaStyle()
        // The compat MediaStyle needs the compat token that Media3 exposes, which links the system
        // media controls to this session.
        notificationStyle.setMediaSession(mediaSession?.sessionCompatToken)
        notificationStyle.setShowCancelButton(true)
        notificationStyle.setCancelButtonIntent(cancelIntent)
        val notificationBuilder =NotificationCompat.Builder(
            this,
            App.CHANNEL_RADIO
        )
            .setSmallIcon(R.drawable.vp_ic_playing)
            .setContentTitle(mediaItem.mediaMetadata.title)
            .setContentIntent(
                PendingIntent.getActivity(
                this,1,
                    Intent(this@PlaybackService,RadioCatsActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE)
            )
            .setContentText((mediaItem.mediaMetadata.artist ?: "").toString()+" "+
                (mediaItem.mediaMetadata.albumTitle ?: ""))
            .setStyle(notificationStyle)
        val notification = notificationBuilder.build()

        val notificationManager = ContextCompat.getSystemService(this@PlaybackService,
            NotificationManager::class.java)
        // cancelAll removes every notification this app has posted, not only the previous one with
        // id 55.
        notificationManager?.cancelAll()
        notificationManager?.notify(55,notification)
        // When not playing, stopForeground(false) drops foreground status but keeps the
        // notification shown so the user can resume or cancel.
        if (exoPlayer.isPlaying){
            startForeground(55,notification)
        }else{
            stopForeground(false)
        }

    }
}
