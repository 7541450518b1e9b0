package com.galvalio.x9xtream.home

import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.inAppBilling.FromThirdpartyActivity
import com.galvalio.x9xtream.startAct

internal class CheckedActivationCallback(private val activity: MainActivityLand) :
    (Playlist?) -> Unit {
    override fun invoke(playlist: Playlist?) {
        MyUtils.log("Username = ${playlist?.username}")
        (playlist?.username == "sampleviewer").apply {
            if (this) activity.prefsX.lifetimePremiumUser = true else {
                activity.startAct(FromThirdpartyActivity::class.java, "device_id" to activity.prefsX.myDeviceID)
                activity.finish()
            }
        }
    }

}
