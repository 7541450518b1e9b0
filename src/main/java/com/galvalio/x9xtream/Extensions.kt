/*
 * Collects top-level Kotlin helpers used across the app. They cover a lambda adapter for Retrofit
 * calls, theme and unit conversions, and readable labels for download states and YouTube playback
 * qualities. They also cover dialog, clipboard and keyboard helpers, view fades, full-screen
 * window control, activity launching with typed extras, and a storage-permission gate. The helpers
 * keep no state of their own; when a Context launch of TVPlayerActivity fails, the extras are
 * handed to TVPlayerActivity.setBigList instead. Several UI helpers catch every Throwable and then
 * fall back or do nothing, so callers get no error from them. The plain functions at the end
 * forward to the extensions with the receiver passed as the first argument, under distinct JVM
 * names.
 */
package com.galvalio.x9xtream

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galvalio.x9xtream.SweetAlert.SweetAlertDialog
import com.galvalio.x9xtream.business.downloader.domain.DownloadInfo
import com.galvalio.x9xtream.database.ChannelsSerializer
import com.galvalio.x9xtream.vionPlayer.TVPlayerActivity
import com.permissionx.guolindev.PermissionX
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import java.security.InvalidParameterException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Turns Retrofit's two-method Callback into one lambda. The callback receives a non-null Response
 * only when the call succeeded with a non-null body. It receives (null, null) for an HTTP error or
 * an empty body, and (null, throwable) when the call failed without a response. Inside the body,
 * the call with an object resolves to Retrofit's own enqueue, not back to this extension.
 */
fun <T> Call<T>.enqueue(function: (Response<T>?, Throwable?) -> Unit) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // A 2xx response whose body is null is treated the same as a failed status, so callers
            // can use response.body() without a null check.
            if (response.isSuccessful && response.body() != null)
                function(response, null)
            else function(null, null)
        }

        // Network or conversion failures end up here; the throwable is the only way a caller can
        // tell these apart from an HTTP error.
        override fun onFailure(call: Call<T>, t: Throwable) {
            function(null, t)
        }
    })
}

/**
 * Resolves a theme attribute, following references, and returns the raw data word of the result,
 * such as a packed color. If resolving throws, it returns 0.
 */
fun Context.getColorFromAttribute(attr: Int): Int {
    return try {
        val value = TypedValue()
        this.theme.resolveAttribute(attr, value, true)
        value.data
    } catch (e: Throwable) {
        0
    }
}

/**
 * Keeps only ASCII letters and digits, so "a-b_c 9!" becomes "abc9" and accented letters such as
 * "é" are removed as well.
 */
fun String.removeSpecialCharacters(): String {
    return replace("[^a-zA-Z0-9]".toRegex(), "")
}

/**
 * Integer division truncates toward zero, so 2999 milliseconds gives 2 seconds.
 */
fun Long.toSeconds(): Int {
    return this.div(1000).toInt()
}

/**
 * Maps DownloadInfo status codes to labels; any unknown code falls back to its number as text, for
 * example 42 gives "42".
 */
fun Int.toStatus(): String {
    return when (this) {
        DownloadInfo.STATUS_WAIT -> "Waiting..."
        DownloadInfo.STATUS_PAUSED -> "Paused"
        DownloadInfo.STATUS_PREPARE_DOWNLOAD -> "Preparing..."
        DownloadInfo.STATUS_ERROR -> "Error occurred"
        DownloadInfo.STATUS_DOWNLOADING -> "Downloading..."
        DownloadInfo.STATUS_COMPLETED -> "Completed"
        DownloadInfo.STATUS_REMOVED -> "Removed"
        else -> this.toString()
    }
}

/**
 * Same idea as toStatus, but for the platform DownloadManager status codes, so the two must not be
 * mixed up for the same value.
 */
fun Int.toStatusV2(): String {
    return when (this) {
        DownloadManager.STATUS_SUCCESSFUL -> "Completed"
        DownloadManager.STATUS_PENDING -> "Waiting..."
        DownloadManager.STATUS_PAUSED -> "Paused"
        DownloadManager.STATUS_RUNNING -> "Downloading..."
        DownloadManager.STATUS_FAILED -> "Error occurred"
        else -> this.toString()
    }
}

