/*
 * Host callback that the screen-broadcast view model calls to navigate back.
 */
package com.renvozo.features.screenbroadcast

interface ScreenBroadcastDelegate {
    fun onBack()
}
