/*
 * Fetches one device's location history between two millisecond timestamps, returning empty, a
 * list of points, or an error with an optional message.
 */
package com.renvozo.features.devicelocation.history

interface GetDeviceLocationHistory {
    sealed interface Response {
        data object Empty : Response
        data class Data(val history: List<DeviceLocationHistoryPoint>) : Response
        data class Error(val message: String? = null) : Response
    }

    suspend operator fun invoke(deviceId: Int, startMillis: Long, endMillis: Long): Response
}
