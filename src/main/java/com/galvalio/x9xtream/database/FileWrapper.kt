/*
 * Value holding a file's name, path and size, compared by all three.
 */
package com.galvalio.x9xtream.database

data class FileWrapper(val name: String, val path: String, val size: Long)
