/*
 * Acts on an activation check's result, given as a possibly null playlist: a matching username
 * flags the user as lifetime premium, otherwise it opens FromThirdpartyActivity with the device id
 * and finishes the screen.
 */
package com.galvalio.x9xtream.home

import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.inAppBilling.FromThirdpartyActivity
import com.galvalio.x9xtream.startAct

/**
 * One class for both main screens; each screen's constructor brings its own account name.
 */
internal class CheckedActivationCallback private constructor(
    private val activity: BaseActivity, private val account: String
) : (Playlist?) -> Unit {
    constructor(activity: MainActivity) : this(activity, "sampleacct")
    constructor(activity: MainActivityLand) : this(activity, "sampleviewer")

    override fun invoke(p1: Playlist?) {
        MyUtils.log("Username = ${p1?.username}")
        // A null playlist gives a null username, which never equals the non-null account, so it
        // takes the else branch.
        if (p1?.username == account) {
            activity.prefsX.isLifetimePremiumUser = true
        } else {
            activity.startAct(FromThirdpartyActivity::class.java,
                Pair("device_id", activity.prefsX.myDeviceID))
            activity.finish()
        }
    }
}