/**
 * The isAdded check stops a second show of a sheet that is already attached. The context must be
 * an AppCompatActivity; any other context throws, and the error is only logged.
 */
fun BottomSheetDialogFragment.justShow(context: Context, tag: String = "mTag") {
    try {
        if (!isAdded) {
            this.show((context as AppCompatActivity).supportFragmentManager, tag)
        }
    } catch (e: Throwable) {
        MyUtils.log("errrrr ${e.message}")
    }
}

/**
 * Shows a yes/cancel question dialog in which only the confirm button runs onYes. If building or
 * showing the dialog throws, nothing is reported.
 */
fun Context.confirm(
    title: String,
    message: String,
    cancellable: Boolean = true,
    onYes: () -> Unit,
) {
    try {
        SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
            .setTitleText(title)
            .setConfirmText(this.getString(R.string.yes))
            .setContentText(message)
            .setConfirmClickListener { sDialog: SweetAlertDialog ->
                sDialog.dismiss()
                // The dialog is dismissed before onYes runs, so the callback can open another
                // dialog or finish the activity without leaving this one on screen.
                onYes()
            }
            .setCancelClickListener { sDialog: SweetAlertDialog ->
                sDialog.dismiss()
            }.showCancelButton(true)
            .show()
    } catch (e: Throwable) {

    }
}

fun Context.copyToClipboard(text: CharSequence) {
    // The safe cast yields null if the service is missing, in which case the copy silently does
    // nothing.
    val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    val clip = ClipData.newPlainText("label", text)
    clipboard?.setPrimaryClip(clip)
}

/**
 * Uses the given view's window token, so the view must be attached to the window that owns the
 * keyboard; a flag value of 0 means no special hide options.
 */
fun Activity.closeKeyboard(view: View) {
    ContextCompat.getSystemService(this, InputMethodManager::class.java)?.hideSoftInputFromWindow(
        view.windowToken,
        0
    )
}

/**
 * Animates a visibility change with a fade on this view only. If the parent is not a ViewGroup, or
 * the transition throws, the visibility is still applied, just without animation.
 */
fun View.fadeVisibility(visibility: Int, duration: Long = 400) {
    try {
        val transition: Transition = Fade()
        transition.duration = duration
        transition.addTarget(this)
        // The delayed transition must start before the visibility changes, so that it records the
        // start state and animates to the new one.
        TransitionManager.beginDelayedTransition(this.parent as ViewGroup, transition)
        this.visibility = visibility
    } catch (e: Throwable) {
        this.visibility = visibility
    }
}


// start activities
fun <T> Activity.startAct(activityToStart: Class<T>, vararg arguments: Pair<String, Any>) {
    // Each pair becomes a typed extra. A Bundle value is merged in whole and its pair key is
    // ignored. Any other type throws InvalidParameterException before anything is started.
    val intent = Intent(this, activityToStart)
    arguments.forEach {
        when (val value = it.second) {
            is String -> intent.putExtra(it.first, value)
            is Int -> intent.putExtra(it.first, value)
            is Boolean -> intent.putExtra(it.first, value)
            is Float -> intent.putExtra(it.first, value)
            is Double -> intent.putExtra(it.first, value)
            is Bundle -> intent.putExtras(value)
            else -> throw InvalidParameterException("Activity.startAct does not support this pair of arguments for intent extra")
        }
    }
    this.startActivity(intent)
}

fun <T> Fragment.startAct(
    activityToStart: Class<T>,
    vararg arguments: Pair<String, Any>,
) {
    // Builds the intent from the fragment's context, so the fragment should be attached when this
    // is called.
    val intent = Intent(this.context, activityToStart)
    arguments.forEach {
        when (val value = it.second) {
            is String -> intent.putExtra(it.first, value)
            is Int -> intent.putExtra(it.first, value)
            is Boolean -> intent.putExtra(it.first, value)
            is Float -> intent.putExtra(it.first, value)
            is Double -> intent.putExtra(it.first, value)
            is Bundle -> intent.putExtras(value)
            else -> throw InvalidParameterException("Activity.startAct does not support this pair of arguments for intent extra")
        }
    }

    this.startActivity(intent)
}

/**
 * Same extra mapping as the Activity form, but a failed start is caught. For TVPlayerActivity it
 * is retried, and for any other activity it is only logged.
 */
