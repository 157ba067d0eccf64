/*
 * Builds the monitoring settings screen data for one device from the device record fetched through
 * DeviceService. On success, toMonitoringParams turns the record into a list of MonitoringParam
 * entries, and the restriction notices are built next to it from the same record. Dynamic and
 * static monitoring are always offered. Other parameters are added only for online or offline
 * devices whose record reports the feature. Permission failures and other failures map to distinct
 * error responses.
 */
package com.renvozo.rms.composition.features.device.usecase.monitoring

import com.renvozo.features.setdevicemonitoring.DeviceMonitoringRestriction
import com.renvozo.features.setdevicemonitoring.GetDeviceMonitoringParameters
import com.renvozo.features.setdevicemonitoring.MonitoringParam
import com.renvozo.rms.composition.features.device.mapper.DDNS
import com.renvozo.rms.composition.features.device.mapper.hotspot
import com.renvozo.rms.composition.features.device.mapper.hasGPS
import com.renvozo.rms.composition.features.device.mapper.hasIO
import com.renvozo.rms.composition.features.device.mapper.hasL2TP
import com.renvozo.rms.composition.features.device.mapper.hasWiFi
import com.renvozo.rms.features.common.TimeUnit
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.DeviceService
import com.renvozo.rms.services.device.response.DeviceInformationResponse
import com.renvozo.rms.services.device.value.DeviceStatus

/**
 * Stateless apart from the injected service, so each call issues its own fresh getSingleDevice
 * request and nothing is cached between invocations.
 */
