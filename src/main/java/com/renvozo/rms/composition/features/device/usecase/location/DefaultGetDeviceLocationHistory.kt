/*
 * Fetches a device's location history for a millisecond time window and turns it into a
 * GetDeviceLocationHistory response. The bounds become second-based Timestamps and go to
 * DeviceLocationService. From a successful result, only points with both coordinates are kept,
 * each with its createdAt converted to local time. Permission and API failures become Error
 * responses.
 */
package com.renvozo.rms.composition.features.device.usecase.location

import com.renvozo.features.devicelocation.history.DeviceLocationHistoryPoint
import com.renvozo.features.devicelocation.history.GetDeviceLocationHistory
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.features.common.domain.model.LatLng
import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.location.DeviceLocationService
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.Timestamp

class DefaultGetDeviceLocationHistory(
    private val service: DeviceLocationService
) : GetDeviceLocationHistory {

    private val formatter = DateTimeFormatter.shared

    /**
     * Integer division truncates each bound, so 1999 ms and 1000 ms both become second 1.
     */
    override suspend fun invoke(deviceId: Int, startMillis: Long, endMillis: Long): GetDeviceLocationHistory.Response {
        // Milliseconds to seconds.
        val range = DateRange(
            Timestamp(startMillis / 1000, true),
            Timestamp(endMillis / 1000, true),
        )
        val result = service.getDeviceLocationHistory(deviceId, range)
        // An ApiError carries the message of its first RANGE_TOO_LARGE error, or a null message
        // when there is none; any other non-success result becomes a default Error.
        return when (result) {
            is RMSResult.Success -> {
                val rmsFormat = DateTimeFormatter.rmsFormat
                val points = buildList {
                    // A null data list adds nothing, so it ends as Empty below.
                    result.data.data?.forEach { point ->
                        val lat = point.latitude
                        val lng = point.longitude
                        // A point missing either latitude or longitude is skipped rather than
                        // failing the whole list.
                        if (lat != null && lng != null) {
                            // createdAt is cut at its first dot, dropping any fractional seconds,
                            // before it is parsed with rmsFormat.
                            add(
                                DeviceLocationHistoryPoint(
                                    LatLng(lat, lng),
                                    formatter.localTimezone(point.createdAt.substringBefore("."), rmsFormat),
                                )
                            )
                        }
                    }
                }
                // Empty covers both no returned points and all points being filtered out.
                if (points.isEmpty()) {
                    GetDeviceLocationHistory.Response.Empty
                } else {
                    GetDeviceLocationHistory.Response.Data(points)
                }
            }
            is RMSResult.InsufficientPermissions -> GetDeviceLocationHistory.Response.Error(
                "You don't have permission to view devices!"
            )

            is RMSResult.ApiError -> GetDeviceLocationHistory.Response.Error(
                result.error.errors?.firstOrNull { it.code == "RANGE_TOO_LARGE" }?.message
            )
            else -> GetDeviceLocationHistory.Response.Error()
        }
    }
}
