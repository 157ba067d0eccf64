/*
 * Callbacks the view model uses to leave the screen or open a URL.
 */
package com.renvozo.features.activehubsessions

interface ActiveHubSessionsDelegate {
    fun onBack()
    fun onOpen(url: String)
}