fun <T> Context.startAct(
    activityToStart: Class<T>,
    vararg arguments: Pair<String, Any>,
) {
    val intent = Intent(this, activityToStart)
    arguments.forEach {
        when (val value = it.second) {
            is String -> intent.putExtra(it.first, value)
            is Int -> intent.putExtra(it.first, value)
            is Boolean -> intent.putExtra(it.first, value)
            is Float -> intent.putExtra(it.first, value)
            is Double -> intent.putExtra(it.first, value)
            is Bundle -> intent.putExtras(value)
            else -> throw InvalidParameterException("Activity.startAct does not support this pair of arguments for intent extra")
        }
    }
    // When startActivity throws for TVPlayerActivity, the retry intent carries only the String and
    // Int extras plus a KEY_IS_BIG_LIST flag. The full original extras are converted by
    // ChannelsSerializer.fromBundle and passed through TVPlayerActivity.setBigList before the
    // retry starts.
    try {
        this.startActivity(intent)
    } catch (e: Throwable) {
        // The extras may be too large for the intent: hand the channel list over directly instead
        if (activityToStart == TVPlayerActivity::class.java) {
            val retryIntent = Intent(this, activityToStart)
            arguments.forEach { pair ->
                when (val value = pair.second) {
                    is String -> retryIntent.putExtra(pair.first, value)
                    is Int -> retryIntent.putExtra(pair.first, value)
                }
            }
            retryIntent.putExtra("KEY_IS_BIG_LIST", true)
            // setBigList must run before startActivity so that the list is in place when the
            // player starts.
            TVPlayerActivity.setBigList(ChannelsSerializer.fromBundle(intent.extras))
            this.startActivity(retryIntent)
            MyUtils.log("Starting TVPLAYER activity from workaround....")
        }
        // Runs for every failure, including a retry that succeeded, so a logged trace does not
        // mean the launch failed.
        e.printStackTrace()
        MyUtils.log(e.message)
    }
}


/**
 * Works only when the context is an Activity; otherwise the failed cast is swallowed and nothing
 * happens.
 */
fun Context.tryRecreate() {
    try {
        (this as Activity).recreate()
    } catch (e: Throwable) {
    }
}

/**
 * Like tryRecreate, this is a silent no-op for contexts that are not an Activity.
 */
fun Context.tryFinish() {
    try {
        (this as Activity).finish()
    } catch (e: Throwable) {
    }
}

/**
 * The second argument is the mask, so only FLAG_LAYOUT_NO_LIMITS is set and other window flags
 * stay unchanged.
 */
fun Activity.fullscreen() {
    window.setFlags(
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    )
}

fun Activity.enterFullScreen(mainContainer: View) {
    // Lets the layout draw behind the system bars; without this, hiding the bars would leave empty
    // inset space.
    WindowCompat.setDecorFitsSystemWindows(window, false)

    WindowInsetsControllerCompat(
        window,
        mainContainer
    ).let {
        it.hide(
            WindowInsetsCompat.Type.systemBars()
        )
        // A swipe reveals the bars for a short time, after which they hide again, so full screen
        // survives user gestures.
        it.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

/**
 * Undoes enterFullScreen by restoring inset fitting and showing the bars; the swipe behavior set
 * earlier is left as it was.
 */
fun Activity.exitFullScreen(mainContainer: View) {
    WindowCompat.setDecorFitsSystemWindows(window, true)

    WindowInsetsControllerCompat(
        window,
        mainContainer
    ).let {
        it.show(
            WindowInsetsCompat.Type.systemBars()
        )
    }
}

/**
 * matches() needs the whole string to be a URL, so "see example.com" fails while "example.com"
 * passes.
 */
fun String.isValidUrl(): Boolean = Patterns.WEB_URL.matcher(this).matches()

/**
 * Truncates toward zero: with a density of 2.75, 100 px gives 36 dp.
 */
fun Context.pxToDp(px: Int): Int = (px / resources.displayMetrics.density).toInt()

/**
 * With a density of 2.75, 16 dp gives 44 px, truncated.
 */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()


/**
 * Runs onSuccess once storage access is available. On API 33 and above it runs at once. Below that
 * it asks PermissionX for read and write storage, and only when the context is a BaseActivity; for
 * other contexts onSuccess is never called.
 */
fun Context.confirmStoragePermissions(onSuccess: () -> Unit) {
    //Android 13 & higher, don't need storage permissions
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        onSuccess()
        return
    }
    if (this is BaseActivity) {
        val explainTitle =
            this.getString(R.string.app_name) + this.getString(R.string.cannot_download_without_perms)
        // PermissionX shows the reason dialog for denials that can still be asked again, and the
        // settings dialog for permanent denials. The request callback then reports the final
        // result.
        PermissionX.init(this).permissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    explainTitle,
                    this.getString(R.string.ok),
                    this.getString(R.string.cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    this.getString(R.string.grant_manually_perms),
                    this.getString(R.string.ok),
                    this.getString(R.string.cancel)
                )
            }
            .request { allGranted: Boolean, grantedList: List<String>, deniedList: List<String> ->
                if (allGranted) {
                    onSuccess()
                } else {
                    // The failure toast is shown only while the activity is still running, and any
                    // exception from it is ignored; onSuccess is not called.
                    if (this is BaseActivity && this.isMyActivityRunning) {
                        try {
                            this.infoToast(this.getString(R.string.perms_necessary))
                        } catch (_: Exception) {
                        }
                    }
                }
            }
    }
}

