// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): the members the app calls.
package com.downloader;

/** Why a download failed: the server answered an error status, or the connection failed. */
public class Error {
    private final boolean isServerError;
    private final boolean isConnectionError;
    private final String serverErrorMessage;

    Error(boolean isServerError, boolean isConnectionError, String serverErrorMessage) {
        this.isServerError = isServerError;
        this.isConnectionError = isConnectionError;
        this.serverErrorMessage = serverErrorMessage;
    }

    public boolean isServerError() { return isServerError; }

    public boolean isConnectionError() { return isConnectionError; }

    public String getServerErrorMessage() { return serverErrorMessage; }
}
