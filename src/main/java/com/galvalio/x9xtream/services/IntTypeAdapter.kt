/*
 * Gson adapter that reads integers given as JSON numbers or strings, falling back to 0, and writes
 * Int values or JSON null.
 */
package com.galvalio.x9xtream.services

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

class IntTypeAdapter : TypeAdapter<Int?>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter?, value: Int?) {
        if (value == null) {
            out?.nullValue()
        } else {
            out?.value(value)
        }
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader?): Int? {
        return try {
            val stringValue = reader?.nextString()
            // "3.5" or "12a" fail this check and give 0, while "99999999999" passes but overflows
            // toInt and is caught below.
            if (!stringValue.isNullOrEmpty() && stringValue.matches("-?\\d+".toRegex())) {
                stringValue.toInt()
            } else {
                0
            }
        } catch (e: NumberFormatException) {
            0
        }
    }
}
