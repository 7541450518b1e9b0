/*
 * Gathers stateless helpers used across the app: byte-size, duration, date and tab-name
 * formatting; Glide image loading; dialogs and share, rate and feedback intents; network and
 * device checks; downloads through DownloadManager and direct HTTP; and rebuilding the main
 * navigation bar. Every member lives in the companion object of MyUtils, so callers need no
 * instance. The coroutine helpers getUniqueId and getRealStreamUrl do their blocking work on
 * Dispatchers.IO and hand the result to a callback on Dispatchers.Main. downloadSubtitleNow works
 * in a fixed order: one Retrofit call, then sequential file downloads through downloadFile, then
 * attaching every file to the player, then a banner.
 */
package com.galvalio.x9xtream

import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Base64
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ShareCompat
import androidx.documentfile.provider.DocumentFile

import com.bumptech.glide.Glide
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigationrail.NavigationRailView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import com.galvalio.x9xtream.SweetAlert.SweetAlertDialog
import com.galvalio.x9xtream.database.FileWrapper
import com.galvalio.x9xtream.database.SubtitleResponse
import com.galvalio.x9xtream.downloaded.DownloadedV2Activity
import com.galvalio.x9xtream.home.MainActivity
import com.galvalio.x9xtream.retrofit.RetrofitClient
import com.galvalio.x9xtream.settings.subtitlesLanguages
import com.tapadoo.alerter.Alerter

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.NetworkInterface
import java.net.URL
import java.text.DecimalFormat
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.apache.commons.io.FilenameUtils
import org.videolan.libvlc.MediaPlayer

class MyUtils {
    companion object{
        private val TAG = "MyUtils"
        private var shownToast: Toast? = null

        /**
         * Turns a byte count into a human-readable size using binary (1024-based) units,
         * delegating the arithmetic and formatting to format.
         */
        @JvmStatic
        fun convertToStringRepresentation(value: Long): String? {
            // Powers of 1024 from TB down to bytes, largest first, so the first divider not
            // greater than value picks the unit; units is index-aligned with this array.
            val dividers = longArrayOf(
                1099511627776L, 1073741824L, 1048576L,
                1024L, 1L
            )
            val units = arrayOf("TB", "GB", "MB", "KB", "B")
            // Zero and negative sizes produce an empty string rather than "0 B".
            if (value < 1L) return ""
            for (i in dividers.indices) {
                if (value >= dividers[i]) return format(value, dividers[i], units[i])
            }
            // Not reached for any positive value, because the last divider is 1 and always
            // matches.
            return null
        }

        @JvmStatic
        private fun format(value: Long, divider: Long, unit: String): String {
            // A divider of 1 (plain bytes) skips the division; the result is the same either way.
            val result = if (divider > 1L) value.toDouble() / divider else value.toDouble()
            // The pattern groups thousands and keeps at most one decimal, e.g. 1536 / 1024 = 1.5
            // gives "1.5 KB" and 1024 gives "1 KB".
            return DecimalFormat("#,##0.#").format(result) + " " + unit
        }

        /**
         * Hours are not wrapped at 24 and appear only when non-zero: 3,725,000 ms gives "1:02:05",
         * while 65,000 ms gives "1:05".
         */
        @JvmStatic
        fun formatMillis(millisec: Long): String {
            val seconds = millisec / 1000 % 60
            val minutes = millisec / (1000 * 60) % 60
            val hours = millisec / (1000 * 60 * 60)
            return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, seconds) else String.format("%d:%02d", minutes, seconds)
        }

        /**
         * Formats an epoch-millisecond timestamp with the caller's pattern in the default locale;
         * a null timestamp or pattern yields "".
         */
        @JvmStatic
        fun getDate(context: Context, milliSeconds: Long?, dateFormat: String?): String {
            var value = ""
            if (milliSeconds == null || dateFormat == null)
                return value
            // When the device uses 24-hour time, 12-hour "hh" becomes "HH" and every letter 'a' is
            // removed from the pattern, so the AM/PM marker disappears.
            val format = if (DateFormat.is24HourFormat(context))
                dateFormat.replace("hh", "HH").replace("a", "")
            else
                dateFormat
            // An invalid pattern makes SimpleDateFormat throw; the exception is swallowed and the
            // empty string is returned.
            try {
                val formatter = SimpleDateFormat(format)
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = milliSeconds
                value = formatter.format(calendar.time)
            } catch (e: Throwable) {
            }
            return value
        }

        /**
         * The thumbnail request shows defaultThumb while the main resource loads, and both are
         * center-cropped into the view.
         */
        @JvmStatic
        fun loadEpisodePoster(v: ImageView, resource: String?, defaultThumb: String? = "") {
            Glide.with(v)
                .load(resource)
                .thumbnail(Glide.with(v).load(defaultThumb))
                .centerCrop()
                .into(v)
        }

