/*
 * Turns the version server's reply into an update prompt on the activity this callback was built
 * with.
 */
package com.galvalio.x9xtream

import android.app.AlertDialog

import com.galvalio.x9xtream.database.VersionResponse

import retrofit2.Response

/**
 * Prompts for an update when the server reports a version above 39; a failed response is only
 * logged, and an answer that comes once the activity is finishing shows nothing.
 */
internal class VersionCheckCallback(private val activity: BaseActivity): (Response<VersionResponse>?, Throwable?) -> Unit {

    override fun invoke(res: Response<VersionResponse>?, error: Throwable?) {
        // Checked first so no dialog is built for an activity whose window is going away.
        if (activity.isFinishing || activity.isDestroyed) return
        if (res != null && res.isSuccessful && res.body() != null) {
            MyUtils.log("response successful..")
            val version = res.body()!!
            if (version.current_version > 39) {
                // A force_user of 0 makes the prompt cancelable and adds a Later button. Any other
                // value leaves only OK and blocks dismissal by back press or an outside tap.
                val adb = AlertDialog.Builder(activity).setCancelable(version.force_user == 0)
                    .setTitle(activity.getString(R.string.please_update))
                    .setMessage(activity.getString(R.string.msg_update_available))
                if (version.force_user == 0) {
                    adb.setNegativeButton(activity.getString(R.string.later)) { dialog, _ ->
                        dialog.dismiss()
                    }
                }

                // Pressing OK closes the prompt and opens a second, cancelable dialog that only
                // shows the update details message.
                adb.setPositiveButton(activity.getString(R.string.ok)) { _, _ ->
                    AlertDialog.Builder(activity).setCancelable(true)
                        .setMessage("Visit\n\napp-updates.example\n\nfor details")
                        .create()
                        .show()
                }.create().show()
            } else {
                MyUtils.log("updates not avaialable")
            }
        } else MyUtils.log("response NOT successful..$res")
    }
}
