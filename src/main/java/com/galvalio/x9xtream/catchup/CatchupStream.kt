/*
 * Carries a programme title and stream link between screens as Bundle extras under the keys
 * "title" and "link".
 */
package com.galvalio.x9xtream.catchup

import android.os.Bundle

data class CatchupStream (val title: String?, val link: String?) {
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("title", title)
            putString("link", link)
        }
    }

    companion object {
        fun fromBundle(bundle: Bundle?): CatchupStream? {
            bundle ?: return null
            // Only the "link" key decides whether a stream is returned, and a missing title
            // becomes null.
            return if(bundle.containsKey("link"))
                CatchupStream(bundle.getString("title"), bundle.getString("link"))
            else
                null
        }
    }

}
