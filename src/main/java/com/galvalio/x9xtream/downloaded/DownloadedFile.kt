/*
 * Holds one downloaded file's id, title, path, status, byte counts, reason, played value and
 * remote URI.
 */
package com.galvalio.x9xtream.downloaded

data class DownloadedFile(val id: Long, val title: String?, val path: String, val status: Int,
                          val downloadedSoFar: Long, val totalSize: Long, val reason: Int,
                          val played: Float, val remoteUri: String)
