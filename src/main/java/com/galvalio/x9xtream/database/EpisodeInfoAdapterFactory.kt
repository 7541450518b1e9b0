/*
 * A Gson factory that wraps the normal EpisodeInfo adapter in a guard, so that only JSON objects
 * reach the default reflection adapter.
 */
package com.galvalio.x9xtream.database

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads EpisodeInfo only from a JSON object; any other value (an empty array, a string) is skipped
 * and gives null.
 */
class EpisodeInfoAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null tells Gson that this factory does not handle the type, so every other
        // type keeps its usual adapter.
        if (type.rawType != EpisodeInfo::class.java) return null
        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would have
        // used otherwise, and calling it cannot recurse.
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

            override fun read(reader: JsonReader): T? {
                if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                    // The value must be consumed, or the reader would be left in the middle of it
                    // when the enclosing object is read on.
                    reader.skipValue()
                    return null
                }
                return delegate.read(reader)
            }
        }
    }
}
