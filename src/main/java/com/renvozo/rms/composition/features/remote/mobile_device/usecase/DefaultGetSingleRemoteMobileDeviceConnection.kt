/*
 * Finds one connection by calling the list endpoint with only the given id and returning the first
 * item, mapped with the "WebRTC" label. An empty list, a permission denial and any other failure
 * each map to an Error.
 */
package com.renvozo.rms.composition.features.remote.mobile_device.usecase

import com.renvozo.features.remote.mobile_device.core.domain.usecase.GetSingleRemoteMobileDeviceConnection
import com.renvozo.rms.composition.features.remote.mobile_device.mapper.toDomain
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.mobileDevice.connection.MobileDeviceConnectionService
import com.renvozo.rms.services.mobileDevice.connection.response.MobileDeviceConnectionsDataListResponse

class DefaultGetSingleRemoteMobileDeviceConnection(
    private val service: MobileDeviceConnectionService,
) : GetSingleRemoteMobileDeviceConnection {
    override suspend fun invoke(id: Int): GetSingleRemoteMobileDeviceConnection.Result =
        when (
            val response =
                service.getAllMobileDeviceConnections {
                    // Unlike the paged list, this request sets no disabled, WebRTC, paging, tag or
                    // company constraints, only the id.
                    ids(setOf(id))
                }
        ) {
            is RMSResult.Success -> {
                // This shadows the outer response and holds the cast list payload.
                val response = response.data as MobileDeviceConnectionsDataListResponse
                // With no match, the return leaves invoke directly with a plain Error, skipping
                // the Success branch.
                val data =
                    response.data.firstOrNull()
                        ?: return GetSingleRemoteMobileDeviceConnection.Result.Error()
                GetSingleRemoteMobileDeviceConnection.Result.Success(
                    data.toDomain("WebRTC"),
                )
            }

            is RMSResult.InsufficientPermissions -> {
                // Only this branch carries a message; the other Error cases are built with none.
                GetSingleRemoteMobileDeviceConnection.Result.Error(
                    message =
                        "You don't have permission to view remote mobile device connections!",
                )
            }

            else -> GetSingleRemoteMobileDeviceConnection.Result.Error()
        }
}
