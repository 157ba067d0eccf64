/*
 * Offers a small DSL for picking a report schedule: single and periodic each create a fresh helper
 * and run the given lambda with it as receiver, returning whatever configuration the lambda
 * returns.
 */
package com.renvozo.rms.services.report.value

import com.renvozo.utils.Timestamp

class ReportTypeConfigBuilder {
    class SingleBuilder {
        /**
         * The choices without dates return the shared singleton objects rather than new instances.
         */
        fun lastDay(): ReportTypeConfig {
            return ReportTypeConfig.Single.LastDay
        }

        fun lastWeek(): ReportTypeConfig {
            return ReportTypeConfig.Single.LastWeek
        }

        fun lastMonth(): ReportTypeConfig {
            return ReportTypeConfig.Single.LastMonth
        }

        fun custom(startDate: Timestamp, endDate: Timestamp): ReportTypeConfig {
            return ReportTypeConfig.Single.Custom(startDate, endDate)
        }
    }

    class PeriodicBuilder {
        fun daily(): ReportTypeConfig {
            return ReportTypeConfig.Periodic.Daily
        }

        fun weekly(startDate: Timestamp): ReportTypeConfig {
            return ReportTypeConfig.Periodic.Weekly(startDate)
        }

        fun monthly(startDate: Timestamp): ReportTypeConfig {
            return ReportTypeConfig.Periodic.Monthly(startDate)
        }
    }

    /**
     * For example, single { custom(a, b) } returns Single.Custom(a, b), while periodic { weekly(t)
     * } returns Periodic.Weekly(t).
     */
    fun single(builder: SingleBuilder.() -> ReportTypeConfig): ReportTypeConfig {
        return SingleBuilder().builder()
    }

    fun periodic(builder: PeriodicBuilder.() -> ReportTypeConfig): ReportTypeConfig {
        return PeriodicBuilder().builder()
    }
}
