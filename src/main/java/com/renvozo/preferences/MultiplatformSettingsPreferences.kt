/*
 * Stores objects under string keys by turning them into JSON text with kotlinx.serialization and
 * keeping that text in a Settings instance. Writes encode the value with its class's serializer
 * and put the string. Reads check the key first, then fetch the string and decode it.
 * Serialization errors in either direction are rethrown as this package's decode or encode
 * exceptions.
 */
package com.renvozo.preferences

import com.russhwolf.settings.Settings
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer

/**
 * [Preferences] implementation that uses [Settings] as storage engine for preferences
 * Multiplatform compatible
 */

@OptIn(InternalSerializationApi::class)
class MultiplatformSettingsPreferences(private val engine: Settings) : Preferences {
    override fun contains(key: String): Boolean = engine.hasKey(key)

    override fun remove(key: String) {
        engine.remove(key)
    }

    override fun <R : Any> getObject(key: String, clazz: KClass<R>): R? {
        // A missing key gives null rather than an exception.
        if (!contains(key)) return null

        val string = engine.getString(key, "{}")
        try {
            // Looking up the serializer at runtime from a KClass is an internal
            // kotlinx.serialization API, which is why the class opts in.
            val serializer = clazz.serializer()
            return Serializer.json.decodeFromString(serializer, string)
        } catch (e: SerializationException) {
            throw FailedToDecodeFromString(
                e.message ?: "Failed to decode from String to ${clazz.simpleName}. " + "String = $string"
            )
        }
    }

    override fun <R : Any> setObject(key: String, value: R, clazz: KClass<R>) {
        try {
            val serializer = clazz.serializer()
            val encodeToString = Serializer.json.encodeToString(serializer, value)
            engine.putString(key, encodeToString)
        } catch (e: SerializationException) {
            throw FailedToEncodeToString(
                e.message ?: "Failed to encode to String from ${clazz.simpleName}. " + "From = $value"
            )
        }
    }
}