        @JvmStatic
        fun loadGlide(v: ImageView, resource: String) {
            Glide.with(v)
                .load(resource)
                .centerCrop()
                .into(v)
        }
        /**
         * Fits the whole image inside the view without cropping; any exception Glide throws while
         * starting the request is ignored.
         */
        @JvmStatic
        fun loadPoster(v: ImageView, resource: String?) {
            try {
                Glide.with(v)
                    .load(resource)
                    .fitCenter()
                    .into(v)
            } catch (e: Throwable) {
            }
        }
        @JvmStatic
        fun loadPoster(v: ImageView, resource: String?, density: Float) {
            try {
                Glide.with(v)
                    .load(resource)
                    .fitCenter()
                    .into(v)
            } catch (e: Throwable) {
            }
        }

        /**
         * Compares the device manufacturer and model, case-insensitively, against one fixed vendor
         * name; a match on either one is enough.
         */
        fun isFireOS(): Boolean {
            return "Amazon".equals(Build.MANUFACTURER, true) || "Amazon".equals(
                Build.MODEL,
                true
            )
        }
        /**
         * Null or empty input gives false, as does input made only of '0' and '-', e.g. "0000-00";
         * this detects a blank or zeroed advertising id.
         */
        fun isNotOnlyZerosString(input: String?): Boolean {
            if (input.isNullOrEmpty()) return false
            return !input.all { it == '0' || it == '-' }
        }
        /**
         * Picks an id in three steps on an IO coroutine: the Play services advertising id, then
         * the secure setting read below, then the current time in milliseconds.
         */
        fun getUniqueId(context: Context, onSuccess: (String) -> Unit) {
            CoroutineScope(Dispatchers.IO).launch {
                var abc = "0"
                log(abc)
                try {
                    // Any failure in the Play services lookup leaves the "0" placeholder, which
                    // the next check treats as unusable.
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    abc = adInfo?.id ?: "0"
                } catch (ignored: Throwable) {}
                log(abc)
                // Only check for Amazon ADID if Play didn't give something useful
                if (!isNotOnlyZerosString(abc)){
                    log("inside Amazon area")
                    try {
                        // Reads a secure setting by key; any exception keeps the previous value.
                        abc = Settings.Secure.getString(context.contentResolver, "advertising_id")
                    } catch (_: Exception) {}
                }
                log(abc)
                // Fallback if still blank
                if (!isNotOnlyZerosString(abc)) {
                    log("inside last fallback")
                    // The timestamp fallback differs on every call, so an id obtained this way is
                    // not stable across runs.
                    abc = System.currentTimeMillis().toString()
                }
                log(abc)
                // The callback always runs on the main thread, so callers may touch views in it.
                withContext(Dispatchers.Main) {
                    onSuccess(abc)
                }
            }
        }
        fun formatURLProtocol(url: String?): String {
            return try {
                if (url.isNullOrEmpty()) return url ?: ""

                val regex = Regex("^(https?)(://.*)", RegexOption.IGNORE_CASE)
                regex.replace(url) {
                    val protocol = it.groupValues[1].lowercase()
                    val rest = it.groupValues[2]
                    "$protocol$rest"
                }
            } catch (e: Exception) {
                url ?: ""
            }
        }

