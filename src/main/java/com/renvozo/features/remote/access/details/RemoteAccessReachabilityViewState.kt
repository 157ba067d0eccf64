/*
 * Represents reachability as loading, a known result (reachable or not) or an error that carries a
 * message text.
 */
package com.renvozo.features.remote.access.details

sealed interface RemoteAccessReachabilityViewState {
    data object Loading : RemoteAccessReachabilityViewState
    data class Status(val reachable: Boolean) : RemoteAccessReachabilityViewState
    data class Error(val message: String) : RemoteAccessReachabilityViewState
}
