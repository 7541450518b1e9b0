package com.galvalio.x9xtream.home

import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.inAppBilling.FromThirdpartyActivity
import com.galvalio.x9xtream.startAct

internal class CheckedActivationCallback(private val activity: MainActivity) :
    (Playlist?) -> Unit {
    override fun invoke(p1: Playlist?) {
        MyUtils.log("Username = ${p1?.username}")
        if (p1?.username == "sampleacct") {
            activity.prefsX.lifetimePremiumUser = true
        } else {
            activity.startAct(FromThirdpartyActivity::class.java,
                Pair("device_id", activity.prefsX.myDeviceID))
            activity.finish()
        }
    }
}