        /**
         * Queues a system download into a per-app folder under the public Downloads directory,
         * records its id, then opens the downloads screen; a URL not starting with http fails with
         * a toast.
         */
        fun addDownload(context: Context, rawUrl: String, fName: String) {
            val url = formatURLProtocol(rawUrl)
            if (!TextUtils.isEmpty(url) && url.startsWith("http", true)){
                // FilenameUtils reads the extension from the last path segment, so a query string
                // can end up inside it, e.g. "mp4?token=abc".
                val extension = FilenameUtils.getExtension(url)
                val safeName = fName.replace("\\s".toRegex(), "_")
                // Spaces in the name become underscores, and an extension longer than 10
                // characters is replaced by "mp4": "My Movie" from ".../a.mkv" gives
                // "My_Movie.mkv".
                val finalFile = "$safeName.${if (extension.length > 10) "mp4" else extension}".trim()
                val folderName = context.getString(R.string.app_name)

                val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folderName)
                // Creates the app-named folder so the DownloadManager destination exists.
                if (!file.exists()) file.mkdirs()
                val finalUrlFile = File(file, finalFile)
                // The destination is relative to the public Downloads directory and reuses
                // finalUrlFile's name, so the path stored in prefs points at the file
                // DownloadManager writes.
                val request = DownloadManager.Request(Uri.parse(url))
                    .setTitle(fName)
                    .setDescription(context.getString(R.string.downloading))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "${folderName}/${finalUrlFile.name}")
                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                // If the download service is unavailable, nothing is enqueued and no id is stored.
                val downloadId = downloadManager?.enqueue(request)
                downloadId?.let {
                    // Stores the id under the absolute file path so the downloads screen can look
                    // up progress by path.
                    App.prefsX?.downloadId(finalUrlFile.path, downloadId)
                }
                // The downloads screen opens with the startedNewDownload flag even if enqueueing
                // produced no id.
                context.startAct(
                    DownloadedV2Activity::class.java,
                    Pair("startedNewDownload", true)
                )
            }else
                ToastUtils.systemToast(context, R.string.operation_failed)
        }

        /**
         * Shows an informational dialog whose OK button only dismisses it.
         */
        fun notifyAboutSpeedAndFailure(context: Context) {
            SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(context.getString(R.string.download_added_to_queue))
                .setConfirmText(context.getString(R.string.ok))
                .setContentText(context.getString(R.string.note_added_to_queue))
                .setConfirmClickListener { obj: SweetAlertDialog -> obj.dismiss() }
                .showCancelButton(true).show()
        }
        /**
         * Builds a display or file name from series, season and episode.
         */
        fun getEpisodeTitle(seriesName: String, seasonName: String, episodeName: String?): String {
            // True when the episode name contains an s, a digit, anything, then an e and a digit,
            // ignoring case, e.g. "Show S01E02".
            val hasSeasonAndEpisode = episodeName?.let { Regex("s\\d.*e\\d.*", RegexOption.IGNORE_CASE).containsMatchIn(it) } ?: false
            // With series "Show" and season "S1": "Show S01E02" is kept as is, "S01E02" becomes
            // "Show_S01E02", and "Pilot" becomes "Show_S1_Pilot"; a null episode is written as
            // "null".
            return if (hasSeasonAndEpisode) {
                if (episodeName?.contains(seriesName, ignoreCase = true) == true)
                    episodeName
                else
                    seriesName + "_" + episodeName
            } else
                seriesName + "_" + seasonName + "_" + episodeName
        }

        /**
         * Builds a fully opaque color with random RGB channels, used for the enabled state.
         */
        fun randomTintList(): ColorStateList {
            val randomColor = Color.argb(
                255,
                Random.nextInt(256),
                Random.nextInt(256),
                Random.nextInt(256)
            )
            val colorInt = intArrayOf(randomColor, randomColor)
            val stateArr = arrayOf(intArrayOf(android.R.attr.state_enabled))
            return ColorStateList(stateArr, colorInt)
        }

        /**
         * Asks Play Core for update info; the listener runs later and asynchronously, calling
         * onAvailable once when an update is available and either flexible or immediate
         * installation is allowed.
         */
        fun checkUpdates(activity: Activity, onAvailable: () -> Unit) {
            try {
                val appUpdateManager = AppUpdateManagerFactory.create(activity)
                val appUpdateInfoTask = appUpdateManager.appUpdateInfo
                // checks for update
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            onAvailable()
                        } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            onAvailable()
                        }
                    }
                }
            } catch (e: Throwable) {
                // Only failures while creating the request are caught here; the success listener
                // runs outside this try.
                log("eeBBrrrrrr " + e.message)
            }
        }

        /**
         * A null context, a missing service or no active network all give false.
         */
        fun hasInternet(context: Context?): Boolean{
            return (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnected ?: false
        }

        /**
         * Returns 1 for mobile, 2 for Wi-Fi, 3 for Ethernet, -1 when there is no active network or
         * it is of another type, and -2 if the lookup throws.
         */
        fun checkConnection(context: Context): Int {
            try {
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = manager.activeNetworkInfo
                if (info != null) {
                    if (info.type == ConnectivityManager.TYPE_MOBILE)
                        return 1
                    if (info.type == ConnectivityManager.TYPE_WIFI)
                        return 2
                    if (info.type == ConnectivityManager.TYPE_ETHERNET)
                        return 3
                }
            } catch (e: Throwable) {
                return -2
            }
            return -1
        }

        /**
         * Copies the stream in 1 KB chunks until read returns -1; neither stream is closed here.
         */
        @Throws(IOException::class)
        private fun copyFile(input: InputStream, out: OutputStream) {
            val buff = ByteArray(1024)
            var read: Int = 0
            while (true) {
                read = input.read(buff)
                if (read == -1) break
                out.write(buff, 0, read)
            }
        }

        /**
         * Opens this app's own Play Store listing; FLAG_ACTIVITY_NEW_TASK lets a non-Activity
         * context start it.
         */
        fun rateNow(c: Context?){
            c?.let {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=${it.packageName}")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                goToMarket.setData(uri)
                it.startActivity(goToMarket)
            }
        }
        /**
         * Accepts either a string or a list whose first element is a string; anything else,
         * including an empty list, yields "".
         */
        fun extractSeriesId(data: Any?): String =
            when (data) {
                is List<*> -> {
                    if (data.isEmpty())
                        ""
                    else {
                        when (val first = data[0]) {
                            is String -> extractNow(first)
                            else -> ""
                        }

                    }
                }
                is String -> {
                    extractNow(data)
                }
                else -> ""
            }

        /**
         * Takes the last "/" segment and keeps the text before its first underscore, e.g.
         * "a/b/123_x.jpg" gives "123"; a segment without an underscore is returned whole.
         */
        private fun extractNow(s: String): String {
            return try {
                val myArray = s.split("/")
                myArray[myArray.lastIndex].split("_")[0]
            } catch (ignored: Throwable) {
                ""
            }
        }
        /**
         * Shows a two-button dialog from dialog_popup; a null title hides both the title and its
         * separator, and a null message hides the message view.
         */
        fun popup(
            context: Context,
            title: String?,
            msg: String?,
            btnTextPositive: String,
            btnTextNegative: String,
            listenerPositive: View.OnClickListener,
            listenerNegative: View.OnClickListener
        ) {
            val mDialogView: View
            val builder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            mDialogView = inflater.inflate(R.layout.dialog_popup, null)
            val tvTitle: TextView = mDialogView.findViewById(R.id.tv_title)
            val tvSeparator: TextView = mDialogView.findViewById(R.id.tv_separator)
            val tvMsg: TextView = mDialogView.findViewById(R.id.tv_msg)
            if (title == null) {
                tvTitle.visibility = View.GONE
                tvSeparator.visibility = View.GONE
            }
            if (msg == null) tvMsg.visibility = View.GONE
            tvTitle.text = title
            tvMsg.text = msg
            val btnPositive: TextView = mDialogView.findViewById(R.id.btn_positive)
            btnPositive.text = btnTextPositive
            val btnNegative: TextView = mDialogView.findViewById(R.id.btn_negative)
            btnNegative.text = btnTextNegative
            builder.setView(mDialogView)
            val alertDialog = builder.create()
            // Each button dismisses the dialog first and then calls the caller's listener with the
            // clicked view.
            btnPositive.setOnClickListener { view: View ->
                alertDialog.dismiss()
                listenerPositive.onClick(view)
            }
            btnNegative.setOnClickListener { view: View ->
                alertDialog.dismiss()
                listenerNegative.onClick(view)
            }
            alertDialog.show()
        }
        /**
         * Same layout as popup but with a single button; the listener is optional.
         */
        fun infoPopup(
            context: Context,
            title: String?,
            msg: String?,
            btnTextPositive: String,
            positiveClick: View.OnClickListener? = null
        ) {
            val mDialogView: View
            val builder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            mDialogView = inflater.inflate(R.layout.dialog_popup, null)
            val tvTitle: TextView = mDialogView.findViewById(R.id.tv_title)
            val tvSeparator: TextView = mDialogView.findViewById(R.id.tv_separator)
            val tvMsg: TextView = mDialogView.findViewById(R.id.tv_msg)
            if (title == null) {
                tvTitle.visibility = View.GONE
                tvSeparator.visibility = View.GONE
            }
            if (msg == null) tvMsg.visibility = View.GONE
            tvTitle.text = title
            tvMsg.text = msg
            val btnPositive: TextView = mDialogView.findViewById(R.id.btn_positive)
            btnPositive.text = btnTextPositive
            val btnNegative: TextView = mDialogView.findViewById(R.id.btn_negative)
            // INVISIBLE rather than GONE keeps the negative button's space, so the positive button
            // stays where it is in the two-button layout.
            btnNegative.visibility = View.INVISIBLE
            builder.setView(mDialogView)
            // Not cancelable, so back presses and outside taps do nothing and the positive button
            // is the only way to close it.
            val alertDialog = builder.setCancelable(false).create()
            btnPositive.setOnClickListener { view: View ->
                alertDialog.dismiss()
                positiveClick?.onClick(view)
            }
            alertDialog.show()
        }

        /**
         * Writes a marker through log, then prints the stack trace to standard error.
         */
        fun print(t: Throwable) {
            log("STACK_TRACE")
            t.printStackTrace()
        }

        /**
         * Resolves redirects off the main thread and reports the final address on the main thread,
         * falling back to the original string.
         */
        fun getRealStreamUrl(url: String, onComplete: (String) -> Unit) {
            CoroutineScope(Dispatchers.IO).launch {
                // A malformed address is handed on unchanged, as getFinalURL does with one it can't
                // reach.
                var finalUrl = try { getFinalURL(URL(url)) } catch (e: MalformedURLException) { null }
                withContext(Dispatchers.Main){
                    try {
                        // Any exception thrown here, by toURI or by the callback itself, is
                        // swallowed.
                        onComplete(finalUrl?.toURI()?.toString() ?: url)
                    } catch (e: Throwable) {}
                }
            }
        }
        /**
         * Follows 301, 302 and 303 responses recursively until another status arrives; any
         * exception at a hop returns that hop's URL.
         */
        fun getFinalURL(url: URL): URL {
            try {
                val con: HttpURLConnection = url.openConnection() as HttpURLConnection
                // Automatic redirects are turned off so every Location header passes through the
                // handling below.
                con.instanceFollowRedirects = false
                con.connect()
                when (con.responseCode) {
                    HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP, HttpURLConnection.HTTP_SEE_OTHER -> {
                        val location: String = con.getHeaderField("Location")
                        con.disconnect()
                        return getFinalURL(URL(if (location.startsWith("/")) "${url.protocol}://" + url.authority + location else location))
                    }
                }
                con.disconnect()
            }catch (e:Exception){
                log("errrr ${e.message}")
            }
            return url
        }

        /**
         * Rebuilds MainActivity's navigation bar from the saved tabs and then opens the default
         * tab.
         */
        fun setupUi(mainActivity: MainActivity) {
            val isLandscape = mainActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            // btmNav is a NavigationRailView in landscape and a BottomNavigationView in portrait,
            // so the cast follows the orientation.
            val navigationBar = if (isLandscape) {
                mainActivity.binding.btmNav as NavigationRailView
            } else {
                mainActivity.binding.btmNav as BottomNavigationView
            }
            // Both the menu and the item-to-tag map are cleared so nothing from a previous build
            // stays in either.
            navigationBar.menu.clear()
            mainActivity.tags.clear()
            var addedItem: MenuItem? = null
            var firstTab: MenuItem? = null
            var selectedTab: Int? = null
            mainActivity.prefsX.tabs().forEach {
                // Every item gets a freshly generated id; the tag map, not the id, is how
                // MainActivity tells tabs apart.
                addedItem = navigationBar.menu.add(0, View.generateViewId(), 0, it.name)
                    ?.setIcon(getIcon(it.tag))
                addedItem?.let { item ->
                    mainActivity.tags[item] = it.tag
                    // If several tabs are marked default, the last one wins.
                    if (it.isDefault) {
                        firstTab = item
                        selectedTab = item.itemId
                    }
                }

            }
            // Only the landscape rail gets the extra "More" item.
            if (isLandscape) {
                addedItem = navigationBar.menu.add(0, View.generateViewId(), 0, "More")
                    ?.setIcon(getIcon("more"))
                addedItem?.let { item ->
                    mainActivity.tags[item] = "more"
                }
            }
            // The selection is made before the listener is attached, so it does not trigger
            // MainActivity; the tab is opened explicitly at the end.
            selectedTab?.let {
                navigationBar.selectedItemId = it
            }

            navigationBar.setOnItemSelectedListener(mainActivity)
            // Unknown label-mode values leave the bar's current label visibility unchanged.
            when (mainActivity.prefsX.labelMode) {
                "all" -> NavigationBarView.LABEL_VISIBILITY_LABELED
                "selected" -> NavigationBarView.LABEL_VISIBILITY_SELECTED
                "none" -> NavigationBarView.LABEL_VISIBILITY_UNLABELED
                else -> null
            }?.let {
                navigationBar.labelVisibilityMode = it
            }
            // Without a default tab, the first menu item is opened.
            if (firstTab == null)
                firstTab = navigationBar.menu.getItem(0)
            firstTab?.let {
                mainActivity.onNavigationItemSelected(it)
            }
        }

        /**
         * Maps a tab tag to its drawable; "home" and any unknown tag use the home icon.
         */
        fun getIcon(tag: String) =
            when (tag) {
                "movies" -> R.drawable.ic_movies_1
                "series" -> R.drawable.ic_series_1
                "tv" -> R.drawable.ic_tv_1
                "more" -> R.drawable.ic_navigationview
                else /*"home"*/ -> R.drawable.ic_home_1
            }

        /**
         * Shares a text containing the checkout string and this app's Play Store link through a
         * chooser; failure shows an error toast.
         */
        fun shareApp(context: Context?) {
            if (context == null) return
            val shareBody =
                "https://play.google.com/store/apps/details?id=" + context.packageName
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                val appName = "\n" + context.getString(R.string.checkout) + "\n\n"
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT, """
                        $appName$shareBody
                        """.trimIndent()
                )
                context.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        context.getString(R.string.choose_one)
                    )
                )
            } catch (e: Exception) {
                ToastUtils.systemToast(context, R.string.err)
            }
        }

        /**
         * Opens a fixed policy page in a browser; a null context or a failure to start the
         * activity does nothing.
         */
        fun gotoPrivacy(context: Context?) {
            if (context == null) return
            try {
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"))
                context.startActivity(browserIntent)
            } catch (e: Throwable) {
            }
        }

        /**
         * Builds the image URL as host + "/t/p/" + width + "/" + relativePath, where the host
         * comes from App.host with a fallback; a null path loads nothing.
         */
        fun loadTmPoster(iv: ImageView, relativePath: String?, width: String) {
            if (relativePath == null)
                return
            Glide.with(iv)
                .load(App.host("tmdb_images", "http://image.tmdb.org") + "/t/p/$width/$relativePath")
                .into(iv)
        }

        /**
         * Converts the hour and minute shift to milliseconds: 2 h 30 min gives (2 * 60 + 30) * 60
         * * 1000 = 9,000,000.
         */
        fun getEPGTimeShiftMillis(prefsX: PrefsX) =
            ((prefsX.timeShiftHours.toInt() * 60) + prefsX.timeShiftMinutes.toInt()).times(60).times(1000L)

        /**
         * Returns seconds, not milliseconds: the current epoch second plus the shift in seconds.
         */
        fun getNowTime(prefsX: PrefsX) = (getEPGTimeShiftMillis(prefsX).div(1000)) + System.currentTimeMillis().div(1000)

        /**
         * Paths containing "content:" are treated as SAF URIs and anything else as a filesystem
         * path; the outcome is only logged.
         */
        fun delete(context: Context, path: String){
            var file = if (path.contains("content:"))
                DocumentFile.fromSingleUri(context, Uri.parse(path))
            else
                DocumentFile.fromFile(File(path))
            val deleted = file?.delete()
            MyUtils.log("deleted $deleted")
        }

        /**
         * Opens a share chooser for the given URI; any failure is ignored.
         */
        fun shareFile(activity: Activity, path: String){
            try {
                val newPath = Uri.parse(path)
                ShareCompat.IntentBuilder.from(activity)
                    .setStream(newPath)
                    .setType("video/image/*")
                    .setChooserTitle(activity.getString(R.string.share_via))
                    .startChooser()
            }catch (e:Throwable){

            }
        }

        /**
         * getPackageInfo throws NameNotFoundException for a missing package, which is turned into
         * false.
         */
        fun isAppInstalled(context: Context, packageName: String): Boolean {
            return try {
                context.getPackageManager().getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * True on Android 11 (API 30) and later.
         */
        fun scoped() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

        /**
         * Lists only direct children, directories included, without recursing; a null listing (not
         * a directory or unreadable) gives an empty list.
         */
        fun scanAllContaining(fromFolder: File) = arrayListOf<FileWrapper>().also { list ->
            fromFolder.listFiles()?.forEach { f ->
                list.add(FileWrapper(f.name,f.absolutePath, f.length()))
            }
        }

        /**
         * Walks the tree recursively and appends only files to into, storing each one's URI string
         * as its path and "" for a missing name.
         */
        fun scanAllContaining(fromFolder: DocumentFile, into: ArrayList<FileWrapper>) {
            val files = fromFolder.listFiles()
            log("${files.size} size in scanAllContaining")
            files.forEach { f ->
                if (!f.isDirectory && f.exists())
                    into.add(FileWrapper(f.name ?: "",f.uri.toString(), f.length()))
                else if (f.isDirectory)
                    scanAllContaining(f, into)
            }
        }
        /**
         * Returns the first non-loopback address of the requested family, or "" if there is none
         * or the enumeration throws.
         */
        fun getIpAddress(useIPv4: Boolean): String {
            try {
                val interfaces: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (intf in interfaces) {
                    val addrs: List<InetAddress> = Collections.list(intf.inetAddresses)
                    for (addr in addrs) {
                        if (!addr.isLoopbackAddress) {
                            val sAddr = addr.hostAddress ?: ""
                            // An address counts as IPv4 when its text has no colon.
                            val isIPv4 = sAddr.indexOf(':') < 0
                            if (useIPv4) {
                                if (isIPv4) return sAddr
                            } else {
                                if (!isIPv4) {
                                    val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                    // For example, an IPv6 address with a "%wlan0" zone suffix
                                    // loses the suffix and is uppercased.
                                    return if (delim < 0) sAddr.uppercase(Locale.getDefault()) else sAddr.substring(0, delim).uppercase(
                                        Locale.getDefault()
                                    )
                                }
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
            return ""
        }

        /**
         * Fetches subtitle paths for a language and id, downloads each one into movieSubsFolder,
         * attaches them to the player and shows a banner; every failure is only logged.
         */
        suspend fun downloadSubtitleNow(
            activity: Activity,
            language: String,
            tmdbId: String,
            movieSubsFolder: File,
            mediaPlayer: MediaPlayer?
        ) {
            try {
                val url = App.host("subtitles", "http://203.0.113.10") + "/~player/subtitles-v2/get-srt.php?language=$language&tmdb_id=$tmdbId"
                log(url)
                // execute() is Retrofit's blocking call, so it blocks whichever thread this
                // coroutine runs on.
                val response = RetrofitClient.api.getString(url).execute()
                if (response.isSuccessful) {
                    val str = response.body()
                    val gson = Gson()
                    // The banner and attachment run only when status is true and at least one path
                    // is present.
                    val responseSub = gson.fromJson(str, SubtitleResponse::class.java)
                    if (responseSub.status == true && !responseSub.paths.isNullOrEmpty()) {
                        val downloadedFiles = mutableListOf<File>()
                        responseSub.paths.forEachIndexed { index, path ->
                            val file = File(movieSubsFolder, "movie_sub_$index.vtt")
                            val downloadStartTime = System.currentTimeMillis()
                            // Downloads run one after another, and each suspends until its file is
                            // written.
                            downloadFile(path, file)
                            val timeDiff = System.currentTimeMillis() - downloadStartTime
                            log("download took ${timeDiff / 1000} secs index $index")
                            downloadedFiles.add(file)
                        }
                        // Subtitles are attached only after every download has finished; with a
                        // null player they are just saved.
                        downloadedFiles.forEachIndexed { index, file ->
                            mediaPlayer?.addSlave(0, Uri.fromFile(file), false)
                        }
                        // Looks up the display entry whose code matches the requested language for
                        // the banner text.
                        val lang = subtitlesLanguages.firstOrNull { it.code == language }
                        Alerter.create(activity).setText(
                            "${activity.getString(R.string.downloaded_subtitles, "" + downloadedFiles.size + " " + lang)}"
                        )
                            .setIcon(R.drawable.vp_ic_subtitle).setIconColorFilter(0)
                            .setIconSize(R.dimen.alert_icon)
                            .setBackgroundColorRes(R.color.semi_constant).show()
                    }
                }
            } catch (e: Throwable) {
                log("errrr ${e.message}")
            }
        }

        /**
         * Streams the response body into file on the IO dispatcher; every exception is swallowed,
         * so the caller cannot tell if it failed.
         */
        suspend fun downloadFile(url: String, file: File)
        {
            withContext(Dispatchers.IO) {
                try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.requestMethod = "GET"
                    connection.connect()
                    // Pre-creating the file is optional, since FileOutputStream creates it anyway.
                    if (!file.exists()) {
                        try {
                            file.createNewFile()
                        } catch (e: Throwable) {
                        }
                    }
                    val inputStream = connection.inputStream
                    // FileOutputStream truncates any existing content, and use closes it even if
                    // copying throws.
                    FileOutputStream(file).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                    connection.disconnect()
                } catch (e: Throwable) {
                }
            }
        }


        /**
         * NFC normalization first combines accented letters, so they survive as single letters;
         * any other character than letters, digits, '_', '.' and '-' becomes '_', e.g. "Café: Part
         * 1" gives "Café__Part_1".
         */
        fun makeFilenameSafe(input: String): String {
            val normalized = Normalizer.normalize(input, Normalizer.Form.NFC)
            return normalized.replace("[^\\p{L}\\p{N}_.-]".toRegex(), "_")
        }

        /**
         * Picture-in-picture requires API 26 and the system feature; older devices always get
         * false.
         */
        fun hasPip(activity: Activity): Boolean{
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) activity.packageManager.hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE
            ) else false
        }

        fun isEmailValid(email: String): Boolean {
            val emailPattern = "^[A-Za-z](.*)([@]{1})(.{1,})(\\.)(.{1,})"
            return email.matches(emailPattern.toRegex())
        }

        /**
         * A capacity of zero or less, or any exception, is treated as no battery.
         */
        fun hasBattery(context: Context): Boolean {
            return try {
                val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                val capacity = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                capacity > 0
            } catch (ignored: Exception) {
                false
            }
        }

        fun copyWebSite(context: Context) {
        }
        /**
         * Codes 1, 2 and 3 map to fixed English names; any other code returns defaultName.
         */
        fun getCategoriesName(categoriesType: Int, defaultName: String): String = when (categoriesType){
            1 -> "Live TV"
            2 -> "Movies"
            3 -> "Series"
            else -> defaultName
        }
        fun log(msg: String?) {
        }
        /**
         * Converts hours to milliseconds in Long arithmetic, e.g. 24 gives 86,400,000.
         */
        fun millisInHour(hour: Int): Long {
            return hour.times(3600000L)
        }

        /**
         * A 10-character tab laid out as yyyy?MM?dd becomes dd-Mon-yyyy, e.g. month "03" becomes
         * "Mar"; tabs of any other length pass through unchanged.
         */
        fun formatTabName(tab: String): String {
            if (tab.length == 10){
                var year = tab.substring(0, 4)
                val month = tab.substring(5, 7).getMonthName()
                var day = tab.substring(8)
                return "$day-$month-$year"
            }
            return tab
        }
        /**
         * Maps "1".."12" to a three-letter English month name; text that is not a number, or a
         * number outside 1..12, is returned as is.
         */
        private fun String.getMonthName(): String {
            return try {
                "" + when (this.toInt()) {
                    1 -> "Jan"
                    2 -> "Feb"
                    3 -> "Mar"
                    4 -> "Apr"
                    5 -> "May"
                    6 -> "Jun"
                    7 -> "Jul"
                    8 -> "Aug"
                    9 -> "Sep"
                    10 -> "Oct"
                    11 -> "Nov"
                    12 -> "Dec"
                    else -> this
                }
            } catch (ignored: Throwable) {
                this
            }
        }

        /**
         * Returns the epoch second at the start of the window named by the label: "1 Month" means
         * 720 hours back, and any unknown label means 24 hours back.
         */
        fun getUsableTime(string: String) : Int {
            val previous = System.currentTimeMillis().minus(
                when(string) {
                    "1 Month" -> millisInHour(720)
                    "2 Weeks" -> millisInHour(336)
                    "1 Week" -> millisInHour(168)
                    "72h" -> millisInHour(72)
                    "48h" -> millisInHour(48)
                    else -> millisInHour(24)
                }
            )
            // The result is truncated to Int seconds.
            return TimeUnit.MILLISECONDS.toSeconds(previous).toInt()
        }

        /**
         * Joins username, password and host with '|' and Base64-encodes the UTF-8 bytes; DEFAULT
         * mode inserts line breaks into the output.
         */
        val playlist: String
            get() {
                try {
                    // With no active playlist, !! throws and the catch encodes a fixed error
                    // message instead.
                    val playlist = App.playlist!!
                    val str = "${playlist.username}|${playlist.password}|${playlist.host}"
                    val data: ByteArray = str.toByteArray(charset("UTF-8"))
                    return Base64.encodeToString(data, Base64.DEFAULT)
                } catch (ignored: Throwable) {
                    val data: ByteArray = "Error while getting playlist".toByteArray(charset("UTF-8"))
                    return Base64.encodeToString(data, Base64.DEFAULT)
                }
            }


        /**
         * Checks the declared touchscreen system feature, while notTouch checks the current
         * configuration; the two can disagree.
         */
        fun isTouchEnabled(context: Context): Boolean {
            try {
                return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
            } catch (e: Exception) {
                return false
            }
        }

        fun notTouch(context: Context) = context.resources.configuration.touchscreen ==  Configuration.TOUCHSCREEN_NOTOUCH

        /**
         * Shows a warning first; only the confirm button goes on to compose a feedback mail, and
         * cancel just dismisses.
         */
        fun sendFeedback(context: Context?) {
            if (context == null) return
            SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(context.getString(R.string.important))
                .setConfirmText(context.getString(R.string.i_got_it))
                .setContentText(context.getString(R.string.note_we_provide_no_content))
                .setConfirmClickListener { obj: SweetAlertDialog -> obj.dismiss()
                    var version = ""
                    try {
                        // The body carries the OS release, manufacturer, model and the encoded
                        // playlist string.
                        version =
                            "OS " + Build.VERSION.RELEASE.toString() + "|" + "V 39" + "|M " + Build.MANUFACTURER + "|D " + Build.MODEL + "|Info " + playlist + " *Do not Delete*\n                "
                    } catch (e1: PackageManager.NameNotFoundException) {
                    }

                    try {
                        // SENDTO with a mailto URI limits the chooser to mail apps; if none can
                        // handle it, the exception is swallowed.
                        val mailto = "mailto:feedback@support.example?subject=9Xtream&body=$version"
                        val emailIntent = Intent(Intent.ACTION_SENDTO)
                        emailIntent.data = Uri.parse(mailto)
                        context.startActivity(emailIntent)
                    } catch (e: Throwable) {
                    }
                }
                .setCancelClickListener { obj: SweetAlertDialog -> obj.dismiss() }
                .showCancelButton(true).show()
        }
    }
}
