package com.galvalio.x9xtream.services

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Reads every Int field with IntTypeAdapter, so numbers sent as text ("12") or junk ("") still
 * parse; a JSON null stays null.
 */
class IntTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val raw = type.rawType
        if (raw != Int::class.javaPrimitiveType && raw != Int::class.javaObjectType) return null
        return IntTypeAdapter().nullSafe() as TypeAdapter<T>
    }
}
