/*
 * Builds one page of devices that a client could be added from for the given hub, by chaining
 * three service calls. Model statistics supply the known models, the hub's DEVICE-type VPN users
 * supply the ids already attached, and a paged device query is then limited to online devices of
 * the allowed models. A failed or unexpected response from either of the first two calls returns a
 * generic error before the device query runs. Each returned device is marked not enabled when its
 * id is already attached to the hub.
 */
package com.renvozo.rms.composition.features.hub.usecase.client

import com.renvozo.features.addhubclient.device.GetRMSDevicesForHubClient
import com.renvozo.features.addhubclient.device.RMSDevice
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.DeviceService
import com.renvozo.rms.services.device.response.DeviceInformationResponse
import com.renvozo.rms.services.device.response.DevicesDataListResponse
import com.renvozo.rms.services.device.statistics.DeviceStatisticsService
import com.renvozo.rms.services.device.statistics.response.DevicesStatisticsDataListResponse
import com.renvozo.rms.services.device.statistics.value.DevicesStatisticsCharts
import com.renvozo.rms.services.device.value.DeviceStatus
import com.renvozo.rms.services.vpn.user.VPNUserService
import com.renvozo.rms.services.vpn.user.builder.GetVPNHubsUsers
import com.renvozo.rms.services.vpn.user.response.VPNHubsUsersDataListResponse

class DefaultGetRMSDevicesForHubClient(
    private val vpnUserService: VPNUserService,
    private val deviceService: DeviceService,
    private val deviceStatisticsService: DeviceStatisticsService
) : GetRMSDevicesForHubClient {

    override suspend fun invoke(
        offset: Int,
        size: Int,
        query: String?,
        hubId: Int
    ): LoadingResult<RMSDevice> {
        // These models are removed from the model filter, so devices of these models are never
        // listed.
        val excludedModels = listOf("TAP100", "TAP200", "TSW202", "TSW212")

        val availableModels = when (val location = deviceStatisticsService.getDevicesStatistics(setOf(DevicesStatisticsCharts.MODEL))) {
            is RMSResult.Success -> {
                when (val result = location.data) {
                    is DevicesStatisticsDataListResponse -> {
                        // Missing model statistics end the call with an error instead of querying
                        // with an empty model filter.
                        val modelStatistics = result.data?.model ?: return LoadingResult.Error()
                        // Only the statistics keys are kept, and they become the model names used
                        // in the device filter.
                        modelStatistics.map { it.key }.toList()
                    }

                    else -> {
                        return LoadingResult.Error()
                    }
                }
            }

            else -> {
                return LoadingResult.Error()
            }
        }

        val alreadyExistingClientsIds = when (val location = vpnUserService.getVPNHubsUsers {
            type(setOf(GetVPNHubsUsers.Type.DEVICE))
            hubIds(setOf(hubId))
        }) {
            is RMSResult.Success -> {
                when (val result = location.data) {
                    is VPNHubsUsersDataListResponse -> {
                        if (result.data == null) {
                            return LoadingResult.Error()
                        }

                        val data = requireNotNull(result.data)
                        // A hub user without an objectId is recorded as -1, so it marks only a
                        // device whose id is -1.
                        data.map { it.objectId ?: -1 }
                    }

                    else -> {
                        return LoadingResult.Error()
                    }
                }
            }

            else -> {
                return LoadingResult.Error()
            }
        }

        return when (val location = deviceService.getAllDevices {
            page {
                this.offset = offset
                limit = size
            }
            // A null or empty query adds no search block, so the page is filtered only by model
            // and status.
            if (!query.isNullOrEmpty()) {
                search {
                    this.query = query
                }
            }
            // For example, statistics keys TRB140 and TAP100 give the filter {TRB140}.
            models(availableModels.filterNot { it in excludedModels }.toSet())
            statusList(setOf(DeviceStatus.ONLINE))
        }) {
            is RMSResult.Success -> {
                when (val result = location.data) {
                    is DevicesDataListResponse -> {
                        // An empty page returns Empty, so no total is reported for it.
                        if (result.data.isEmpty()) {
                            return LoadingResult.Empty
                        }

                        // A missing meta gives a total of 0, and each device is checked against
                        // the attached ids by a linear search of that list.
                        LoadingResult.Data(
                            data = result.data.map { response -> response.toDomain(alreadyExistingClientsIds.contains(response.id)) },
                            total = result.meta?.total ?: 0
                        )
                    }

                    else -> {
                        LoadingResult.Error()
                    }
                }
            }

            is RMSResult.InsufficientPermissions -> {
                // Only the device query turns a permission failure into a specific reason; the
                // first two calls return a plain error.
                LoadingResult.Error(Reason.InsufficientPermissions("You don't have permission to view devices!"))
            }

            else -> {
                LoadingResult.Error()
            }
        }
    }

    /**
     * A missing name, model or serial is shown as "-", and enabled is the inverse of alreadyAdded.
     */
    private fun DeviceInformationResponse.toDomain(alreadyAdded: Boolean): RMSDevice {
        return RMSDevice(
            id = id,
            online = status == DeviceStatus.ONLINE,
            name = name ?: "-",
            model = model ?: "-",
            serial = serial ?: "-",
            enabled = alreadyAdded.not()
        )
    }
}
