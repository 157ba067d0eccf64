/*
 * Suspending port scan for a device id; the outcome arrives through onResult, not a return value.
 */
package com.renvozo.features.remote.access.create_or_update.auto_scan

interface ScanDevicePorts {

    suspend operator fun invoke(deviceId: Int, onResult: (Result) -> Unit)

    sealed class Result {
        data class Success(val ipList: List<DeviceIP>) : Result()
        data class Error(val message: String? = null) : Result()
    }
}
