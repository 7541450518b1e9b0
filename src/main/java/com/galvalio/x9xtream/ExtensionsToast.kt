/*
 * Shows user-facing toasts from fragments and activities, and catches any Throwable so a failed
 * toast never reaches the caller. The activity variants launch the toast on the main dispatcher
 * through a new CoroutineScope, so callers need not be on the main thread. The fragment variant
 * runs on the calling thread instead. Variants taking a nullable message return without showing
 * anything when it is null.
 */
package com.galvalio.x9xtream

import android.widget.Toast

import androidx.fragment.app.Fragment

import es.dmoral.toasty.Toasty

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun Fragment.showErrorToast() {
    try {
        ToastUtils.systemToast(context, R.string.error)
    } catch (_: Throwable) {
    }
}

/**
 * The default message is read from resources on the caller's thread before the coroutine starts,
 * outside the try block.
 */
fun BaseActivity.showErrorToast(msg: String = this.getString(R.string.error)) {
    CoroutineScope(Dispatchers.Main).launch {
        try {
            Toasty.error(this@showErrorToast, msg, Toast.LENGTH_LONG, true).show()
        } catch (_: Throwable) {
        }
    }
}

fun BaseActivity.successToast(msg: String?) {
    if (msg == null) return
    CoroutineScope(Dispatchers.Main).launch {
        try {
            Toasty.success(this@successToast, msg, Toast.LENGTH_LONG, true).show()
        } catch (_: Throwable) {
        }
    }
}

fun BaseActivity.successToast(resource: Int) {
    CoroutineScope(Dispatchers.Main).launch {
        try {
            // The resource lookup sits inside the try, so an invalid id is swallowed and no toast
            // appears.
            Toasty.success(this@successToast, resources.getString(resource), Toast.LENGTH_LONG, true).show()
        } catch (_: Throwable) {
        }
    }
}


fun BaseActivity.infoToast(msg: String?) {
    if (msg == null) return
    CoroutineScope(Dispatchers.Main).launch {
        try {
            Toasty.normal(this@infoToast, msg, Toast.LENGTH_LONG).show()
        } catch (_: Throwable) {
        }
    }
}

// Plain-function forms, for callers that pass the activity first.
@JvmName("showErrorToastOf")
fun showErrorToast(activity: BaseActivity, msg: String) = activity.showErrorToast(msg)

@JvmName("successToastOf")
fun successToast(activity: BaseActivity, msg: String?) = activity.successToast(msg)

@JvmName("infoToastOf")
fun infoToast(activity: BaseActivity, msg: String?) = activity.infoToast(msg)
