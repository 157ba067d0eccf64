/*
 * Fetches one device's system information through DeviceService and turns it into the display
 * model passed to the completion callback. The service's onResponse callback handles success and
 * response errors, and its onError callback handles failures such as missing permissions. A
 * completed response becomes CPU, RAM and flash progress charts and a list of ports marked active
 * or inactive. getVisualBytes builds the "used / total" caption for the RAM and flash charts.
 * Results reach the caller only through completion, never as a return value.
 */
package com.renvozo.rms.composition.features.device.usecase

import com.renvozo.features.devicedetails.DeviceSystemInformation
import com.renvozo.features.devicedetails.GetDeviceSystemInformation
import com.renvozo.features.devicedetails.ProgressChart
import com.renvozo.rms.services.device.DeviceService
import com.renvozo.rms.services.device.response.DevicePort
import com.renvozo.rms.services.device.response.DeviceSystemInformationResponse
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.utils.ByteFormatter
import com.renvozo.utils.Bytes
import com.renvozo.utils.DecimalFormatter

class DefaultGetDeviceSystemInformationUseCase(
    private val deviceService: DeviceService
) : GetDeviceSystemInformation {

    /**
     * Shared formatter instances: decimalFormatter writes the CPU caption and the used figure, and
     * byteFormatter picks the unit in getVisualBytes.
     */
    private val byteFormatter = ByteFormatter.shared
    private val decimalFormatter = DecimalFormatter.shared

    override suspend fun invoke(
        deviceId: Int,
        completion: (GetDeviceSystemInformation.Response) -> Unit
    ) {
        // Response kinds other than Error and Completed match neither branch below, so completion
        // is not called for them.
        deviceService.getDeviceSystemInformation(
            id = deviceId,
            onResponse = { getDeviceSystemInformationResponse ->
                if (getDeviceSystemInformationResponse is RMSSocketResponse.Error) {
                    completion(GetDeviceSystemInformation.Response.Error)
                } else if (getDeviceSystemInformationResponse is RMSSocketResponse.Completed<DeviceSystemInformationResponse>) {
                    // CPU is on a fixed 0–100 scale, and its caption is the usage at two decimals
                    // plus " %".
                    completion(
                        GetDeviceSystemInformation.Response.Success(
                            information = DeviceSystemInformation(
                                charts = DeviceSystemInformation.Charts(
                                    cpu = ProgressChart(
                                        type = ProgressChart.Type.CPU,
                                        value = getDeviceSystemInformationResponse.content.cpuUsage,
                                        maxValue = 100.00,
                                        visual = decimalFormatter.format(
                                            d = getDeviceSystemInformationResponse.content.cpuUsage,
                                            precision = 2
                                        ) + " %"
                                    ),
                                    ram = ProgressChart(
                                        type = ProgressChart.Type.RAM,
                                        value = (getDeviceSystemInformationResponse.content.ramTotal - getDeviceSystemInformationResponse.content.ramFree).toDouble(),
                                        maxValue = getDeviceSystemInformationResponse.content.ramTotal.toDouble(),
                                        visual = getVisualBytes(
                                            value = (getDeviceSystemInformationResponse.content.ramTotal - getDeviceSystemInformationResponse.content.ramFree).toDouble(),
                                            totalValue = getDeviceSystemInformationResponse.content.ramTotal.toDouble()
                                        )
                                    ),
                                    flash = ProgressChart(
                                        type = ProgressChart.Type.FLASH,
                                        value = getDeviceSystemInformationResponse.content.flashUsedInKilobytes * 1000.0,
                                        maxValue = getDeviceSystemInformationResponse.content.flashTotalInKilobytes * 1000.0,
                                        visual = getVisualBytes(
                                            value = getDeviceSystemInformationResponse.content.flashUsedInKilobytes * 1000.0,
                                            totalValue = getDeviceSystemInformationResponse.content.flashTotalInKilobytes * 1000.0
                                        )
                                    )
                                ),
                                ports = getDeviceSystemInformationResponse.content.ports.map { port ->
                                    val speeds = port.speed
                                    // Used RAM is total minus free, so a total of 256 with 64 free
                                    // gives a chart value of 192 out of 256.
                                    val mode = port.mode
                                    // LAN and SFP ports show their port number and WAN does not,
                                    // so "LAN 2", "WAN" and "SFP 1"; any other type shows only the
                                    // bare number.
                                    val name = when (port.type) {
                                        DevicePort.Type.LAN -> "LAN ${port.portNumber}"
                                        DevicePort.Type.WAN -> "WAN"
                                        DevicePort.Type.SFP -> "SFP ${port.portNumber}"
                                        else -> port.portNumber.toString()
                                    }
                                    // A port counts as gigabit only when its speed text contains
                                    // "1000Mb/s"; a null speed gives false.
                                    val isGbit = speeds?.contains("1000Mb/s") ?: false

                                    // Active needs the active flag and both speed and mode
                                    // present, so an active port with no speed or mode is still
                                    // shown as Inactive, with only its name.
                                    if (port.active && speeds != null && mode != null) {
                                        DeviceSystemInformation.Port.Active(name, mode, speeds, isGbit)
                                    } else {
                                        DeviceSystemInformation.Port.Inactive(name)
                                    }
                                }
                            )
                        )
                    )
                }
            },
            onError = {
                if (it is RMSSocketError.InsufficientPermissions) {
                    // Only a permission error gets a message; every other service error becomes a
                    // plain Error.
                    completion(
                        GetDeviceSystemInformation.Response.InsufficientPermissions(
                            message = "You don't have permission to view devices!"
                        )
                    )
                } else {
                    completion(GetDeviceSystemInformation.Response.Error)
                }
            }
        )
    }

    /**
     * The unit is picked from the total, and the used amount is written as a bare two-decimal
     * number in that same unit. The total's own formatted text follows " / ". Flash values arrive
     * as kilobytes times 1000.0, so 2048 KB becomes 2,048,000, which fits the decimal count style
     * used here.
     */
    private fun getVisualBytes(
        value: Double,
        totalValue: Double
    ): String {
        val style = ByteFormatter.CountStyle.DECIMAL
        val bytes = Bytes(value = totalValue, countStyle = style)
        val unit = byteFormatter.units(bytes = bytes, style = style)
        val current = byteFormatter.formatted(
            bytes = Bytes(value = value, countStyle = style),
            style = style,
            unit = unit
        )
        return decimalFormatter.format(d = current, precision = 2) + " / " + Bytes(
            value = totalValue,
            countStyle = style
        ).formatted()
    }
}
