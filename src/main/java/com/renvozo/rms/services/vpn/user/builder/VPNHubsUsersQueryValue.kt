/*
 * Defines the filter values that GetVPNHubsUsers can add to its query, each holding a set of items
 * under a fixed query key. All four extend QueryValueSeparator, which receives the set, and the
 * sealed interface limits the filters to these four.
 */
package com.renvozo.rms.services.vpn.user.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator

sealed interface VPNHubsUsersQueryValue : QueryValue {
    data class Type(private val value: Set<GetVPNHubsUsers.Type>) :
        QueryValueSeparator<GetVPNHubsUsers.Type>(value), VPNHubsUsersQueryValue {
        /**
         * The items are Type constants, whose toString gives wire text such as device.
         */
        override val key: String = "type"
    }

    data class CompanyIds(private val value: Set<Int>) :
        QueryValueSeparator<Int>(value), VPNHubsUsersQueryValue {
        override val key: String = "company_id"
    }

    data class HubIds(private val value: Set<Int>) :
        QueryValueSeparator<Int>(value), VPNHubsUsersQueryValue {
        /**
         * The key is vpn_hub_id, not hub_id.
         */
        override val key: String = "vpn_hub_id"
    }

    data class Ids(private val value: Set<Int>) :
        QueryValueSeparator<Int>(value), VPNHubsUsersQueryValue {
        override val key: String = "id"
    }
}
