/*
 * Defines typed filters for a device query, and each one pairs a fixed query parameter key with a
 * set of values, or a single flag for MQTT. Every variant implements DevicesQueryValue, which is
 * itself a QueryValue, so callers can hold a mix of filters under one type and read key and
 * queryValue from each. The set-based filters pass their set to QueryValueSeparator, which
 * supplies queryValue, while MQTT builds its own. Each filter is a data class over one private
 * property, so two filters of the same type built from equal sets compare equal.
 */
package com.renvozo.rms.services.device.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator
import com.renvozo.rms.services.device.value.AuthenticationStatus
import com.renvozo.rms.services.device.value.CreditStatus
import com.renvozo.rms.services.device.value.DeviceConnectionType
import com.renvozo.rms.services.device.value.DeviceInformationUpdated
import com.renvozo.rms.services.device.value.DeviceMonitoringStatus
import com.renvozo.rms.services.device.value.DeviceMonitoringUptime
import com.renvozo.rms.services.device.value.DeviceNetworkState
import com.renvozo.rms.services.device.value.DeviceSignal
import com.renvozo.rms.services.device.value.DeviceStatus
import com.renvozo.rms.services.device.value.DeviceTask
import com.renvozo.rms.services.device.value.DeviceWanState
import com.renvozo.rms.services.device.value.L2TPInstancesState

/**
 * Groups the device filter variants under one type and adds no members beyond those of QueryValue.
 */
interface DevicesQueryValue : QueryValue {

    /**
     * The input is a Set, so a repeated element is kept once before QueryValueSeparator produces
     * the value, and the key stays connection_type whatever the set holds.
     */
    data class ConnectionTypes(private val value: Set<DeviceConnectionType>) : QueryValueSeparator<DeviceConnectionType>(value), DevicesQueryValue {
        override val key = "connection_type"
    }

    /**
     * This and the other _2 variants take the same element type as their base filter but use a
     * separate key, so the two are told apart by key alone.
     */
    data class ConnectionTypes2(private val value: Set<DeviceConnectionType>) : QueryValueSeparator<DeviceConnectionType>(value), DevicesQueryValue {
        override val key = "connection_type_2"
    }

    data class Firmwares(private val value: Set<String>) : QueryValueSeparator<String>(value), DevicesQueryValue {
        override val key = "firmware"
    }

    /**
     * Ids, CompanyIds and TagIds all take Int sets and differ only in key, so choosing the wrong
     * class changes which parameter the numbers are sent under.
     */
    data class Ids(private val value: Set<Int>) : QueryValueSeparator<Int>(value), DevicesQueryValue {
        override val key = "id"
    }

    data class InformationUpdated(private val value: Set<DeviceInformationUpdated>) : QueryValueSeparator<DeviceInformationUpdated>(value),
        DevicesQueryValue {
        override val key = "information_updated"
    }

    data class Models(private val value: Set<String>) : QueryValueSeparator<String>(value), DevicesQueryValue {
        override val key = "model"
    }

    data class ModemFirmwares(private val value: Set<String>) : QueryValueSeparator<String>(value), DevicesQueryValue {
        override val key = "modem_firmware"
    }

    data class ModemFirmwares2(private val value: Set<String>) : QueryValueSeparator<String>(value), DevicesQueryValue {
        override val key = "modem_firmware_2"
    }

    data class ModemManufacturers(private val value: Set<String>) : QueryValueSeparator<String>(value), DevicesQueryValue {
        override val key = "modem_manufacturer"
    }

    data class ModemManufacturers2(private val value: Set<String>) : QueryValueSeparator<String>(value), DevicesQueryValue {
        override val key = "modem_manufacturer_2"
    }

    data class ModemModels(private val value: Set<String>) : QueryValueSeparator<String>(value), DevicesQueryValue {
        override val key = "modem_model"
    }

    data class ModemModels2(private val value: Set<String>) : QueryValueSeparator<String>(value), DevicesQueryValue {
        override val key = "modem_model_2"
    }

