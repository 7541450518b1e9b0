/*
 * Gives the Cast framework its options and points every session at the default media receiver, so
 * media is played by the standard receiver and not by a custom receiver app.
 */
package com.galvalio.x9xtream.chromecast

import android.content.Context
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

/**
 * The options the Cast framework reads when CastContext is first built; the manifest names this
 * class under OPTIONS_PROVIDER_CLASS_NAME.
 */
class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions =
        CastOptions.Builder()
            .setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
            .build()

    /**
     * Null means no session types beyond the built-in Cast sessions.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
