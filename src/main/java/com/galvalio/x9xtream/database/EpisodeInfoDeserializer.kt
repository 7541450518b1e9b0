/*
 * Deserializes EpisodeInfo, reading object values by plain reflection and turning every other
 * shape into null.
 */
package com.galvalio.x9xtream.database

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Panels send an episode's info as an object, or as an empty array when there is none: the latter
 * gives null.
 */
class EpisodeInfoDeserializer : JsonDeserializer<EpisodeInfo> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): EpisodeInfo? {
        if (json == null || !json.isJsonObject) return null
        // A fresh Gson is used because context.deserialize would call this deserializer again for
        // the same type.
        return Gson().fromJson(json, EpisodeInfo::class.java)
    }
}
