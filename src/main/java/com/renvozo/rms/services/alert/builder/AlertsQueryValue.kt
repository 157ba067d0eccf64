/*
 * Defines the filters GetAllAlerts can add to its query. Each nested data class pairs a set of
 * values with the query key it is sent under. The set is handed to QueryValueSeparator.
 */
package com.renvozo.rms.services.alert.builder

import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationType
import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator

interface AlertsQueryValue : QueryValue {
    data class Ids(private val value: Set<Int>) :
        QueryValueSeparator<Int>(value),
        AlertsQueryValue {
        override val key: String = "id"
    }

    data class CompanyIds(private val value: Set<Int>) :
        QueryValueSeparator<Int>(value),
        AlertsQueryValue {
        override val key: String = "company_id"
    }

    data class AlertsConfigsIds(private val value: Set<Int>) :
        QueryValueSeparator<Int>(value),
        AlertsQueryValue {
        /**
         * The key is alerts_configs_id, while the GetAllAlerts method that uses it is named
         * alertConfigIds.
         */
        override val key: String = "alerts_configs_id"
    }

    data class DeviceIds(private val value: Set<Int>) :
        QueryValueSeparator<Int>(value),
        AlertsQueryValue {
        override val key: String = "device_id"
    }

    /**
     * Unlike the other filters, this one holds AlertConfigurationType values rather than Int ids,
     * and it is sent under the key type.
     */
    data class AlertTypes(private val value: Set<AlertConfigurationType>) :
        QueryValueSeparator<AlertConfigurationType>(value),
        AlertsQueryValue {
        override val key: String = "type"
    }
}
