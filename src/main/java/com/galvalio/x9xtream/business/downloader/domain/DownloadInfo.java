/*
 * Holds one download's source, target file, byte counts and state, and shares them between threads
 * through volatile fields. Builder is the only place that sets url, path and id. The id comes from
 * the path's hash code and is all that equals and hashCode compare. Status values run from 1 to 7,
 * with 0 meaning not yet queued, and supportRanges moves from 2 to 0 or 1 once it is known.
 */
package com.galvalio.x9xtream.business.downloader.domain;

/**
 * One download of Downloader 1: the address it comes from, the file it goes to, how far it got
 * and its state. Two infos are the same download when they write the same file.
 */
public class DownloadInfo {
    /** Status codes, as Int.toStatus() shows them. */
    public static final int STATUS_PREPARE_DOWNLOAD = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_WAIT = 3;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_ERROR = 6;
    public static final int STATUS_REMOVED = 7;

    /**
     * Fixed by build(), so infos built for the same path always get the same id.
     */
    private int id;
    private String url;
    private String path;
    /**
     * Total length; like progress and status it is volatile, so a thread reading it sees another
     * thread's last write without locking.
     */
    private volatile long size;
    private volatile long progress;
    /** 0 until the download is first queued. */
    private volatile int status;
    /** 0: the server serves no ranges, 1: it does, 2: not known yet (the first answer tells). */
    private volatile int supportRanges = 2;

    public int getId() { return id; }

    public String getUrl() { return url; }

    public String getPath() { return path; }

    public long getSize() { return size; }

    public void setSize(long size) { this.size = size; }

    public long getProgress() { return progress; }

    public void setProgress(long progress) { this.progress = progress; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    /** Paused by the user; such a download waits for resume(). */
    public boolean isPause() { return status == STATUS_PAUSED; }

    /** Whether a stopped download goes on from where it stopped (else it starts over). */
    public boolean isSupportRanges() { return supportRanges != 0; }

    /**
     * Replaces the unknown value 2 with a definite 1 or 0.
     */
    public void setSupportRanges(boolean supportRanges) { this.supportRanges = supportRanges ? 1 : 0; }

    /** 0 no, 1 yes, 2 let the server's first answer decide. */
    public void setSupportRanges(int supportRanges) { this.supportRanges = supportRanges; }

    /**
     * Returns the raw code, whereas isSupportRanges() reports 2 as true just as it does 1.
     */
    public int getSupportRanges() { return supportRanges; }

    @Override
    public boolean equals(Object o) {
        // Only id takes part; url, state and progress are ignored, so a fresh info for the same
        // path matches a stored one.
        return o instanceof DownloadInfo && ((DownloadInfo) o).id == id;
    }

    @Override
    public int hashCode() { return id; }

    /**
     * The only way to create a usable info: url and path can be set in any order, and build()
     * needs the path.
     */
    public static class Builder {
        private String url;
        private String path;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public DownloadInfo build() {
            DownloadInfo info = new DownloadInfo();
            info.url = url;
            info.path = path;
            // String.hashCode is fixed for a given string, so the same path gives the same id
            // across runs; a null path throws NullPointerException here.
            info.id = path.hashCode();
            return info;
        }
    }
}
