/*
 * Models the individual fields of a report request as typed wrappers, each of which knows its own
 * JSON key and JSON value. Every variant except Id also implements BodyValue. A caller can
 * therefore gather any mix of them and serialize each one as a key/element pair without knowing
 * which field it holds. Each jsonElement is built once, when the wrapper is constructed.
 */
package com.renvozo.rms.services.report.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

sealed interface ReportValue {
    /**
     * Id is the only variant that does not implement BodyValue, so it has no key or JSON form and
     * cannot be put into a body list.
     */
    data class Id(val value: Int) : ReportValue

    data class Name(private val value: String) : ReportValue, BodyValue {
        override val key: String = "name"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Description(private val value: String) : ReportValue, BodyValue {
        override val key: String = "description"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Type(private val value: ReportType) : ReportValue, BodyValue {
        override val key: String = "type"
        /**
         * The type is sent as its toString() text, so changing how ReportType renders would change
         * the value sent.
         */
        override val jsonElement: JsonElement = JsonPrimitive(value.toString())
    }

    data class Period(private val value: ReportPeriod) : ReportValue, BodyValue {
        override val key: String = "period"
        override val jsonElement: JsonElement = JsonPrimitive(value.toString())
    }

    /**
     * The wrapped Int is written under "is_active" as a JSON number, not a boolean.
     */
    data class ReportStatus(private val value: Int) : ReportValue, BodyValue {
        override val key: String = "is_active"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class ApplyFor(private val value: ReportApplyFor) : ReportValue, BodyValue {
        override val key: String = "applied_by"
        override val jsonElement: JsonElement = JsonPrimitive(value.toString())
    }

    /**
     * Because the input is a Set, duplicate ids are already collapsed, and the array follows the
     * set's iteration order.
     */
    data class ApplyList(private val value: Set<Int>) : ReportValue, BodyValue {
        override val key: String = "apply_list"
        override val jsonElement: JsonElement = JsonArray(value.map { JsonPrimitive(it) })
    }

    data class Parameters(private val value: Set<ReportParameter>) : ReportValue, BodyValue {
        override val key: String = "parameters"
        /**
         * Each parameter contributes only its value property to the array, not the whole object.
         */
        override val jsonElement: JsonElement = JsonArray(value.map { JsonPrimitive(it.value) })
    }

    data class StartDate(private val value: String) : ReportValue, BodyValue {
        override val key: String = "start_date"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class EndDate(private val value: String) : ReportValue, BodyValue {
        override val key: String = "end_date"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }
}
