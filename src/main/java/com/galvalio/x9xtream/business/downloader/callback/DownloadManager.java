/*
 * Declares the downloader's operations on DownloadInfo values. Pause, resume and remove find their
 * download by DownloadInfo.equals, which compares only the id that build() derives from the path's
 * hash code, so a new info built for the same path reaches the stored one.
 */
package com.galvalio.x9xtream.business.downloader.callback;

import com.galvalio.x9xtream.business.downloader.domain.DownloadInfo;

import java.util.List;

/** Downloader 1: queues, runs, pauses, resumes and forgets downloads. */
public interface DownloadManager {
    /** Adds the download if it is new and starts it unless it is running or finished. */
    void download(DownloadInfo info);

    void pause(DownloadInfo info);

    /** Starts a paused or failed download again, from where it stopped when ranges are served. */
    void resume(DownloadInfo info);

    /** Stops the download and forgets it (the file stays). */
    void remove(DownloadInfo info);

    /** Every download that is not finished. */
    List<DownloadInfo> findAllDownloading();

    /** Downloads that are preparing, downloading or waiting for a free slot. */
    List<DownloadInfo> findAllRunning();

    /** Every download known, finished ones included, in the order they were added. */
    List<DownloadInfo> findAll();
}
