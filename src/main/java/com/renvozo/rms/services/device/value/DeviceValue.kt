/*
 * Wraps single device fields as typed values, each of which implements BodyValue by pairing a
 * fixed JSON key with a kotlinx JsonElement built from the wrapped value. The element is created
 * once, when the object is constructed. Data-class equality, hashing and copy look only at the
 * constructor value. copy builds a fresh element from the new value.
 */
package com.renvozo.rms.services.device.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Being sealed, every DeviceValue subtype is one of the classes nested below, so a `when` over
 * DeviceValue can be exhaustive without an else branch.
 */
sealed interface DeviceValue {

    data class Mac(
        private val value: String
    ) : DeviceValue, BodyValue {
        
        override val key: String = "mac"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Unlike the other wrappers, its value is public, so callers can read the raw Int back.
     */
    data class Id(
        val value: Int
    ) : DeviceValue, BodyValue {
        
        override val key: String = "id"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * This shares the "device_id" key with DeviceIdList. This one sends a single number, and the
     * list form sends an array under the same key.
     */
    data class DeviceId(
        private val value: Int
    ) : DeviceValue, BodyValue {
        
        override val key: String = "device_id"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * The array follows the set's iteration order, and a set cannot hold duplicates. For example,
     * setOf(4, 9) gives "device_id": [4, 9], and an empty set gives an empty array, not an omitted
     * key.
     */
    data class DeviceIdList(
        private val value: Set<Int>
    ) : DeviceValue, BodyValue {
        
        override val key: String = "device_id"
        override val jsonElement: JsonElement = JsonArray(value.map { JsonPrimitive(it) })
    }

    data class Name(
        private val value: String
    ) : DeviceValue, BodyValue {
        
        override val key: String = "name"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Imei(
        private val value: String
    ) : DeviceValue, BodyValue {
        
        override val key: String = "imei"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * The JSON key is "password_confirmation", not "password", whatever the class is called.
     */
    data class Password(
        private val value: String
    ) : DeviceValue, BodyValue {
        
        override val key: String = "password_confirmation"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Description(
        private val value: String
    ) : DeviceValue, BodyValue {
        
        override val key: String = "description"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * This builds the array in the same way as DeviceIdList, so TagIds(setOf(2, 7)) becomes
     * "tag_id": [2, 7].
     */
    data class TagIds(
        private val value: Set<Int>
    ) : DeviceValue, BodyValue {
        
        override val key: String = "tag_id"
        override val jsonElement: JsonElement = JsonArray(value.map { JsonPrimitive(it) })
    }

    data class CompanyId(
        private val value: Int
    ) : DeviceValue, BodyValue {
        
        override val key: String = "company_id"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class AutoCreditEnabled(
        private val value: Boolean
    ) : DeviceValue, BodyValue {
        
        override val key: String = "auto_credit_enable"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class SerialNumber(
        private val value: String
    ) : DeviceValue, BodyValue {
        
        override val key: String = "serial"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * A null value is still sent: kotlinx's JsonPrimitive factory for a nullable Number returns
     * JsonNull, so the body carries "user_set_latitude": null rather than leaving the key out.
     */
    data class UserSetLatitude(
        private val value: Double?
    ) : DeviceValue, BodyValue {
        
        override val key: String = "user_set_latitude"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * This handles null in the same way as the latitude, giving "user_set_longitude": null.
     */
    data class UserSetLongitude(
        private val value: Double?
    ) : DeviceValue, BodyValue {
        
        override val key: String = "user_set_longitude"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * The sent string is whatever DeviceSeries.toString() returns. Changing that method changes
     * the value in the body.
     */
    data class SeriesType(
        private val value: DeviceSeries
    ) : DeviceValue, BodyValue {
        
        override val key: String = "device_series"
        override val jsonElement: JsonElement = JsonPrimitive(value.toString())
    }

    /**
     * This key is a getter rather than a stored property, but it returns the same constant on
     * every read. The Int goes out unchecked, with no range limit applied here.
     */
    data class DynamicMonitoring(
        private val value: Int
    ) : DeviceValue, BodyValue {
        
        override val key: String
            get() = "dynamic_monitoring"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class StaticMonitoring(
        private val value: Int
    ) : DeviceValue, BodyValue {
        
        override val key: String
            get() = "static_monitoring"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class DDNSMonitoring(
        private val value: Int
    ) : DeviceValue, BodyValue {
        
        override val key: String
            get() = "ddns_monitoring"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class WirelessMonitoring(
        private val value: Int
    ) : DeviceValue, BodyValue {
        
        override val key: String
            get() = "wireless_monitoring"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class HotspotMonitoring(
        private val value: Int
    ) : DeviceValue, BodyValue {
        
        override val key: String
            get() = "hotspot_monitoring"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class GPSMonitoring(
        private val value: Int
    ) : DeviceValue, BodyValue {
        
        override val key: String
            get() = "gps_monitoring"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class IOMonitoring(
        private val value: Int
    ) : DeviceValue, BodyValue {
        
        override val key: String
            get() = "io_monitoring"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class VPNMonitoring(
        private val value: Int
    ) : DeviceValue, BodyValue {
        
        override val key: String
            get() = "vpn_monitoring"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * This Boolean becomes a JSON true or false primitive, not a string.
     */
    data class MonitoringEnabled(
        private val value: Boolean
    ) : DeviceValue, BodyValue {
        
        override val key: String
            get() = "monitoring_enabled"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

}
