/*
 * Typed query parameters for a device statistics request, each pairing a key with a string value.
 * Charts carries a set of chart selectors through QueryValueSeparator. The other variants are
 * filters, and all but MonitoringUptime take their key from the matching DevicesStatisticsCharts
 * entry, so a filter shares its key with that chart's name. String filters take queryValue as
 * given, while the rest derive it from the wrapped value's toString().
 */
package com.renvozo.rms.services.device.statistics.value

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator
import com.renvozo.rms.services.device.value.DeviceConnectionType
import com.renvozo.rms.services.device.value.DeviceInformationUpdated
import com.renvozo.rms.services.device.value.DeviceMonitoringUptime
import com.renvozo.rms.services.device.value.DeviceNetworkState
import com.renvozo.rms.services.device.value.DeviceSignal
import com.renvozo.rms.services.device.value.DeviceStatus
import com.renvozo.rms.services.device.value.DeviceTask
import com.renvozo.rms.services.device.value.DeviceWanState

/**
 * Being sealed, every implementation has to live in this module and package, so a when over these
 * variants can be exhaustive.
 */
sealed interface DevicesStatisticsQueryValue : QueryValue {
    /**
     * Equality and hashCode come only from the constructor set; key is a body property and takes
     * no part in them.
     */
    data class Charts(
        private val value: Set<DevicesStatisticsCharts>
    ) : QueryValueSeparator<DevicesStatisticsCharts>(value), DevicesStatisticsQueryValue {
        override val key: String = "charts"

        init {
            // Runs after the QueryValueSeparator constructor has received the set; an empty set
            // throws IllegalArgumentException here, so no Charts instance with no selectors can
            // exist.
            require(value.isNotEmpty()) { "Provide at least 1 statistic value" }
        }
    }

    data class Firmware(
        override val queryValue: String
    ) : DevicesStatisticsQueryValue {
        /**
         * The same key as the FIRMWARE chart selector, so one name serves both to request the
         * chart and to filter by it.
         */
        override val key: String = DevicesStatisticsCharts.FIRMWARE.value
    }

    data class ModemFirmware(
        override val queryValue: String
    ) : DevicesStatisticsQueryValue {
        override val key: String = DevicesStatisticsCharts.MODEM_FIRMWARE.value
    }

    data class Model(
        override val queryValue: String
    ) : DevicesStatisticsQueryValue {
        override val key: String = DevicesStatisticsCharts.MODEL.value
    }

    data class ModemModel(
        override val queryValue: String
    ) : DevicesStatisticsQueryValue {
        override val key: String = DevicesStatisticsCharts.MODEM_MODEL.value
    }

    data class ConnectionType(
        private val value: DeviceConnectionType
    ) : DevicesStatisticsQueryValue {
        override val key: String = DevicesStatisticsCharts.CONNECTION_TYPE.value
        /**
         * Computed once at construction from the wrapped value's toString(); the private value
         * still drives data class equality, so two instances with equal values compare equal.
         */
        override val queryValue: String = value.toString()
    }

    data class ModemManufacturer(
        override val queryValue: String
    ) : DevicesStatisticsQueryValue {
        override val key: String = DevicesStatisticsCharts.MODEM_MANUFACTURER.value
    }

    data class InformationUpdated(
        private val value: DeviceInformationUpdated
    ) : DevicesStatisticsQueryValue {
        override val key: String = DevicesStatisticsCharts.INFORMATION_UPDATED.value
        override val queryValue: String = value.toString()
    }

    data class Operator(
        override val queryValue: String
    ) : DevicesStatisticsQueryValue {
        override val key: String = DevicesStatisticsCharts.OPERATOR.value
    }

    data class MonitoringUptime(
        private val value: DeviceMonitoringUptime
    ) : DevicesStatisticsQueryValue {
        /**
         * A literal key, not one taken from DevicesStatisticsCharts like the sibling filters, so
         * it does not follow changes to any chart entry.
         */
        override val key: String = "monitoring_uptime"
        override val queryValue: String = value.toString()
    }

    data class Signal(
        private val value: DeviceSignal
    ) : DevicesStatisticsQueryValue {
        override val key: String = DevicesStatisticsCharts.SIGNAL.value
        override val queryValue: String = value.toString()
    }

    data class Status(
        private val value: DeviceStatus
    ) : DevicesStatisticsQueryValue {
        override val key: String = DevicesStatisticsCharts.STATUS.value
        override val queryValue: String = value.toString()
    }

    data class NetworkState(
        private val value: DeviceNetworkState
    ) : DevicesStatisticsQueryValue {
        override val key: String = DevicesStatisticsCharts.NETWORK_STATE.value
        override val queryValue: String = value.toString()
    }

    data class Task(
        private val value: DeviceTask
    ) : DevicesStatisticsQueryValue {
        override val key: String = DevicesStatisticsCharts.TASK.value
        override val queryValue: String = value.toString()
    }

    data class WanState(
        private val value: DeviceWanState
    ) : DevicesStatisticsQueryValue {
        override val key: String = DevicesStatisticsCharts.WAN_STATE.value
        override val queryValue: String = value.toString()
    }
}
