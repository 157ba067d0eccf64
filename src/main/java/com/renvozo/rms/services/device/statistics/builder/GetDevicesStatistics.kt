/*
 * Builds the GET request for "devices/statistics", gathering query parameters in one shared params
 * object before the request is sent. The constructor stores the requested charts first; search and
 * the filter methods then add more parameters, each returning this request so calls can be
 * chained. DeviceStatisticsService creates the request, runs the caller's builder lambda on it,
 * and passes it to the HTTP client. Every filter has to be set before build() is called, because
 * build() reads params only at that point.
 */
package com.renvozo.rms.services.device.statistics.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.device.statistics.value.DevicesStatisticsCharts
import com.renvozo.rms.services.device.statistics.value.DevicesStatisticsQueryValue
import com.renvozo.rms.services.device.value.DeviceConnectionType
import com.renvozo.rms.services.device.value.DeviceInformationUpdated
import com.renvozo.rms.services.device.value.DeviceMonitoringUptime
import com.renvozo.rms.services.device.value.DeviceNetworkState
import com.renvozo.rms.services.device.value.DeviceSignal
import com.renvozo.rms.services.device.value.DeviceStatus
import com.renvozo.rms.services.device.value.DeviceTask
import com.renvozo.rms.services.device.value.DeviceWanState

/**
 * Get devices statistics
 * @param charts charts to get
 */
class GetDevicesStatistics internal constructor(
    charts: Set<DevicesStatisticsCharts>,
) : RMSRequest,
    Searchable<GetDevicesStatistics> {

    /**
     * Holds every query parameter for the request; each filter method and search write into it,
     * and build() reads it.
     */
    private var params: QueryParams = QueryParams()

    init {
        // Adds the charts parameter at construction, so every request built from this object
        // carries it, even when the caller adds no filters.
        params.put(DevicesStatisticsQueryValue.Charts(charts))
    }

    /**
     * Reads params as they stand when called, so the request includes only filters added before
     * this call.
     */
    override fun build() = HttpRequestRefactored(
        method = HttpMethod.GET,
        path = "devices/statistics",
        queryParams = params
    )

    /** Search devices */
    override fun search(searchBuilder: SearchBuilder.() -> Unit) = apply {
        // Runs the caller's lambda on a new SearchBuilder, builds its parameters, and merges them
        // into this request's params.
        params += SearchBuilder().apply(searchBuilder).build()
    }

    /** Device model */
    fun model(value: String) = apply { params.put(DevicesStatisticsQueryValue.Model(value)) }
    /** Device firmware */
    fun firmware(value: String) = apply { params.put(DevicesStatisticsQueryValue.Firmware(value)) }
    /** Device signal */
    fun signal(value: DeviceSignal) = apply { params.put(DevicesStatisticsQueryValue.Signal(value)) }
    /** Device status */
    fun status(value: DeviceStatus) = apply { params.put(DevicesStatisticsQueryValue.Status(value)) }
    /** Device WAN state */
    fun wanState(value: DeviceWanState) = apply { params.put(DevicesStatisticsQueryValue.WanState(value)) }
    /** Device network state */
    fun networkState(value: DeviceNetworkState) = apply { params.put(DevicesStatisticsQueryValue.NetworkState(value)) }
    /** Device information updated */
    fun informationUpdated(value: DeviceInformationUpdated) = apply { params.put(DevicesStatisticsQueryValue.InformationUpdated(value)) }
    /** Device monitoring uptime */
    fun monitoringUptime(value: DeviceMonitoringUptime) = apply { params.put(DevicesStatisticsQueryValue.MonitoringUptime(value)) }
    /** Device operator */
    fun operator(value: String) = apply { params.put(DevicesStatisticsQueryValue.Operator(value)) }
    /** Device modem manufacturer */
    fun modemManufacturer(value: String) = apply { params.put(DevicesStatisticsQueryValue.ModemManufacturer(value)) }
    /** Device modem model */
    fun modemModel(value: String) = apply { params.put(DevicesStatisticsQueryValue.ModemModel(value)) }
    /** Device modem firmware */
    fun modemFirmware(value: String) = apply { params.put(DevicesStatisticsQueryValue.ModemFirmware(value)) }
    /** Device task */
    fun task(value: DeviceTask) = apply { params.put(DevicesStatisticsQueryValue.Task(value)) }
    /** Device connection type */
    fun connectionType(value: DeviceConnectionType) = apply { params.put(DevicesStatisticsQueryValue.ConnectionType(value)) }
}
