/*
 * When invoked, shows a non-cancelable update prompt, but only if the activity is neither
 * finishing nor destroyed and isMyActivityRunning is set. OK calls MyUtils.rateNow, and Later just
 * dismisses the prompt.
 */
package com.galvalio.x9xtream

import android.app.AlertDialog

internal class UpdateAvailableDialog(private val activity: BaseActivity): () -> Unit {

    override fun invoke() {
        showDialog()
    }

    private fun showDialog() {
        if (!activity.isFinishing && !activity.isDestroyed && activity.isMyActivityRunning) {
            val adb = AlertDialog.Builder(activity).setCancelable(false)
                .setTitle(activity.getString(R.string.please_update))
                .setMessage(activity.getString(R.string.msg_update_available))

            adb.setNegativeButton(activity.getString(R.string.later)) { dialog, _ ->
                dialog.dismiss()
            }
            adb.setPositiveButton(activity.getString(R.string.ok)) { _, _ ->
                MyUtils.rateNow(activity)
            }.create().show()
        }
    }
}
