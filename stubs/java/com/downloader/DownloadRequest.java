// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): the members the app calls.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download: an HTTP GET on a worker thread written to dirPath/fileName. Listeners are called on
 * the main thread, as the library does.
 */
public class DownloadRequest {
    private final DownloadRequestBuilder b;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResume;
    /**
     * The pause and cancel listeners are stored but never called in this stub, which can neither
     * pause nor cancel. In PRDownloader they are called after its pause(id) and cancel(id) calls.
     */
    private OnPauseListener onPause;
    private OnCancelListener onCancel;
    private OnProgressListener onProgress;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.b = builder;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener l) { onStartOrResume = l; return this; }

    public DownloadRequest setOnPauseListener(OnPauseListener l) { onPause = l; return this; }

    public DownloadRequest setOnCancelListener(OnCancelListener l) { onCancel = l; return this; }

    public DownloadRequest setOnProgressListener(OnProgressListener l) { onProgress = l; return this; }

    /** Starts the download and returns its id. */
    public int start(OnDownloadListener listener) {
        int id = (b.url + File.separator + b.dirPath + File.separator + b.fileName).hashCode();
        new Thread(() -> run(listener), "PRDownloader-" + id).start();
        return id;
    }

    private void run(OnDownloadListener listener) {
        if (onStartOrResume != null) main.post(onStartOrResume::onStartOrResume);
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(b.url).openConnection();
            con.setInstanceFollowRedirects(true);
            if (b.userAgent != null) con.setRequestProperty("User-Agent", b.userAgent);
            int code = con.getResponseCode();
            if (code >= 400) {
                Error error = new Error(true, false, code + " " + con.getResponseMessage());
                main.post(() -> listener.onError(error));
                return;
            }
            long total = con.getContentLengthLong();
            File dir = new File(b.dirPath);
            if (!dir.exists()) dir.mkdirs();
            // Bytes go straight into the target file from its start, so a part-done download is
            // never resumed. PRDownloader can resume one.
            try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(new File(dir, b.fileName))) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (onProgress != null) {
                        Progress p = new Progress(done, total);
                        main.post(() -> onProgress.onProgress(p));
                    }
                }
            }
            main.post(listener::onDownloadComplete);
        } catch (IOException e) {
            Error error = new Error(false, true, null);
            main.post(() -> listener.onError(error));
        } finally {
            if (con != null) con.disconnect();
        }
    }
}
