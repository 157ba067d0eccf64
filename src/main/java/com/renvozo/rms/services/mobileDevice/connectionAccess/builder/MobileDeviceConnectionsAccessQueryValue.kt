/*
 * Defines each filter that GetAllMobileDeviceConnectionsAccess can put into its query, as a query
 * key paired with a value. The set-based filters hand their set to QueryValueSeparator, which
 * supplies the query value, and only name the key here. Unexpired instead fixes both its key and
 * its value itself. Being sealed, the interface keeps every filter of this kind in this file.
 */
package com.renvozo.rms.services.mobileDevice.connectionAccess.builder

import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator
import com.renvozo.rms.services.mobileDevice.connectionAccess.value.MobileDeviceConnectionAccessStatus

sealed interface MobileDeviceConnectionsAccessQueryValue : QueryValue {
    /**
     * As a data class it compares by its set, so two Ids filters built from equal sets are equal.
     */
    data class Ids(private val value: Set<Int>) :
        QueryValueSeparator<Int>(value),
        MobileDeviceConnectionsAccessQueryValue {
        override val key: String
            get() = "id"
    }

    data class Types(private val value: Set<Protocol>) :
        QueryValueSeparator<Protocol>(value),
        MobileDeviceConnectionsAccessQueryValue {
        override val key: String
            get() = "type"
    }

    data class StatusList(private val value: Set<MobileDeviceConnectionAccessStatus>) :
        QueryValueSeparator<MobileDeviceConnectionAccessStatus>(value),
        MobileDeviceConnectionsAccessQueryValue {
        override val key: String
            get() = "status"
    }

    data class MobileDeviceIds(private val value: Set<Int>) :
        QueryValueSeparator<Int>(value),
        MobileDeviceConnectionsAccessQueryValue {
        override val key: String
            get() = "mobile_device_id"
    }

    data class MobileDeviceConnectionIds(private val value: Set<Int>) :
        QueryValueSeparator<Int>(value),
        MobileDeviceConnectionsAccessQueryValue {
        override val key: String
            get() = "mobile_device_connection_id"
    }

    /**
     * Takes no argument: the filter is either absent or sent as unexpired=true, so a single object
     * is enough.
     */
    object Unexpired : MobileDeviceConnectionsAccessQueryValue {
        override val key: String
            get() = "unexpired"
        override val queryValue: String
            get() = "true"
    }

    /**
     * Filters by user strings rather than numeric ids; the key stays singular even though a whole
     * set of users is given.
     */
    data class WebRTCUsers(private val value: Set<String>) :
        QueryValueSeparator<String>(value),
        MobileDeviceConnectionsAccessQueryValue {
        override val key: String
            get() = "webrtc_user"
    }
}
