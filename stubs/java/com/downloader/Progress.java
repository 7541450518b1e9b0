// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): the members the app calls.
package com.downloader;

/** Bytes written so far and the full size (-1 when the server gives none). */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public String toString() {
        return "Progress{currentBytes=" + currentBytes + ", totalBytes=" + totalBytes + '}';
    }
}