    /**
     * Holds AuthenticationStatus values under authentication_status, and the key is taken from the
     * code rather than from the class name.
     */
    data class AuthenticationStatusList(private val value: Set<AuthenticationStatus>) : QueryValueSeparator<AuthenticationStatus>(value), DevicesQueryValue {
        override val key = "authentication_status"
    }

    data class CompanyIds(private val value: Set<Int>) : QueryValueSeparator<Int>(value), DevicesQueryValue {
        override val key = "company_id"
    }

    data class CreditStatuses(private val value: Set<CreditStatus>) : QueryValueSeparator<CreditStatus>(value), DevicesQueryValue {
        /**
         * Sends the CreditStatus set under credit_enabled, a key that does not follow the class
         * name, so trace this parameter by its key rather than by the class.
         */
        override val key = "credit_enabled"
    }

    data class MonitoringStatuses(private val value: Set<DeviceMonitoringStatus>) : QueryValueSeparator<DeviceMonitoringStatus>(value), DevicesQueryValue {
        override val key = "monitoring_status"
    }

    data class MonitoringUptimes(private val value: Set<DeviceMonitoringUptime>) : QueryValueSeparator<DeviceMonitoringUptime>(value), DevicesQueryValue {
        override val key = "monitoring_uptime"
    }

    /**
     * It does not extend QueryValueSeparator, so it overrides queryValue itself, and
     * Boolean.toString gives true or false. For example, MQTT(true) yields key mqtt with value
     * true.
     */
    data class MQTT(private val value: Boolean) : DevicesQueryValue {
        override val queryValue = value.toString()
        override val key = "mqtt"
    }

    data class NetworkStates(private val value: Set<DeviceNetworkState>) : QueryValueSeparator<DeviceNetworkState>(value), DevicesQueryValue {
        override val key = "network_state"
    }

    data class NetworkStates2(private val value: Set<DeviceNetworkState>) : QueryValueSeparator<DeviceNetworkState>(value), DevicesQueryValue {
        override val key = "network_state_2"
    }

    data class Operators(private val value: Set<String>) : QueryValueSeparator<String>(value), DevicesQueryValue {
        override val key = "operator"
    }

    data class Operators2(private val value: Set<String>) : QueryValueSeparator<String>(value), DevicesQueryValue {
        override val key = "operator_2"
    }

    data class Signals(private val value: Set<DeviceSignal>) : QueryValueSeparator<DeviceSignal>(value), DevicesQueryValue {
        override val key = "signal"
    }

    data class Signals2(private val value: Set<DeviceSignal>) : QueryValueSeparator<DeviceSignal>(value), DevicesQueryValue {
        override val key = "signal_2"
    }

    data class StatusList(private val value: Set<DeviceStatus>) : QueryValueSeparator<DeviceStatus>(value), DevicesQueryValue {
        override val key = "status"
    }

    data class TagIds(private val value: Set<Int>) : QueryValueSeparator<Int>(value), DevicesQueryValue {
        override val key = "tag_id"
    }

    data class Tasks(private val value: Set<DeviceTask>) : QueryValueSeparator<DeviceTask>(value), DevicesQueryValue {
        override val key = "task"
    }

    /**
     * Takes L2TPInstancesState values, although the key it sends is
     * vpn_monitoring_instances_state.
     */
    data class VPNMonitoringInstancesState(private val value: Set<L2TPInstancesState>) : QueryValueSeparator<L2TPInstancesState>(value), DevicesQueryValue {
        override val key = "vpn_monitoring_instances_state"
    }

    data class WanStates(private val value: Set<DeviceWanState>) : QueryValueSeparator<DeviceWanState>(value), DevicesQueryValue {
        override val key = "wan_state"
    }

    /**
     * Unlike WanStates, this takes plain strings rather than DeviceWanState, so any text reaches
     * wan_state_2 without being limited to the DeviceWanState type.
     */
    data class WanStates2(private val value: Set<String>) : QueryValueSeparator<String>(value), DevicesQueryValue {
        override val key = "wan_state_2"
    }
}
