/*
 * Screen states for the link list; Content holds WebUILinkModel objects, each exposing its own
 * observable state flow.
 */
package com.renvozo.features.device_web_ui

sealed interface DeviceWebUIViewState {
    data class Empty(val message: String) : DeviceWebUIViewState
    data class Error(val title: String) : DeviceWebUIViewState
    data object Loading: DeviceWebUIViewState
    data class Content(val links: List<WebUILinkModel>) : DeviceWebUIViewState
}
