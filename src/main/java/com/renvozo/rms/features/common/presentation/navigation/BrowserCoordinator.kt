/*
 * Contract for opening a URL in a browser, with failures reported to the callback as a string.
 */
package com.renvozo.rms.features.common.presentation.navigation

interface BrowserCoordinator {
    fun openBrowser(url: String, onFailure: (String) -> Unit)
}
