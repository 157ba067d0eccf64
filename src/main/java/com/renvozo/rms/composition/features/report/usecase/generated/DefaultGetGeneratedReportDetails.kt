/*
 * Builds the detail view for a single generated report by fetching it from the report service and
 * turning the raw response into a list of display sections. `invoke` checks the service result
 * first, then runs each section builder in a fixed order and keeps only the sections that return
 * non-null. Each builder reads its own part of the response and returns null when that part is
 * missing or incomplete. Shared private helpers turn raw numbers into display text: bytes into
 * scaled units, tenths of a degree into Celsius, signal values into dBm, and device MACs into a
 * parenthesised suffix.
 */
package com.renvozo.rms.composition.features.report.usecase.generated

import com.renvozo.features.generated_report_details.GeneratedReportDetails
import com.renvozo.features.generated_report_details.GetGeneratedReportDetails
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.report.generated.GeneratedReportService
import com.renvozo.rms.services.report.generated.response.single.SingleGeneratedReportResponse
import com.renvozo.rms.services.report.value.ReportApplyFor
import com.renvozo.rms.services.report.value.ReportPeriod
import com.renvozo.rms.services.report.value.ReportType
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.DecimalFormatter
import com.renvozo.utils.SecondsFormatter

/**
 * Stateless apart from the injected service and the shared formatter instances, so every call to
 * `invoke` works only on the response it fetched.
 */
