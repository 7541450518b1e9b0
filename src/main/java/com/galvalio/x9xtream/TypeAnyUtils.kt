package com.galvalio.x9xtream

import android.text.TextUtils

class TypeAnyUtils {
    companion object {
        /**
         * Accepts a list, where only its first element counts, or a single string. Anything else
         * gives "".
         */
        fun extractTMDBIdFromBackdrop(smt:Any?): String {
            if (smt is List<*>) {
                if(smt.isEmpty()) return ""
                return when(val p = smt[0]) {
                    is String -> extractNow(p)
                    else -> ""
                }
            }else if(smt is String) {
                return extractNow(smt)
            }
            return ""
        }

        private fun extractNow(string: String): String {
            return try {
                // Keeps the last path segment up to its first underscore, e.g. "a/b/123_x.jpg"
                // gives "123". A string without "/" or "_" comes back whole.
                string.split("/")[string.split("/").size - 1].split("_")[0] ?: ""
            }catch (e:Throwable) {
                ""
            }
        }

        fun getFirstBackdrop(smt:Any?): String? {
            val bd =  if(smt is List<*>) {
                when(val p = smt.firstOrNull()) {
                    is String -> p
                    else -> null
                }
            } else if(smt is String) smt else null
            // Only a non-empty value containing "http" is returned. Otherwise the result is null.
            if(!TextUtils.isEmpty(bd) && bd?.contains("http") == true) return bd
            return null
        }

        /**
         * Nulls and non-string list items are skipped, and the list order is kept.
         */
        fun getBackdrops(smt: Any?): ArrayList<String> {
            val arr = arrayListOf<String>()
            if (smt is List<*>) {
                smt.forEach {
                    it?.let {
                        when (it) {
                            is String -> arr.add(it)
                            else -> {}
                        }
                    }
                }
            } else if(smt is String) {
                arr.add(smt)
            }
            return arr
        }

        fun getGenre(smt: Any?): String {
            if(smt == null) return ""
            return when (smt) {
                is String -> smt
                is List<*> -> {
                    // Strings are joined with no separator, e.g. ["Drama","Crime"] gives
                    // "DramaCrime".
                    buildString {
                        smt.forEach {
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
                        // Halves the parsed value, e.g. "7.4" gives 3.7. An unparseable string
                        // gives 0.
                        ratingStr?.toFloat()?.div(2) ?: 0f
                    }catch (e: Throwable){
                        0f
                    }
                }
            }
        }

        fun getPersonNames(smt: Any?): String {
            if(smt == null) return ""
            return when (smt) {
                is String -> smt
                is List<*> -> {
                    buildString {
                        smt.forEach {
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
