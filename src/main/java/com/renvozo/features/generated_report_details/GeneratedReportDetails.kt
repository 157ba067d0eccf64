/*
 * Models a generated report as a closed set of immutable sections: data usage, devices, general
 * info, per-metric params and labelled stats. Every measurement is a String, so values arrive
 * already formatted and nothing is parsed here; nested enums select each section's variant.
 */
package com.renvozo.features.generated_report_details

/**
 * Being sealed, a when over these subclasses can be exhaustive without an else branch.
 */
sealed class GeneratedReportDetails {

    data class DataUsage(
        val total: String,
        val sent: String,
        val received: String,
    ) : GeneratedReportDetails()

    data class Devices(val list: List<Device>) : GeneratedReportDetails() {
        data class Device(
            val id: Int,
            val name: String,
            val mac: String,
            val serial: String,
            val sent: String,
            val received: String,
            val operator: String,
            val connectionType: String,
            val temperature: Temperature,
            val deviceUptime: String,
            val deviceDowntime: String,
            val connectionUptime: String,
            val connectionDowntime: String,
            val signal: Signal,
        ) {
            data class Signal(val max: String, val min: String)
            data class Temperature(val max: String, val min: String)
        }
    }

    data class GeneralInfo(
        val description: String,
        val appliedTo: AppliedTo,
        val type: Type,
        val period: Period,
        val reportName: String,
        val reportGenerationDateUTC0: String,
    ) : GeneratedReportDetails() {
        enum class AppliedTo { DEVICE, TAG, COMPANY }
        enum class Type { SINGLE, PERIODIC }
        enum class Period { DAY, WEEK, MONTH, CUSTOM }
    }

    /**
     * Each instance covers one metric chosen by type; minimum, maximum and average are not checked
     * against each other.
     */
    data class Params(
        val minimum: String,
        val maximum: String,
        val average: String,
        val type: Type,
    ) : GeneratedReportDetails() {
        enum class Type {
            SIGNAL, TEMPERATURE, CONNECTION_UPTIME, CONNECTION_DOWNTIME, DEVICE_UPTIME, DEVICE_DOWNTIME
        }
    }

    /**
     * Both stat kinds share the Value list shape, and type alone tells them apart.
     */
    data class Stats(val list: List<Value>, val type: Type) : GeneratedReportDetails() {
        data class Value(val title: String, val value: String)
        enum class Type { OPERATORS, CONNECTION_TYPE }
    }

}
