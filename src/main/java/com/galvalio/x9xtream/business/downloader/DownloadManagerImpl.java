package com.galvalio.x9xtream.business.downloader;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvalio.x9xtream.business.downloader.callback.DownloadManager;
import com.galvalio.x9xtream.business.downloader.domain.DownloadInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads over HTTP, two at a time, each into its file, with progress, pause, resume (an HTTP
 * range request when the server serves ranges) and removal. The list survives the process in the
 * app's preferences; downloads cut off by the process's end come back paused.
 */
public class DownloadManagerImpl implements DownloadManager {
    private static DownloadManagerImpl instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final List<DownloadInfo> infos = new ArrayList<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    private DownloadManagerImpl(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("downloader", Context.MODE_PRIVATE);
        List<DownloadInfo> saved = new Gson().fromJson(prefs.getString("infos", "[]"),
                new TypeToken<ArrayList<DownloadInfo>>() {}.getType());
        for (DownloadInfo info : saved) {
            int s = info.getStatus();
            if (s == DownloadInfo.STATUS_PREPARE_DOWNLOAD || s == DownloadInfo.STATUS_DOWNLOADING
                    || s == DownloadInfo.STATUS_WAIT) {
                info.setStatus(DownloadInfo.STATUS_PAUSED);
            }
            infos.add(info);
        }
    }

    /** The one manager of the app; config: no settings are read, callers pass null. */
    public static synchronized DownloadManager getInstance(Context context, Object config) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DownloadManagerImpl(app);
        }
        return instance;
    }

    private synchronized DownloadInfo find(DownloadInfo info) {
        int i = infos.indexOf(info);
        return i < 0 ? null : infos.get(i);
    }

    private synchronized void save() {
        prefs.edit().putString("infos", new Gson().toJson(infos)).apply();
    }

    private static boolean isRunning(int status) {
        return status == DownloadInfo.STATUS_PREPARE_DOWNLOAD
                || status == DownloadInfo.STATUS_DOWNLOADING || status == DownloadInfo.STATUS_WAIT;
    }

    @Override
    public synchronized void download(DownloadInfo info) {
        DownloadInfo stored = find(info);
        if (stored == null) {
            infos.add(info);
            stored = info;
        }
        if (isRunning(stored.getStatus()) || stored.getStatus() == DownloadInfo.STATUS_COMPLETED) {
            return;
        }
        start(stored);
    }

    private synchronized void start(DownloadInfo info) {
        info.setStatus(DownloadInfo.STATUS_WAIT);
        save();
        executor.execute(() -> run(info));
    }

    @Override
    public synchronized void pause(DownloadInfo info) {
        DownloadInfo stored = find(info);
        if (stored == null || !isRunning(stored.getStatus())) return;
        stored.setStatus(DownloadInfo.STATUS_PAUSED);
        save();
    }

    @Override
    public synchronized void resume(DownloadInfo info) {
        DownloadInfo stored = find(info);
        if (stored == null || isRunning(stored.getStatus())
                || stored.getStatus() == DownloadInfo.STATUS_COMPLETED) return;
        stored.setSupportRanges(info.getSupportRanges());
        start(stored);
    }

    @Override
    public synchronized void remove(DownloadInfo info) {
        DownloadInfo stored = find(info);
        if (stored == null) return;
        stored.setStatus(DownloadInfo.STATUS_REMOVED);
        infos.remove(stored);
        save();
    }

    @Override
    public synchronized List<DownloadInfo> findAllDownloading() {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : infos) {
            if (info.getStatus() != DownloadInfo.STATUS_COMPLETED) list.add(info);
        }
        return list;
    }

    @Override
    public synchronized List<DownloadInfo> findAllRunning() {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : infos) {
            if (isRunning(info.getStatus())) list.add(info);
        }
        return list;
    }

    @Override
    public synchronized List<DownloadInfo> findAll() {
        return new ArrayList<>(infos);
    }

    /**
     * One download, on a pool thread. Only one run per info at a time: a resumed run waits for
     * the paused one to end. A run ends early as soon as the status is no longer its own.
     */
    private void run(DownloadInfo info) {
        synchronized (info) {
            if (!compareAndSet(info, DownloadInfo.STATUS_WAIT,
                    DownloadInfo.STATUS_PREPARE_DOWNLOAD)) return;
            HttpURLConnection connection = null;
            try {
                File file = new File(info.getPath());
                long from = info.isSupportRanges() && file.exists() ? file.length() : 0;
                connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                if (from > 0) connection.setRequestProperty("Range", "bytes=" + from + "-");
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code);
                }
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                if (!append) from = 0;
                if (info.getSupportRanges() == 2) {
                    info.setSupportRanges(append
                            || "bytes".equalsIgnoreCase(connection.getHeaderField("Accept-Ranges")));
                }
                long length = connection.getContentLengthLong();
                info.setProgress(from);
                info.setSize(length < 0 ? from : from + length);
                if (!compareAndSet(info, DownloadInfo.STATUS_PREPARE_DOWNLOAD,
                        DownloadInfo.STATUS_DOWNLOADING)) return;
                File dir = file.getParentFile();
                if (dir != null) dir.mkdirs();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (info.getStatus() != DownloadInfo.STATUS_DOWNLOADING) return;
                        out.write(buffer, 0, n);
                        info.setProgress(info.getProgress() + n);
                        if (length < 0) info.setSize(info.getProgress());
                    }
                }
                if (length >= 0 && info.getProgress() < info.getSize()) {
                    throw new IOException("connection closed early");
                }
                compareAndSet(info, DownloadInfo.STATUS_DOWNLOADING, DownloadInfo.STATUS_COMPLETED);
            } catch (Exception e) {
                int s = info.getStatus();
                if (s == DownloadInfo.STATUS_PREPARE_DOWNLOAD || s == DownloadInfo.STATUS_DOWNLOADING) {
                    compareAndSet(info, s, DownloadInfo.STATUS_ERROR);
                }
            } finally {
                if (connection != null) connection.disconnect();
                save();
            }
        }
    }

    private synchronized boolean compareAndSet(DownloadInfo info, int expected, int status) {
        if (info.getStatus() != expected) return false;
        info.setStatus(status);
        return true;
    }
}
