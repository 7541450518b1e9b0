package com.galvalio.x9xtream.downloaded

import android.app.DownloadManager
import android.content.Context
import java.io.File

object DownloadManagerHelper {
    /** Cancels or forgets download id in Android's DownloadManager and deletes its file. */
    fun deleteDownload(context: Context, id: Long, path: String) {
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager)?.remove(id)
        File(path).delete()
    }
}