internal class DefaultGetGeneratedReportDetails(
    private val generatedReportService: GeneratedReportService
) : GetGeneratedReportDetails {

    /**
     * Shared singletons are reused here instead of being created for each call, and every builder
     * below formats through these three fields.
     */
    private val formatter = DateTimeFormatter.shared
    private val decimalFormatter = DecimalFormatter.shared
    private val secondsFormatter = SecondsFormatter.shared

    /**
     * Returns NoInformation when the server sent a message or when no section could be built,
     * Success with the sections in a fixed order, and Error for any failed service result.
     */
    override suspend fun invoke(generatedReportId: Int): GetGeneratedReportDetails.Response {
        val result = generatedReportService.getSingleGeneratedReport(
            id = generatedReportId
        )

        if (result is RMSResult.Success) {
            // The service result wraps a payload that itself has a `data` field, so the report
            // body sits two levels down.
            val data = result.data.data
            // A non-null `response` field short-circuits all section building, and its value is
            // passed to NoInformation as the message.
            if (data.response != null) return GetGeneratedReportDetails.Response.NoInformation(data.response)

            // The order of the calls below sets the order of the sections on screen, and a builder
            // that returns null simply leaves its section out.
            val reportData = mutableListOf<GeneratedReportDetails>()

            generalInfo(response = data)?.let {
                reportData.add(it)
            }

            signal(response = data)?.let {
                reportData.add(it)
            }

            temperature(response = data)?.let {
                reportData.add(it)
            }

            dataUsage(response = data)?.let {
                reportData.add(it)
            }

            connectionUptime(response = data)?.let {
                reportData.add(it)
            }

            connectionDowntime(response = data)?.let {
                reportData.add(it)
            }

            deviceUptime(response = data)?.let {
                reportData.add(it)
            }

            deviceDowntime(response = data)?.let {
                reportData.add(it)
            }

            operators(response = data)?.let {
                reportData.add(it)
            }

            connectionTypes(response = data)?.let {
                reportData.add(it)
            }

            devices(response = data)?.let {
                reportData.add(it)
            }

            // Reached when every builder returned null, for example when a report has no params,
            // no aggregate block and empty lists; NoInformation is then built without a message.
            if (reportData.isEmpty()) {
                return GetGeneratedReportDetails.Response.NoInformation()
            }

            return GetGeneratedReportDetails.Response.Success(
                information = reportData
            )
        } else if (result is RMSResult.InsufficientPermissions) {
            // Permission failures get their own message, while every other non-success result
            // falls through to a generic Error.
            return GetGeneratedReportDetails.Response.Error(
                message = "Ypu don't have permission to view reports!"
            )
        } else {
            return GetGeneratedReportDetails.Response.Error()
        }
    }

    /**
     * Returns null when the response has no `params`, which also removes the general section from
     * the list built in `invoke`.
     */
    private fun generalInfo(response: SingleGeneratedReportResponse): GeneratedReportDetails.GeneralInfo? {
        return response.params?.let { params ->
            val fromDate = formatter.stringUTC0(
                timestamp = params.startDate,
                pattern = DateTimeFormatter.rmsFormat
            )
            // Both ends of the report period are rendered in UTC+0 with the shared RMS pattern and
            // joined as "from - to" for the generation date field.
            val toDate = formatter.stringUTC0(
                timestamp = params.endDate,
                pattern = DateTimeFormatter.rmsFormat
            )

            // An empty description or report name is shown as "-" so the field is never blank.
            GeneratedReportDetails.GeneralInfo(
                description = params.reportDescription.ifEmpty { "-" },
                appliedTo = when (params.reportAppliedFor) {
                    // These `when` mappings copy the service enums onto the feature enums one to
                    // one; a new value in a service enum will stop this from compiling until a
                    // branch is added.
                    ReportApplyFor.DEVICE -> GeneratedReportDetails.GeneralInfo.AppliedTo.DEVICE
                    ReportApplyFor.COMPANY -> GeneratedReportDetails.GeneralInfo.AppliedTo.COMPANY
                    ReportApplyFor.TAG -> GeneratedReportDetails.GeneralInfo.AppliedTo.TAG
                },
                type = when (params.reportType) {
                    ReportType.SINGLE -> GeneratedReportDetails.GeneralInfo.Type.SINGLE
                    ReportType.PERIODIC -> GeneratedReportDetails.GeneralInfo.Type.PERIODIC
                },
                period = when (params.periodType) {
                    ReportPeriod.DAY -> GeneratedReportDetails.GeneralInfo.Period.DAY
                    ReportPeriod.WEEK -> GeneratedReportDetails.GeneralInfo.Period.WEEK
                    ReportPeriod.MONTH -> GeneratedReportDetails.GeneralInfo.Period.MONTH
                    ReportPeriod.CUSTOM -> GeneratedReportDetails.GeneralInfo.Period.CUSTOM
                },
                reportName = params.reportName.ifEmpty { "-" },
                reportGenerationDateUTC0 = "$fromDate - $toDate"
            )
        }
    }

    /**
     * The section is built only when minimum, maximum and average are all present; if any one is
     * missing, including when `all` is null, the whole signal section is dropped.
     */
    private fun signal(response: SingleGeneratedReportResponse): GeneratedReportDetails.Params? {
        // Minimum and maximum carry the MAC of the device that reported them, so -90 from a device
        // with MAC X becomes "-90 dBm (X)", or just "-90 dBm" when the MAC is "-" or null.
        val minSignal = response.all?.minSignal?.let {
            buildString {
                append(getSignal(signal = it.value))
                getMACIfExists(mac = it.mac)?.let { macHuman ->
                    append(" $macHuman")
                }
            }
        }
        val maxSignal = response.all?.maxSignal?.let {
            buildString {
                append(getSignal(signal = it.value))
                getMACIfExists(mac = it.mac)?.let { macHuman ->
                    append(" $macHuman")
                }
            }
        }
        // Only the signal average gets the "calculated from selected devices" note; the other
        // averages below are shown as bare values.
        val avgSignal = response.all?.averageValues?.signal?.let {
            val signalValue = getSignal(signal = it)
            val calculated = "(Calculated from selected devices)"
            "$signalValue $calculated"
        }

        return if (minSignal != null && maxSignal != null && avgSignal != null) {
            GeneratedReportDetails.Params(
                minimum = minSignal,
                maximum = maxSignal,
                average = avgSignal,
                type = GeneratedReportDetails.Params.Type.SIGNAL
            )
        } else {
            null
        }
    }

    /**
     * Same all-or-nothing rule as the signal section, with values in tenths of a degree converted
     * by `getTemperature`.
     */
    private fun temperature(response: SingleGeneratedReportResponse): GeneratedReportDetails.Params? {
        val minTemperature = response.all?.minTemperature?.let {
            buildString {
                append(getTemperature(temperature = it.value))
                getMACIfExists(mac = it.mac)?.let { macHuman ->
                    append(" $macHuman")
                }
            }
        }
        val maxTemperature = response.all?.maxTemperature?.let {
            buildString {
                append(getTemperature(temperature = it.value))
                getMACIfExists(mac = it.mac)?.let { macHuman ->
                    append(" $macHuman")
                }
            }
        }
        // The average has no device of its own, so it gets no MAC suffix.
        val avgTemperature = response.all?.averageValues?.temperature?.let {
            getTemperature(temperature = it)
        }

        return if (minTemperature != null && maxTemperature != null && avgTemperature != null) {
            GeneratedReportDetails.Params(
                minimum = minTemperature,
                maximum = maxTemperature,
                average = avgTemperature,
                type = GeneratedReportDetails.Params.Type.TEMPERATURE
            )
        } else {
            null
        }
    }

    /**
     * Unlike the min, max and average sections, data usage depends only on the presence of
     * `mobileData`, and its three totals are scaled by `getFormattedBytes`.
     */
    private fun dataUsage(response: SingleGeneratedReportResponse): GeneratedReportDetails.DataUsage? {
        return response.all?.mobileData?.let {
            GeneratedReportDetails.DataUsage(
                total = getFormattedBytes(value = it.dataTotal),
                sent = getFormattedBytes(value = it.dataSent),
                received = getFormattedBytes(value = it.dataReceived)
            )
        }
    }

    /**
     * Durations arrive as seconds and are rendered by the shared seconds formatter, and the
     * section again needs all three values to appear.
     */
    private fun connectionUptime(response: SingleGeneratedReportResponse): GeneratedReportDetails.Params? {
        val minConnectionUptime = response.all?.minConnectionUptime?.let {
            buildString {
                append(secondsFormatter.format(seconds = it.value))
                getMACIfExists(mac = it.mac)?.let { macHuman ->
                    append(" $macHuman")
                }
            }
        }
        val maxConnectionUptime = response.all?.maxConnectionUptime?.let {
            buildString {
                append(secondsFormatter.format(seconds = it.value))
                getMACIfExists(mac = it.mac)?.let { macHuman ->
                    append(" $macHuman")
                }
            }
        }
        val avgConnectionUptime = response.all?.averageValues?.connectionUptime?.let {
            secondsFormatter.format(seconds = it)
        }

        return if (minConnectionUptime != null && maxConnectionUptime != null && avgConnectionUptime != null) {
            GeneratedReportDetails.Params(
                minimum = minConnectionUptime,
                maximum = maxConnectionUptime,
                average = avgConnectionUptime,
                type = GeneratedReportDetails.Params.Type.CONNECTION_UPTIME
            )
        } else {
            null
        }
    }

    /**
     * Mirrors `connectionUptime` but reads the downtime fields.
     */
    private fun connectionDowntime(response: SingleGeneratedReportResponse): GeneratedReportDetails.Params? {
        val minConnectionDowntime = response.all?.minConnectionDowntime?.let {
            buildString {
                append(secondsFormatter.format(seconds = it.value))
                getMACIfExists(mac = it.mac)?.let { macHuman ->
                    append(" $macHuman")
                }
            }
        }
        val maxConnectionDowntime = response.all?.maxConnectionDowntime?.let {
            buildString {
                append(secondsFormatter.format(seconds = it.value))
                getMACIfExists(mac = it.mac)?.let { macHuman ->
                    append(" $macHuman")
                }
            }
        }
        val avgConnectionDowntime = response.all?.averageValues?.connectionDowntime?.let {
            secondsFormatter.format(seconds = it)
        }

        return if (minConnectionDowntime != null && maxConnectionDowntime != null && avgConnectionDowntime != null) {
            GeneratedReportDetails.Params(
                minimum = minConnectionDowntime,
                maximum = maxConnectionDowntime,
                average = avgConnectionDowntime,
                type = GeneratedReportDetails.Params.Type.CONNECTION_DOWNTIME
            )
        } else {
            null
        }
    }

    /**
     * The device section reads the router uptime fields of the response and labels them as device
     * uptime.
     */
    private fun deviceUptime(response: SingleGeneratedReportResponse): GeneratedReportDetails.Params? {
        val minDeviceUptime = response.all?.minRouterUptime?.let {
            buildString {
                append(secondsFormatter.format(seconds = it.value))
                getMACIfExists(mac = it.mac)?.let { macHuman ->
                    append(" $macHuman")
                }
            }
        }
        val maxDeviceUptime = response.all?.maxRouterUptime?.let {
            buildString {
                append(secondsFormatter.format(seconds = it.value))
                getMACIfExists(mac = it.mac)?.let { macHuman ->
                    append(" $macHuman")
                }
            }
        }
        val avgDeviceUptime = response.all?.averageValues?.routerUptime?.let {
            secondsFormatter.format(seconds = it)
        }

        return if (minDeviceUptime != null && maxDeviceUptime != null && avgDeviceUptime != null) {
            GeneratedReportDetails.Params(
                minimum = minDeviceUptime,
                maximum = maxDeviceUptime,
                average = avgDeviceUptime,
                type = GeneratedReportDetails.Params.Type.DEVICE_UPTIME
            )
        } else {
            null
        }
    }

    /**
     * Mirrors `deviceUptime` but reads the router downtime fields.
     */
    private fun deviceDowntime(response: SingleGeneratedReportResponse): GeneratedReportDetails.Params? {
        val minDeviceDowntime = response.all?.minRouterDowntime?.let {
            buildString {
                append(secondsFormatter.format(seconds = it.value))
                getMACIfExists(mac = it.mac)?.let { macHuman ->
                    append(" $macHuman")
                }
            }
        }
        val maxDeviceDowntime = response.all?.maxRouterDowntime?.let {
            buildString {
                append(secondsFormatter.format(seconds = it.value))
                getMACIfExists(mac = it.mac)?.let { macHuman ->
                    append(" $macHuman")
                }
            }
        }
        val avgDeviceDowntime = response.all?.averageValues?.routerDowntime?.let {
            secondsFormatter.format(seconds = it)
        }

        return if (minDeviceDowntime != null && maxDeviceDowntime != null && avgDeviceDowntime != null) {
            GeneratedReportDetails.Params(
                minimum = minDeviceDowntime,
                maximum = maxDeviceDowntime,
                average = avgDeviceDowntime,
                type = GeneratedReportDetails.Params.Type.DEVICE_DOWNTIME
            )
        } else {
            null
        }
    }

    /**
     * Both a null list and an empty list drop the section, so an operators section always has at
     * least one entry.
     */
    private fun operators(response: SingleGeneratedReportResponse): GeneratedReportDetails.Stats? {
        val operatorStats = response.operatorStats ?: return null

        if (operatorStats.isEmpty()) return null
        return GeneratedReportDetails.Stats(
            list = operatorStats.map {
                // Each share is formatted to two decimal places by the shared decimal formatter
                // and given a "%" suffix.
                GeneratedReportDetails.Stats.Value(
                    title = it.name,
                    value = "${decimalFormatter.format(d = it.value, precision = 2)}%"
                )
            },
            type = GeneratedReportDetails.Stats.Type.OPERATORS
        )
    }

    /**
     * Same rules as `operators`, applied to the connection type shares.
     */
    private fun connectionTypes(response: SingleGeneratedReportResponse): GeneratedReportDetails.Stats? {
        val connectionTypeStats = response.connectionTypeStats ?: return null

        if (connectionTypeStats.isEmpty()) return null

        return GeneratedReportDetails.Stats(
            list = connectionTypeStats.map {
                GeneratedReportDetails.Stats.Value(
                    title = it.name,
                    value = "${decimalFormatter.format(d = it.value, precision = 2)}%"
                )
            },
            type = GeneratedReportDetails.Stats.Type.CONNECTION_TYPE
        )
    }

    /**
     * Null or empty device lists produce no section; each device is mapped to one display row.
     */
    private fun devices(response: SingleGeneratedReportResponse): GeneratedReportDetails.Devices? {
        val devices = response.devices ?: return null
        if (devices.isEmpty()) return null

        return GeneratedReportDetails.Devices(
            list = devices.map {
                // Fields with a second variant (operator, connection type, temperatures,
                // connection times, signal) show "first / second" when the second value exists,
                // for example operators "A" and "B" give "A / B". Device and connection times that
                // are null are formatted as 0 seconds.
                GeneratedReportDetails.Devices.Device(
                    id = it.routerId,
                    name = it.name,
                    mac = it.mac,
                    serial = it.serialNumber,
                    sent = getFormattedBytes(value = it.dataSent),
                    received = getFormattedBytes(value = it.dataReceived),
                    operator = "${it.operator}" + (it.operator2?.let { operator2 -> " / $operator2" }
                        ?: ""),
                    connectionType = "${it.connectionType}" + (it.connectionType2?.let { connectionType2 -> " / $connectionType2" }
                        ?: ""),
                    temperature = GeneratedReportDetails.Devices.Device.Temperature(
                        max = getTemperature(temperature = it.maxTemperature) + (it.maxTemperature2?.let { max2 -> " / ${getTemperature(temperature = max2)}" }
                            ?: ""),
                        min = getTemperature(temperature = it.minTemperature) + (it.minTemperature2?.let { min2 -> " / ${getTemperature(temperature = min2)}" }
                            ?: ""),
                    ),
                    deviceUptime = secondsFormatter.format(seconds = it.routerUptime ?: 0L),
                    deviceDowntime = secondsFormatter.format(seconds = it.routerDowntime ?: 0L),
                    connectionUptime = secondsFormatter.format(seconds = it.connectionUptime ?: 0L) + (it.connectionUptime2?.let { connectionUptime2 ->
                        " / ${
                            secondsFormatter.format(
                                seconds = connectionUptime2
                            )
                        }"
                    }
                        ?: ""),
                    connectionDowntime = secondsFormatter.format(it.connectionDowntime ?: 0L) + (it.connectionDowntime2?.let { connectionDowntime2 ->
                        " / ${
                            secondsFormatter.format(
                                seconds = connectionDowntime2
                            )
                        }"
                    }
                        ?: ""),
                    signal = GeneratedReportDetails.Devices.Device.Signal(
                        max = getSignal(signal = it.maxSignalStrength) + (it.maxSignalStrength2?.let { max2 -> " / ${getSignal(signal = max2)}" }
                            ?: ""),
                        min = getSignal(signal = it.minSignalStrength) + (it.minSignalStrength2?.let { min2 -> " / ${getSignal(signal = min2)}" }
                            ?: ""),
                    )
                )
            }
        )
    }

    /**
     * A MAC of "-" is treated as having no device and yields null, so no suffix is added; any
     * other value, such as "M", becomes "(M)".
     */
    private fun getMACIfExists(mac: String?): String? {
        return mac?.let { if (it == "-") null else "($it)" }
    }

    /**
     * The value is shown as it is with a dBm unit, for example -75 gives "-75 dBm".
     */
    private fun getSignal(signal: Long): String {
        return "$signal dBm"
    }

    /**
     * Scales by powers of 1024 and formats to two decimals, for example 1536 bytes gives 1.5 in KB
     * and 3145728 gives 3 in MB.
     */
    private fun getFormattedBytes(value: Long): String {
        // The last unit is the upper bound, so values at or above 1024 of it are left unscaled in
        // that unit rather than going past the array.
        val units = arrayOf("Bytes", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB")
        var size = value.toDouble()
        var unitIndex = 0

        // Keep dividing until size is less than 1024 or we run out of units
        while (size >= 1024 && unitIndex < units.size - 1) {
            // Division happens in Double, so values that are not exact multiples of 1024 keep
            // their fraction for the formatter.
            size /= 1024
            unitIndex++
        }

        return "${decimalFormatter.format(d = size, precision = 2)} ${units[unitIndex]}"
    }

    /**
     * Temperatures arrive in tenths of a degree, so 455 becomes 45.5 and is shown with one decimal
     * and a °C suffix.
     */
    private fun getTemperature(temperature: Long): String {
        val degrees = temperature.toDouble() / 10.0
        return "${decimalFormatter.format(d = degrees, precision = 1)} °C"
    }

    /**
     * Int overload with the same tenths-of-a-degree conversion, used where a temperature value is
     * an Int rather than a Long.
     */
    private fun getTemperature(temperature: Int): String {
        val degrees = temperature.toDouble() / 10.0
        return "${decimalFormatter.format(d = degrees, precision = 1)} °C"
    }
}
