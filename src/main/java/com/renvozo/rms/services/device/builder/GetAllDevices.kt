package com.renvozo.rms.services.device.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.device.value.AuthenticationStatus
import com.renvozo.rms.services.device.value.CreditStatus
import com.renvozo.rms.services.device.value.DeviceConnectionType
import com.renvozo.rms.services.device.value.DeviceInformationUpdated
import com.renvozo.rms.services.device.value.DeviceNetworkState
import com.renvozo.rms.services.device.value.DeviceSignal
import com.renvozo.rms.services.device.value.DeviceStatus
import com.renvozo.rms.services.device.value.DeviceTask
import com.renvozo.rms.services.device.value.DeviceWanState
import com.renvozo.rms.services.device.value.L2TPInstancesState

/**
 * Every page, search and filter call adds to the same params, which are sent as the query string
 * of GET devices.
 */
class GetAllDevices internal constructor() : RMSRequest, Pageable<GetAllDevices>, Searchable<GetAllDevices> {

    private var params = QueryParams()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "devices",
            queryParams = params
        )
    }

    override fun page(pageBuilder: PageBuilder.() -> Unit): GetAllDevices = apply {
        params += PageBuilder().apply(pageBuilder).build()
    }

    override fun search(searchBuilder: SearchBuilder.() -> Unit): GetAllDevices = apply {
        params += SearchBuilder().apply(searchBuilder).build()
    }

    fun ids(value: Set<Int>) = apply { params.put(DevicesQueryValue.Ids(value)) }
    fun companyIds(value: Set<Int>) = apply { params.put(DevicesQueryValue.CompanyIds(value)) }
    fun tagIds(value: Set<Int>) = apply { params.put(DevicesQueryValue.TagIds(value)) }
    fun statusList(value: Set<DeviceStatus>) = apply { params.put(DevicesQueryValue.StatusList(value)) }
    fun models(value: Set<String>) = apply { params.put(DevicesQueryValue.Models(value)) }
    fun firmwares(value: Set<String>) = apply { params.put(DevicesQueryValue.Firmwares(value)) }
    fun mqtt(value: Boolean) = apply { params.put(DevicesQueryValue.MQTT(value)) }
    fun authenticationStatusList(value: Set<AuthenticationStatus>) = apply { params.put(DevicesQueryValue.AuthenticationStatusList(value)) }
    internal fun l2tpInstancesState(value: Set<L2TPInstancesState>) = apply { params.put(DevicesQueryValue.VPNMonitoringInstancesState(value)) }
    internal fun wanStates(value: Set<DeviceWanState>) = apply { params.put(DevicesQueryValue.WanStates(value)) }
    fun lastUpdated(value: Set<DeviceInformationUpdated>) = apply { params.put(DevicesQueryValue.InformationUpdated(value)) }
    fun connectionTypes(value: Set<DeviceConnectionType>) = apply { params.put(DevicesQueryValue.ConnectionTypes(value)) }
    fun connectionTypes2(value: Set<DeviceConnectionType>) = apply { params.put(DevicesQueryValue.ConnectionTypes2(value)) }
    fun networkState(value: Set<DeviceNetworkState>) = apply { params.put(DevicesQueryValue.NetworkStates(value)) }
    fun networkState2(value: Set<DeviceNetworkState>) = apply { params.put(DevicesQueryValue.NetworkStates2(value)) }
    fun operators(value: Set<String>) = apply { params.put(DevicesQueryValue.Operators(value)) }
    fun operators2(value: Set<String>) = apply { params.put(DevicesQueryValue.Operators2(value)) }
    fun signals(value: Set<DeviceSignal>) = apply { params.put(DevicesQueryValue.Signals(value)) }
    fun signals2(value: Set<DeviceSignal>) = apply { params.put(DevicesQueryValue.Signals2(value)) }
    fun modemFirmwares(value: Set<String>) = apply { params.put(DevicesQueryValue.ModemFirmwares(value)) }
    fun modemFirmwares2(value: Set<String>) = apply { params.put(DevicesQueryValue.ModemFirmwares2(value)) }
    fun modemManufacturers(value: Set<String>) = apply { params.put(DevicesQueryValue.ModemManufacturers(value)) }
    fun modemManufacturers2(value: Set<String>) = apply { params.put(DevicesQueryValue.ModemManufacturers2(value)) }
    fun modemModels(value: Set<String>) = apply { params.put(DevicesQueryValue.ModemModels(value)) }
    fun modemModels2(value: Set<String>) = apply { params.put(DevicesQueryValue.ModemModels2(value)) }
    fun tasks(value: Set<DeviceTask>) = apply { params.put(DevicesQueryValue.Tasks(value)) }
    fun creditStatuses(value: Set<CreditStatus>) = apply { params.put(DevicesQueryValue.CreditStatuses(value)) }
}
