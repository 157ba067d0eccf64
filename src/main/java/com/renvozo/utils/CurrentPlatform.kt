package com.renvozo.utils

enum class CurrentPlatform {
    ANDROID, IOS
}

/**
 * Always ANDROID here; IOS is never returned by this property.
 */
val currentPlatform get() = CurrentPlatform.ANDROID