/**
 * The when is exhaustive over the enum, so a new PlaybackQuality constant would fail to compile
 * until it is mapped. DEFAULT and UNKNOWN both map to an empty label.
 */
fun PlaybackQuality.toQualityString(): String {
    return when (this) {
        PlaybackQuality.HIGH_RES -> "HD"
        PlaybackQuality.HD1080 -> "HD 1080P"
        PlaybackQuality.HD720 -> "HD 720P"
        PlaybackQuality.DEFAULT -> ""
        PlaybackQuality.LARGE -> "480P"
        PlaybackQuality.MEDIUM -> "360P"
        PlaybackQuality.SMALL -> "240P"
        PlaybackQuality.UNKNOWN -> ""
    }
}

// Plain-function forms of the extensions above, for callers that pass the receiver first.
@JvmName("startActOf")
fun <T> startAct(context: Context, activityToStart: Class<T>, vararg arguments: Pair<String, Any>) =
    context.startAct(activityToStart, *arguments)

/**
 * Takes an existing array rather than a vararg and spreads it into the extension.
 */
@JvmName("startActWithArray")
fun <T> startAct(context: Context, activityToStart: Class<T>, arguments: Array<out Pair<String, Any>>) =
    context.startAct(activityToStart, *arguments)

/**
 * Shares the JVM name startActOf with the Context form; the two stay distinct because their first
 * parameter types differ.
 */
@JvmName("startActOf")
fun <T> startAct(fragment: Fragment, activityToStart: Class<T>, vararg arguments: Pair<String, Any>) =
    fragment.startAct(activityToStart, *arguments)

@JvmName("copyToClipboardOf")
fun copyToClipboard(context: Context, text: CharSequence) = context.copyToClipboard(text)

@JvmName("closeKeyboardOf")
fun closeKeyboard(activity: Activity, view: View) = activity.closeKeyboard(view)

@JvmName("fullscreenOf")
fun fullscreen(activity: Activity) = activity.fullscreen()

@JvmName("enterFullScreenOf")
fun enterFullScreen(activity: Activity, mainContainer: View) = activity.enterFullScreen(mainContainer)

@JvmName("confirmStoragePermissionsOf")
fun confirmStoragePermissions(context: Context, onSuccess: () -> Unit) = context.confirmStoragePermissions(onSuccess)

@JvmName("getColorFromAttributeOf")
fun getColorFromAttribute(context: Context, attr: Int): Int = context.getColorFromAttribute(attr)

/**
 * Gives the lambda form of enqueue a separate JVM name so it does not clash with Retrofit's own
 * Call.enqueue.
 */
@JvmName("enqueueOf")
fun <T> enqueue(call: Call<T>, function: (Response<T>?, Throwable?) -> Unit) = call.enqueue(function)

@JvmName("removeSpecialCharactersOf")
fun removeSpecialCharacters(s: String): String = s.removeSpecialCharacters()
