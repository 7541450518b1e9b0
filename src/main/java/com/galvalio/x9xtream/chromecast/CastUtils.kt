/*
 * Wraps the Cast framework for callers that may run without it. setupCast hands over the shared
 * CastContext only when getting it succeeds, and the connection checks accept a null context and
 * then report false. watchOnChromeCast loads media into whichever session is current and logs an
 * error instead of throwing it.
 */
package com.galvalio.x9xtream.chromecast

import android.content.Context
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.business.parser.M3UItem
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState

/**
 * Chromecast helpers. When the Cast framework cannot start (no Google Play services), setupCast
 * never calls back and no session counts as connected, so callers take their local path.
 */
class CastUtils {
    companion object {
        /** Calls onReady with the shared CastContext once the framework is available. */
        fun setupCast(context: Context, onReady: (CastContext) -> Unit) {
            // getSharedInstance throws when the framework cannot load; catching Throwable also
            // covers errors from a missing library class.
            val castContext = try {
                CastContext.getSharedInstance(context)
            } catch (e: Throwable) {
                MyUtils.log("Cast unavailable: ${e.message}")
                null
            }
            castContext?.let(onReady)
        }

        /**
         * Without JvmName these functions would have the same JVM name and signature as the
         * getters of the isConnected and isConnecting extension properties below, and the class
         * would not compile.
         */
        @JvmName("isConnectedTo")
        fun isConnected(castContext: CastContext?): Boolean = castContext.isConnected

        @JvmName("isConnectingTo")
        fun isConnecting(castContext: CastContext?): Boolean = castContext.isConnecting

        /**
         * A null context compares null with CONNECTED and gives false, so a missing framework
         * reads as not connected.
         */
        val CastContext?.isConnected: Boolean
            get() = this?.castState == CastState.CONNECTED

        val CastContext?.isConnecting: Boolean
            get() = this?.castState == CastState.CONNECTING

        /** Loads the media on the receiver of the current Cast session and starts playing it. */
        fun watchOnChromeCast(context: Context, mediaInfo: MediaInfo) {
            try {
                // Returns quietly when no Cast session is active, so nothing is loaded and nothing
                // is logged.
                val client = CastContext.getSharedInstance(context).sessionManager
                    .currentCastSession?.remoteMediaClient ?: return
                client.load(MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(true).build())
            } catch (e: Throwable) {
                MyUtils.log("Cast failed: ${e.message}")
            }
        }

        /** Casts a live channel; the item carries the stream URL already resolved. */
        fun watchLiveOnChromeCast(context: Context, item: M3UItem) {
            watchOnChromeCast(context, item.toLiveMediaInfo())
        }
    }
}
