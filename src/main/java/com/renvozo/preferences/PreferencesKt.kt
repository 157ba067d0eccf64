package com.renvozo.preferences

// Reified helpers to reduce usage verbosity

inline fun <reified T : Any> Preferences.getObject(key: String) = getObject(key, T::class)

/**
 * T is inferred from the value's static type, and that type's serializer is used.
 */
inline fun <reified T : Any> Preferences.setObject(key: String, value: T) = setObject(key, value, T::class)
