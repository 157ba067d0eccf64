/*
 * A two-valued choice between total and session data for a usage chart.
 */
package com.renvozo.features.vpnhubs.details.data_usage

enum class ChartDataType {
    TOTAL,
    SESSION,
}
