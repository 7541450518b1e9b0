/*
 * Maps a Boolean to the 1 or 0 that SQLite stores, with true giving 1.
 */
package com.galvalio.x9xtream.database

fun Boolean.toDbInt(): Int = if (this) 1 else 0
