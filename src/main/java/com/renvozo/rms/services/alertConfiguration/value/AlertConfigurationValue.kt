/*
 * Wraps each alert-configuration field in a typed value that knows its own JSON key and JSON
 * primitive, so a request body can be built from these objects through the BodyValue contract.
 * Every variant implements both AlertConfigurationValue and BodyValue. Each one computes its
 * jsonElement once, when it is constructed. Variants that wrap a domain type send that type's
 * value property rather than the object itself. Because the interface is sealed, a when over
 * AlertConfigurationValue must cover every variant here, so adding one forces those branches to be
 * updated.
 */
package com.renvozo.rms.services.alertConfiguration.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

sealed interface AlertConfigurationValue {
    /**
     * Data class equality includes the private value, so two Type instances holding the same
     * AlertConfigurationType compare equal and hash alike.
     */
    data class Type(private val value: AlertConfigurationType) :
        AlertConfigurationValue,
        BodyValue {
        override val key = "alert_type_id"

        override val jsonElement: JsonElement = JsonPrimitive(value.value)
    }

    data class Subtype(private val value: AlertConfigurationSubtype) :
        AlertConfigurationValue,
        BodyValue {

        override val key = "alert_subtype_id"

        override val jsonElement: JsonElement = JsonPrimitive(value.value)
    }

    /**
     * Unlike most variants, value is public here, so callers can read the device id back from the
     * wrapper.
     */
    data class DeviceId(val value: Int) :
        AlertConfigurationValue,
        BodyValue {

        override val key = "device_id"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class RedundancyReportingInterval(private val value: Int) :
        AlertConfigurationValue,
        BodyValue {

        override val key = "redundancy_interval"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * The constructor parameter is not stored as a property and is read only by the jsonElement
     * initializer, so Enabled serializes as the number 1 and Disabled as 0 under "enable", not as
     * a JSON boolean.
     */
    sealed class Status(value: Int) :
        AlertConfigurationValue,
        BodyValue {

        override val key = "enable"

        object Enabled : Status(1)

        object Disabled : Status(0)

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Serialized as a JSON boolean true or false, unlike Status, which sends 1 or 0 under its own
     * key.
     */
    data class RedundancyProtectionEnabled(private val value: Boolean) :
        AlertConfigurationValue,
        BodyValue {

        override val key = "redundancy_enable"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class ActionType(private val value: AlertConfigurationActionType) :
        AlertConfigurationValue,
        BodyValue {

        override val key = "action"

        override val jsonElement: JsonElement = JsonPrimitive(value.value)
    }

    data class Period(private val value: AlertConfigurationPeriod) :
        AlertConfigurationValue,
        BodyValue {

        override val key = "period"

        override val jsonElement: JsonElement = JsonPrimitive(value.value)
    }

    data class SMTPConfigId(private val value: Int) :
        AlertConfigurationValue,
        BodyValue {

        override val key = "smtp_config_id"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class ReceivingEmail(private val value: String) :
        AlertConfigurationValue,
        BodyValue {

        override val key = "email"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class SIMCardNumber(private val value: SIMCard) :
        AlertConfigurationValue,
        BodyValue {

        override val key = "sim"

        override val jsonElement: JsonElement = JsonPrimitive(value.value)
    }

    data class Phone(
        private val value: String,
    ) : AlertConfigurationValue, BodyValue {

        override val key = "phone"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Message(private val value: String) : AlertConfigurationValue, BodyValue {

        override val key = "message"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Subject(private val value: String) : AlertConfigurationValue, BodyValue {

        override val key = "subject"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Starts(private val value: Int) : AlertConfigurationValue, BodyValue {

        override val key = "starts"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class DataLimit(private val value: Int) : AlertConfigurationValue, BodyValue {

        override val key = "data_limit"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }
}
