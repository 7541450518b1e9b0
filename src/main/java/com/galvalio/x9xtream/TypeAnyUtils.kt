/*
 * Turns loosely typed metadata values into display text, URLs and numbers. Each value may be a
 * String or a List that may hold Strings. The helpers return an empty, null or zero result for
 * null or unexpected input instead of throwing, and they skip list elements that are not Strings.
 */
package com.galvalio.x9xtream

import android.text.TextUtils

class TypeAnyUtils {
    companion object {
        /**
         * Only the first list element is considered. For example, "a/b/550_w.jpg" gives "550", and
         * an empty list or a non-String first element gives "".
         */
        fun extractTMDBIdFromBackdrop(value:Any?): String {
            if (value is List<*>) {
                if(value.isEmpty()) return ""
                return when(val first = value[0]) {
                    is String -> extractNow(first)
                    else -> ""
                }
            }else if(value is String) {
                return extractNow(value)
            }
            return ""
        }

        private fun extractNow(string: String): String {
            return try {
                // Takes the segment after the last slash, then the part before its first
                // underscore. A string with neither character is returned whole, and any exception
                // yields "".
                string.split("/")[string.split("/").size - 1].split("_")[0] ?: ""
            }catch (e:Throwable) {
                ""
            }
        }

        fun getFirstBackdrop(value:Any?): String? {
            val backdrop =  if(value is List<*>) {
                when(val first = value.firstOrNull()) {
                    is String -> first
                    else -> null
                }
            } else if(value is String) value else null
            // Only a non-empty value that contains "http" somewhere passes; anything else gives
            // null.
            if(!TextUtils.isEmpty(backdrop) && backdrop?.contains("http") == true) return backdrop
            return null
        }

        /**
         * Unlike getFirstBackdrop, this does not check entries for "http" or emptiness, and a lone
         * String becomes a one-element list.
         */
        fun getBackdrops(value: Any?): ArrayList<String> {
            val backdrops = arrayListOf<String>()
            if (value is List<*>) {
                value.forEach {
                    it?.let {
                        when (it) {
                            is String -> backdrops.add(it)
                            else -> {}
                        }
                    }
                }
            } else if(value is String) {
                backdrops.add(value)
            }
            return backdrops
        }

        fun getGenre(value: Any?): String {
            if(value == null) return ""
            return when (value) {
                is String -> value
                is List<*> -> {
                    // List entries are appended with no separator, so ["Drama","Crime"] gives
                    // "DramaCrime".
                    buildString {
                        value.forEach {
                            it?.let {
                                when (it) {
                                    is String -> append(it)
                                    else -> {}
                                }
                            }
                        }
                    }
                }
                else -> ""
            }
        }

        fun getRating(ratingStr: String?): Float {
            return when{
                TextUtils.isEmpty(ratingStr) -> 0f
                else -> {
                    try {
                        // The parsed number is halved, so "7.4" becomes 3.7f; text that does not
                        // parse falls to the catch and gives 0f.
                        ratingStr?.toFloat()?.div(2) ?: 0f
                    }catch (e: Throwable){
                        0f
                    }
                }
            }
        }

        fun getPersonNames(value: Any?): String {
            if(value == null) return ""
            return when (value) {
                is String -> value
                is List<*> -> {
                    buildString {
                        value.forEach {
                            it?.let {
                                when (it) {
                                    is String -> append("$it ,\n")
                                    else -> {}
                                }
                            }
                        }
                    }
                }
                else -> ""
            }
        }
    }
}
