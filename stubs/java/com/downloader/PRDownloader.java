// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): the members the app calls.
package com.downloader;

/** Entry point: {@code PRDownloader.download(url, dirPath, fileName).build().start(listener)}. */
public final class PRDownloader {
    private PRDownloader() {}

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
