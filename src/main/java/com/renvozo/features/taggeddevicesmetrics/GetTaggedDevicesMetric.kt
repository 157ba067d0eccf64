/*
 * Declares how one metric series is fetched for a tag between two epoch-millisecond bounds. The
 * result is either chart data or an error with an optional message.
 */
package com.renvozo.features.taggeddevicesmetrics

import com.renvozo.features.taggeddevicesmetrics.chart.MetricData

interface GetTaggedDevicesMetric {
    sealed class Response {
        data class Success(val data: MetricData) : Response()
        data class Error(val message: String? = null) : Response()
    }

    enum class Type {
        TEMPERATURE,
        SIGNAL,
        SENT,
        RECEIVED,
        ANALOG_INPUT,
        SATELLITES,
        SPEED,
    }

    suspend operator fun invoke(tagId: Int, type: Type, startMillis: Long, endMillis: Long): Response
}
