/*
 * Screen states for the link list: loading, the link models, an empty-state message, or an error
 * title.
 */
package com.renvozo.features.device_cli

sealed interface DeviceCLIViewState {

    data object Loading : DeviceCLIViewState

    data class Content(
        val links: List<CLILinkModel>,
    ) : DeviceCLIViewState

    data class Empty(
        val message: String,
    ) : DeviceCLIViewState

    data class Error(
        val title: String,
    ) : DeviceCLIViewState
}
