/*
 * Scan states: Idle, Scanning, found endpoints in Content, or a ScanError with its title.
 */
package com.renvozo.features.addvpndevice

sealed class EndPointsState {
    object Idle : EndPointsState()
    object Scanning : EndPointsState()
    data class Content(val endpoints: List<Endpoint>) : EndPointsState()
    data class ScanError(val title: String) : EndPointsState()
}
