package com.renvozo.rms.composition.features.tag.usecase

import com.renvozo.features.taggeddevicesmetrics.GetTaggedDevicesMetric
import com.renvozo.features.taggeddevicesmetrics.chart.DataPoint
import com.renvozo.features.taggeddevicesmetrics.chart.MetricData
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.graph.DeviceGraphService
import com.renvozo.rms.services.device.graph.response.DeviceSingleParameterResponse
import com.renvozo.rms.services.device.graph.value.DeviceGraphDataParameter
import com.renvozo.utils.ByteFormatter
import com.renvozo.utils.Bytes
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.DecimalFormatter
import com.renvozo.utils.Timestamp

class DefaultGetTaggedDevicesMetricUseCase(
    private val deviceGraphService: DeviceGraphService,
) : GetTaggedDevicesMetric {

    private val decimalFormatter = DecimalFormatter.shared
    private val formatter = DateTimeFormatter.shared

    override suspend fun invoke(
        tagId: Int,
        type: GetTaggedDevicesMetric.Type,
        startMillis: Long,
        endMillis: Long,
    ): GetTaggedDevicesMetric.Response {
        // The when has no else branch, so it must cover every Type value; adding a new Type will
        // not compile until it is mapped here.
        val parameter = when (type) {
            GetTaggedDevicesMetric.Type.TEMPERATURE -> DeviceGraphDataParameter.TEMPERATURE
            GetTaggedDevicesMetric.Type.SIGNAL -> DeviceGraphDataParameter.SIGNAL
            GetTaggedDevicesMetric.Type.SENT -> DeviceGraphDataParameter.SENT
            GetTaggedDevicesMetric.Type.RECEIVED -> DeviceGraphDataParameter.RECEIVED
            GetTaggedDevicesMetric.Type.ANALOG_INPUT -> DeviceGraphDataParameter.ANALOG_INPUT
            GetTaggedDevicesMetric.Type.SATELLITES -> DeviceGraphDataParameter.SATELLITES
            GetTaggedDevicesMetric.Type.SPEED -> DeviceGraphDataParameter.SPEED
        }

        // The range is sent in whole seconds, and integer division truncates, so 1500 ms becomes 1
        // s and 2999 ms becomes 2 s.
        val response = deviceGraphService.getDevicesSingleParameterByAssignedTag(
            tagId = tagId,
            parameter = parameter,
            dateRange = DateRange(Timestamp(startMillis / 1000), Timestamp(endMillis / 1000)),
        )

        // A success with a null list gives an empty chart rather than an error. An ApiError only
        // carries a message when one of its errors has code RANGE_TOO_LARGE; otherwise the message
        // is null. Any other result gives a default Error.
        return when (response) {
            is RMSResult.Success -> GetTaggedDevicesMetric.Response.Success(
                MetricData(
                    data = response.data.data
                        .orEmpty()
                        .map { it.toDomain(type) },
                    onFormat = { format(it, type) }
                )
            )

            is RMSResult.InsufficientPermissions -> GetTaggedDevicesMetric.Response.Error(
                "You don't have permission to view devices!"
            )

            is RMSResult.ApiError -> GetTaggedDevicesMetric.Response.Error(
                response.error.errors
                    ?.find { it.code == "RANGE_TOO_LARGE" }
                    ?.message
            )

            else -> GetTaggedDevicesMetric.Response.Error()
        }
    }

    /**
     * Everything from the first "." in createdAt is dropped before parsing with rmsFormat, so
     * "…12:30:45.123" is parsed as "…12:30:45"; a value with no "." is used whole.
     */
    private fun DeviceSingleParameterResponse.toDomain(type: GetTaggedDevicesMetric.Type): DataPoint {
        val timestamp = formatter.localTimestamp(
            date = createdAt.substringBefore("."),
            pattern = DateTimeFormatter.rmsFormat,
        )

        return DataPoint(
            min = DataPoint.Value(min),
            max = DataPoint.Value(max),
            average = DataPoint.Value(avg),
            timestamp = DataPoint.Timestamp(
                timestamp = timestamp,
                formatter = formatter,
                format = DateTimeFormatter.rmsFormat
            ),
        )
    }

    /**
     * The chart calls this through the onFormat closure set in invoke, so the type chosen there
     * decides how every min, max and average label is rendered.
     */
    fun format(value: DataPoint.Value, type: GetTaggedDevicesMetric.Type): String {
        return when (type) {
            // The raw value is divided by 10 before being formatted to one decimal, so 235 is
            // shown as 23.5 °C.
            GetTaggedDevicesMetric.Type.TEMPERATURE -> decimalFormatter.format(
                d = value.value / 10,
                precision = 1,
            ) + " °C"

            // toInt truncates toward zero, so -71.8 is shown as "-71 dBm".
            GetTaggedDevicesMetric.Type.SIGNAL -> value.value
                .toInt()
                .toString() + " dBm"

            // Sent and received use the same byte formatting with the binary count style.
            GetTaggedDevicesMetric.Type.SENT -> Bytes(value.value, ByteFormatter.CountStyle.BINARY).formatted()
            GetTaggedDevicesMetric.Type.RECEIVED -> Bytes(value.value, ByteFormatter.CountStyle.BINARY).formatted()

            // The raw value is divided by 1000 and formatted to two decimals, so 12345 becomes
            // 12.345 before formatting and is shown in volts.
            GetTaggedDevicesMetric.Type.ANALOG_INPUT -> decimalFormatter.format(
                d = value.value / 1000,
                precision = 2,
            ) + " V"

            // Satellites and speed are formatted without any unit suffix.
            GetTaggedDevicesMetric.Type.SATELLITES -> decimalFormatter.format(
                d = value.value,
                precision = 1,
            )

            GetTaggedDevicesMetric.Type.SPEED -> decimalFormatter.format(
                d = value.value,
                precision = 3,
            )
        }
    }
}