class DefaultGetDeviceMonitoringParameters(
    private val service: DeviceService,
) : GetDeviceMonitoringParameters {

    /**
     * Only a Success result yields Content; InsufficientPermissions gets a specific message, and
     * every other RMSResult variant falls into the default Error.
     */
    override suspend operator fun invoke(deviceId: Int): GetDeviceMonitoringParameters.Response {
        return when (val response = service.getSingleDevice(id = deviceId)) {
            is RMSResult.Success -> {
                // The payload is nested twice (response.data.data), and both the params and the
                // restrictions below read that same DeviceInformationResponse.
                val parameters = response.data.data.toMonitoringParams()
                // Order matters to the screen: the activation notice, when present, comes before
                // the firmware notice, so the list holds zero, one or two entries.
                val restrictions = buildList {
                    // A not-activated device gets a heading-only notice with no messages, matching
                    // toMonitoringParams, which offers such devices only dynamic and static
                    // monitoring.
                    if (response.data.data.status == DeviceStatus.NOT_ACTIVATED)
                        add(
                            DeviceMonitoringRestriction(
                                heading = "For not activated devices only setting dynamic and static monitoring is possible. Additional parameters will be available once device connects to the platform.",
                                messages = emptyList(),
                            )
                        )
                    // getFirmwareRestriction returns null when nothing is restricted, so
                    // let(::add) appends only a real notice.
                    getFirmwareRestriction(response.data.data)?.let(::add)
                }
                GetDeviceMonitoringParameters.Response.Content(
                    params = parameters,
                    restrictions = restrictions,
                )
            }

            is RMSResult.InsufficientPermissions -> GetDeviceMonitoringParameters.Response.Error("You don't have permission to view devices!")
            else -> GetDeviceMonitoringParameters.Response.Error()
        }
    }

    /**
     * Collects one message per feature whose restricted flag is exactly true, then wraps them
     * under a single heading; an empty collection becomes null rather than an empty restriction.
     */
    private fun getFirmwareRestriction(info: DeviceInformationResponse): DeviceMonitoringRestriction? {
        return buildList {
            val hotspot = info.hotspot
            // A null hotspot, or a null restricted value, counts as not restricted, so no message
            // is added.
            if (hotspot?.restricted == true)
                add(
                    DeviceMonitoringRestriction.Message(
                        title = "Hotspot monitoring",
                        value = "For RUT3 series devices available starting with firmware version of 07.00 (RUT360) and 07.06 (RUT300) or greater and for TRB series devices (except TRB141, TRB142 and TRB145) starting with firmware version of 07.06 or greater."
                    )
                )
            // Same rule as hotspot: only an explicit restricted == true adds the DDNS message.
            val ddns = info.DDNS
            if (ddns?.restricted == true)
                add(
                    DeviceMonitoringRestriction.Message(
                        title = "DDNS monitoring",
                        value = "For RUT2, RUT3 and RUT9 series devices available starting with firmware version of 07.00 or greater and for RUTX and TRB series devices starting with firmware version of 02.04 or greater.",
                    )
                )
        }.takeIf { it.isNotEmpty() }?.let { messages ->
            DeviceMonitoringRestriction(
                "Some monitoring parameters are only available for devices with recent firmware versions therefore, it is advised to keep your devices up to date. To enable absent monitoring parameters please, update the firmware version according to the list:",
                messages = messages,
            )
        }
    }

    /**
     * Builds the offered parameters in a fixed display order: dynamic, static, then optional
     * hotspot, I/O, GPS, wireless, DDNS and L2TP.
     */
    private fun DeviceInformationResponse.toMonitoringParams(): List<MonitoringParam> {
        val deviceInfo = this
        return buildList {
            // Dynamic and static are added regardless of status, so the result always holds at
            // least these two entries.
            add(dynamic(deviceInfo))
            add(static(deviceInfo))
            // Only ONLINE and OFFLINE devices get optional parameters; any other status, including
            // NOT_ACTIVATED, keeps just the two base entries.
            when (status) {
                DeviceStatus.ONLINE, DeviceStatus.OFFLINE -> {
                    // Requires restricted to be exactly false: a null hotspot or a null flag hides
                    // the parameter. A true flag also hides it and instead yields the firmware
                    // message. A null flag does neither.
                    deviceInfo.hotspot?.takeIf { it.restricted == false }?.let {
                        add(hotspot(deviceInfo))
                    }
                    // The capability checks come from extension functions in the mapper package
                    // and are evaluated only for online or offline devices.
                    if (deviceInfo.hasIO()) add(io(deviceInfo))
                    if (deviceInfo.hasGPS()) add(gps(deviceInfo))
                    if (deviceInfo.hasWiFi()) add(wireless(deviceInfo))
                    // DDNS follows the same exact-false rule as hotspot. A restricted DDNS shows
                    // up only as a firmware message, never as a parameter.
                    deviceInfo.DDNS?.takeIf { it.restricted == false }?.let {
                        add(ddns(deviceInfo))
                    }
                    // L2TP has no restriction flag here; hasL2TP alone decides, and its value
                    // comes from vpnMonitoring.
                    if (deviceInfo.hasL2TP()) add(l2tp(deviceInfo))
                }

                else -> {}
            }
        }
    }

    /**
     * The stored interval is wrapped as seconds and shown in minutes. For example, 300 seconds
     * becomes 5, so initialValue is 5. A stored 0 leaves the toggle disabled and initialValue
     * null, so no preset number appears.
     */
    private fun dynamic(deviceInfo: DeviceInformationResponse) = MonitoringParam(
        key = "dynamic_monitoring",
        title = "Dynamic monitoring",
        explanation = "Dynamic monitoring updates these parameters: SIM State, PIN State, NET State, Signal, Operator, Operator Number, Connection State, Connection Type, RX Count(T/Y), TX Count(Y/Y), Firmware Version, SIM Slot, Device Uptime, Connection Uptime, Mobile IP, Cell ID, MCC, MNC, LAC, RX Day, RX Week ,RX Month, TX Day, TX Week, TX Month, ICCID, WAN State, WAN IP, Temperature.",
        periods = listOf(
            MonitoringParam.Period.MINUTES,
            MonitoringParam.Period.HOURS
        ),
        _initiallySelected = MonitoringParam.Period.MINUTES,
        _enabled = deviceInfo.dynamicMonitoring > 0,
        initialValue = deviceInfo.dynamicMonitoring
            .let(TimeUnit::Seconds)
            .toMinutes()
            .takeIf { it.value > 0 }
            ?.value?.toInt(),
        downloadPerPacket = 430L,
        uploadPerPacket = 1024L,
    )

    /**
     * Same pattern as dynamic, but converted to days and offering DAYS or MONTHS. For example,
     * 86400 seconds gives 1 day. A converted value of 0 yields a null initialValue.
     */
    private fun static(deviceInfo: DeviceInformationResponse) = MonitoringParam(
        key = "static_monitoring",
        title = "Static monitoring",
        explanation = "Static monitoring updates these parameters: IMEI, Model, Manufacturer, Revision, IMSI, Product Code, Batch Number, Hardware Revision.",
        periods = listOf(
            MonitoringParam.Period.DAYS,
            MonitoringParam.Period.MONTHS
        ),
        _initiallySelected = MonitoringParam.Period.DAYS,
        _enabled = deviceInfo.staticMonitoring > 0,
        initialValue = deviceInfo.staticMonitoring
            .let(TimeUnit::Seconds)
            .toDays()
            .takeIf { it.value > 0 }
            ?.value?.toInt(),
        downloadPerPacket = 430L,
        uploadPerPacket = 705,
    )

    /**
     * Enabled state and initial minutes come from hotspotMonitoring. usageVariety marks that data
     * use also depends on the number of hotspot users.
     */
    private fun hotspot(deviceInfo: DeviceInformationResponse) = MonitoringParam(
        key = "hotspot_monitoring",
        title = "Hotspot monitoring",
        explanation = "Hotspot monitoring updates these parameters: Hotspot ID, Hotspot SSID, Hotspot Enabled, IP, Download, Upload, Download Limit, Upload Limit, Hotspot Users, Hotspot Users Pass, Hotspot User Active, Hotspot User Macs, Hotspot User Ips, Hotspot User Start Times, Hotspot User Use Times, Hotspot User Downloads, Hotspot User Uploads.",
        usageVariety = listOf("hotspot users"),
        periods = listOf(
            MonitoringParam.Period.MINUTES,
            MonitoringParam.Period.HOURS
        ),
        _initiallySelected = MonitoringParam.Period.MINUTES,
        _enabled = deviceInfo.hotspotMonitoring > 0,
        initialValue = deviceInfo.hotspotMonitoring
            .let(TimeUnit::Seconds)
            .toMinutes()
            .takeIf { it.value > 0 }
            ?.value?.toInt(),
        downloadPerPacket = 540L,
        uploadPerPacket = 634,
    )

    /**
     * Uses ioMonitoring with the same minutes conversion. Only the per-packet sizes and texts
     * differ from the other minute-based parameters.
     */
    private fun io(deviceInfo: DeviceInformationResponse) = MonitoringParam(
        key = "io_monitoring",
        title = "I/O monitoring",
        explanation = "I/O monitoring updates these parameters: Digital Input, Digital Isolated Input, Analog Input, Digital OC Output, Digital Relay Output, Relay CFG, Output CFG.",
        periods = listOf(
            MonitoringParam.Period.MINUTES,
            MonitoringParam.Period.HOURS
        ),
        _initiallySelected = MonitoringParam.Period.MINUTES,
        _enabled = deviceInfo.ioMonitoring > 0,
        initialValue = deviceInfo.ioMonitoring
            .let(TimeUnit::Seconds)
            .toMinutes()
            .takeIf { it.value > 0 }
            ?.value?.toInt(),
        downloadPerPacket = 430L,
        uploadPerPacket = 586,
    )

    /**
     * Uses gpsMonitoring. Its upload size per packet equals the static parameter's 705.
     */
    private fun gps(deviceInfo: DeviceInformationResponse) = MonitoringParam(
        key = "gps_monitoring",
        title = "GPS monitoring",
        explanation = "GPS monitoring updates these parameters: Latitude, Longitude, FIX, Altitude, Speed, Satellites, Course, Status, Enabled, Accuracy.",
        periods = listOf(
            MonitoringParam.Period.MINUTES,
            MonitoringParam.Period.HOURS
        ),
        _initiallySelected = MonitoringParam.Period.MINUTES,
        _enabled = deviceInfo.gpsMonitoring > 0,
        initialValue = deviceInfo.gpsMonitoring
            .let(TimeUnit::Seconds)
            .toMinutes()
            .takeIf { it.value > 0 }
            ?.value?.toInt(),
        downloadPerPacket = 430L,
        uploadPerPacket = 705,
    )

    /**
     * Uses wirelessMonitoring and shares the 540 and 634 per-packet sizes with hotspot.
     */
    private fun wireless(deviceInfo: DeviceInformationResponse) = MonitoringParam(
        key = "wireless_monitoring",
        title = "Wireless monitoring",
        explanation = "Wireless monitoring updates these parameters: Access point status, SSID, sent/received bytes per session, client count, connected device name, connected device MAC address, connected device IP address.",
        periods = listOf(
            MonitoringParam.Period.MINUTES,
            MonitoringParam.Period.HOURS
        ),
        _initiallySelected = MonitoringParam.Period.MINUTES,
        _enabled = deviceInfo.wirelessMonitoring > 0,
        initialValue = deviceInfo.wirelessMonitoring
            .let(TimeUnit::Seconds)
            .toMinutes()
            .takeIf { it.value > 0 }
            ?.value?.toInt(),
        downloadPerPacket = 540L,
        uploadPerPacket = 634,
    )

    /**
     * Uses ddnsMonitoring. Its usage varies with the amount of DDNS rules, and it is offered only
     * when the DDNS flag is explicitly unrestricted.
     */
    private fun ddns(deviceInfo: DeviceInformationResponse) = MonitoringParam(
        key = "ddns_monitoring",
        title = "DDNS monitoring",
        explanation = "DDNS monitoring updates these parameters: Number of DDNS rules, status of DDNS rules, hostname and IP address of DDNS rules, Time of the last and next update.",
        usageVariety = listOf("amount of DDNS rules"),
        periods = listOf(
            MonitoringParam.Period.MINUTES,
            MonitoringParam.Period.HOURS
        ),
        _initiallySelected = MonitoringParam.Period.MINUTES,
        _enabled = deviceInfo.ddnsMonitoring > 0,
        initialValue = deviceInfo.ddnsMonitoring
            .let(TimeUnit::Seconds)
            .toMinutes()
            .takeIf { it.value > 0 }
            ?.value?.toInt(),
        downloadPerPacket = 253L,
        uploadPerPacket = 437,
    )

    /**
     * Reads vpnMonitoring rather than a field named for L2TP. It shares the 253 and 437 per-packet
     * sizes with DDNS, and its usage varies with the amount of L2TP instances.
     */
    private fun l2tp(deviceInfo: DeviceInformationResponse) = MonitoringParam(
        key = "l2tp_monitoring",
        title = "L2TP monitoring",
        explanation = "L2TP monitoring updates these parameters: Name and type of L2TP instances, state and status of L2TP instances, local IP address of L2TP instances.",
        usageVariety = listOf("amount of L2TP instances"),
        periods = listOf(
            MonitoringParam.Period.MINUTES,
            MonitoringParam.Period.HOURS
        ),
        _initiallySelected = MonitoringParam.Period.MINUTES,
        _enabled = deviceInfo.vpnMonitoring > 0,
        initialValue = deviceInfo.vpnMonitoring
            .let(TimeUnit::Seconds)
            .toMinutes()
            .takeIf { it.value > 0 }
            ?.value?.toInt(),
        downloadPerPacket = 253L,
        uploadPerPacket = 437,
    )
}
