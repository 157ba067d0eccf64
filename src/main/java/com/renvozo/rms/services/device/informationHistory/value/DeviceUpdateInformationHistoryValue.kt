/*
 * Wraps a history parameter and a timestamp as QueryValue objects, each fixing its key and
 * computing queryValue once at construction.
 */
package com.renvozo.rms.services.device.informationHistory.value

import com.renvozo.rms.services.common.toRMSDateTime
import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.utils.Timestamp

interface DeviceUpdateInformationHistoryValue {

    /**
     * For example, Parameter(SIGNAL) yields key "parameter" and queryValue "signal".
     */
    data class Parameter(private val value: DeviceUpdateInformationHistoryParameter) : QueryValue {
        override val key: String = "parameter"
        override val queryValue: String = value.toString()
    }

    data class DateTime(val value: Timestamp) : QueryValue {
        override val key: String = "datetime"
        override val queryValue: String = value.toRMSDateTime()
    }
}
