/*
 * Models the auto-scan screen state as five variants; only ScanError carries data.
 */
package com.renvozo.features.remote.access.create_or_update.auto_scan

sealed interface CreateRemoteAccessAutoScanState {
    /**
     * Stateless variants are data objects, so each is a single instance with readable toString.
     */
    data object DeviceNotSelected : CreateRemoteAccessAutoScanState
    data object DeviceSelected : CreateRemoteAccessAutoScanState
    data object Scanning : CreateRemoteAccessAutoScanState
    data object Scanned : CreateRemoteAccessAutoScanState
    data class ScanError(val title: String) : CreateRemoteAccessAutoScanState
}
