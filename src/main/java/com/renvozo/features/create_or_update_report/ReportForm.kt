/*
 * Models the report editor's input as a sealed hierarchy. A report is either single, covering one
 * past window or a custom range, or periodic, recurring daily, weekly or monthly. Fields shared by
 * all reports live on ReportForm, and only the variants that need dates carry them. The extension
 * properties at the top turn the hierarchy back into a Period value and optional dates, so callers
 * can read these without matching on subclasses. Report.toForm builds these objects from a stored
 * Report.
 */
package com.renvozo.features.create_or_update_report

/**
 * Maps each concrete variant to exactly one Period. ReportForm is sealed, so this when needs no
 * else branch, and adding a variant stops compilation until it is mapped here.
 */
val ReportForm.period: ReportForm.Period get() =
    when (this) {
        is ReportForm.Single.LastDay -> ReportForm.Period.LAST_DAY
        is ReportForm.Single.LastWeek -> ReportForm.Period.LAST_WEEK
        is ReportForm.Single.LastMonth -> ReportForm.Period.LAST_MONTH
        is ReportForm.Single.Custom -> ReportForm.Period.CUSTOM
        is ReportForm.Periodic.Daily -> ReportForm.Period.DAILY
        is ReportForm.Periodic.Weekly -> ReportForm.Period.WEEKLY
        is ReportForm.Periodic.Monthly -> ReportForm.Period.MONTHLY
    }

/**
 * Only Custom has a range. Every other variant yields null, including Weekly and Monthly, even
 * though they hold a start date.
 */
val ReportForm.dateRange: DateRange? get() =
    when (this) {
        is ReportForm.Single.Custom -> DateRange(startDateMillis, endDateMillis)
        else -> null
    }

/**
 * Only Weekly and Monthly carry a lone start date. Custom exposes its start through dateRange
 * instead, so here it yields null.
 */
val ReportForm.startDate: Long? get() =
    when (this) {
        is ReportForm.Periodic.Weekly -> startDateMillis
        is ReportForm.Periodic.Monthly -> startDateMillis
        else -> null
    }

/**
 * The fields are open so each data class can redeclare them in its own constructor. That gives
 * equals, copy and toString on the concrete variants.
 */
sealed class ReportForm(
    open val name: String,
    open val description: String,
    open val applyFor: AppliedFor,
    open val appliedList: List<AppliedItem>,
    open val parameters: List<Parameter>
) {

    enum class Type {
        SINGLE,
        PERIODIC
    }

    /**
     * One flat list for both branches. Per the period property above, the first four values come
     * from Single variants and the last three from Periodic ones.
     */
    enum class Period {
        LAST_DAY,
        LAST_WEEK,
        LAST_MONTH,
        CUSTOM,
        DAILY,
        WEEKLY,
        MONTHLY
    }

    enum class AppliedFor {
        DEVICE,
        TAG,
        COMPANY
    }

    data class AppliedItem(
        val id: Int,
        val name: String,
        val description: String? = null
    )

    /**
     * Has the same constants as Report.Parameter, and Report.toForm maps the two one to one by
     * name.
     */
    enum class Parameter {
        DEVICE_UPTIME,
        TEMPERATURE,
        CONNECTION_UPTIME,
        CONNECTION_TYPE,
        OPERATOR,
        DATA_USAGE,
        SIGNAL
    }

    /**
     * A report covering one window. The last-day, week and month variants need no dates, while
     * Custom adds explicit bounds.
     */
    sealed class Single(
        override val name: String,
        override val description: String,
        override val applyFor: AppliedFor,
        override val appliedList: List<AppliedItem>,
        override val parameters: List<Parameter>
    ) : ReportForm(name, description, applyFor, appliedList, parameters) {

        data class LastDay(
            override val name: String,
            override val description: String,
            override val applyFor: AppliedFor,
            override val appliedList: List<AppliedItem>,
            override val parameters: List<Parameter>
        ) : Single(name, description, applyFor, appliedList, parameters)

        data class LastWeek(
            override val name: String,
            override val description: String,
            override val applyFor: AppliedFor,
            override val appliedList: List<AppliedItem>,
            override val parameters: List<Parameter>
        ) : Single(name, description, applyFor, appliedList, parameters)

        data class LastMonth(
            override val name: String,
            override val description: String,
            override val applyFor: AppliedFor,
            override val appliedList: List<AppliedItem>,
            override val parameters: List<Parameter>
        ) : Single(name, description, applyFor, appliedList, parameters)

        /**
         * When built by Report.toForm, both bounds are start-of-day instants in the system time
         * zone. A bound missing from the stored report becomes the start of today.
         */
        data class Custom(
            override val name: String,
            override val description: String,
            override val applyFor: AppliedFor,
            override val appliedList: List<AppliedItem>,
            override val parameters: List<Parameter>,
            val startDateMillis: Long,
            val endDateMillis: Long
        ) : Single(name, description, applyFor, appliedList, parameters)
    }

    /**
     * A recurring report. Daily needs no anchor, while Weekly and Monthly also carry the start
     * date that the startDate property exposes.
     */
    sealed class Periodic(
        override val name: String,
        override val description: String,
        override val applyFor: AppliedFor,
        override val appliedList: List<AppliedItem>,
        override val parameters: List<Parameter>
    ) : ReportForm(name, description, applyFor, appliedList, parameters) {

        data class Daily(
            override val name: String,
            override val description: String,
            override val applyFor: AppliedFor,
            override val appliedList: List<AppliedItem>,
            override val parameters: List<Parameter>
        ) : Periodic(name, description, applyFor, appliedList, parameters)

        data class Weekly(
            override val name: String,
            override val description: String,
            override val applyFor: AppliedFor,
            override val appliedList: List<AppliedItem>,
            override val parameters: List<Parameter>,
            val startDateMillis: Long
        ) : Periodic(name, description, applyFor, appliedList, parameters)

        data class Monthly(
            override val name: String,
            override val description: String,
            override val applyFor: AppliedFor,
            override val appliedList: List<AppliedItem>,
            override val parameters: List<Parameter>,
            val startDateMillis: Long
        ) : Periodic(name, description, applyFor, appliedList, parameters)
    }
}
