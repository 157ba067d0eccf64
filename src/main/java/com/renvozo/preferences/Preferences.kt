/*
 * Defines key-based object storage and a companion that builds the Settings-backed implementation.
 * The companion also holds a single instance that everyone shares.
 */
package com.renvozo.preferences

import com.russhwolf.settings.Settings
import kotlin.reflect.KClass

interface Preferences {

    fun contains(key: String): Boolean
    
    fun remove(key: String)

    fun <R : Any> getObject(key: String, clazz: KClass<R>): R?

    fun <R : Any> setObject(key: String, value: R, clazz: KClass<R>)

    companion object {

        fun create(): Preferences {
            return MultiplatformSettingsPreferences(Settings())
        }

        // Built on first access and reused after that.
        val shared: Preferences by lazy { create() }
    }
}
