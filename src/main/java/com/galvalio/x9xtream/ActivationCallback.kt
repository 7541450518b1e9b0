/*
 * Maps the activation server's reply onto the premium flags in prefsX, then runs the activity's
 * onCheckedActivation hook. A failed reply, or one with a null body, is only logged and the hook
 * is skipped.
 */
package com.galvalio.x9xtream

import retrofit2.Response

internal class ActivationCallback(private val activity: BaseActivity): (Response<String>?, Throwable?) -> Unit {

    override fun invoke(res: Response<String>?, error: Throwable?) {
        if (res != null && res.isSuccessful && res.body() != null) {
            MyUtils.log("body = ${res.body()!!}")

            // Codes 1 and 2 each set one flag and leave the other untouched; any other number,
            // such as 0, clears both.
            when (res.body()!!.toInt()) {
                1 -> {
                    MyUtils.log("isPremiumUser = true")
                    activity.prefsX.isPremiumUser = true
                }
                2 -> {
                    MyUtils.log("isLifetimePremiumUser = true")
                    activity.prefsX.isLifetimePremiumUser = true
                }
                else -> {
                    MyUtils.log(" isPremiumUser = false  AND    isLifetimePremiumUser = false isOnTrial = true")
                    activity.prefsX.isLifetimePremiumUser = false
                    activity.prefsX.isPremiumUser = false
                }
            }
            activity.onCheckedActivation()
        } else MyUtils.log("errrr in 9xtream $error")
    }
}
