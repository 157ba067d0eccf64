package com.renvozo.rms.services.device.access.builder

import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator

/**
 * Type safe query value classes for remote access configuration list.
 * */
sealed interface RemoteAccessConfigurationsQueryValue : QueryValue {
    /**
     * User can search connections with specific IDs.
     * @property(value) ID list
     * */
    data class IdList(private val value: Set<Int>) :
        QueryValueSeparator<Int>(value), RemoteAccessConfigurationsQueryValue {

        /**
         * Each key must match the server's parameter name. Renaming one means the server no longer
         * reads that filter.
         */
        override val key: String = "id"
    }
    /**
     * User can search remote access configurations with specific company IDs.
     * @property(value) company ID list
     * */
    data class CompanyIdList(private val value: Set<Int>) :
        QueryValueSeparator<Int>(value), RemoteAccessConfigurationsQueryValue {

        /**
         * Because the values are held in a Set, repeated company IDs are sent once.
         */
        override val key: String = "company_id"
    }
    /**
     * User can search remote access configurations with specific [Protocol].
     * @property(value) [Protocol] list of protocols
     * */
    data class Protocols(private val value: Set<Protocol>) :
        QueryValueSeparator<Protocol>(value), RemoteAccessConfigurationsQueryValue {

        /**
         * How the protocols are joined into one value is left to QueryValueSeparator.
         */
        override val key: String = "protocol"
    }
    /**
     * User can search remote access configurations with specific device IDs.
     * @property(value) device ID list
     * */
    data class DeviceIdList(private val value: Set<Int>) :
        QueryValueSeparator<Int>(value), RemoteAccessConfigurationsQueryValue {

        /**
         * Because the values are held in a Set, repeated device IDs are sent once.
         */
        override val key: String = "device_id"
    }
    /**
     * User can search remote access configurations with specific tag IDs.
     * @property(value) tag ID list
     * */
    data class TagIdList(private val value: Set<Int>) :
        QueryValueSeparator<Int>(value), RemoteAccessConfigurationsQueryValue {

        /**
         * Because the values are held in a Set, repeated tag IDs are sent once.
         */
        override val key: String = "tag_id"
    }
}
