/*
 * Converts between stored backup-period strings and enum values, and gives a separate display
 * label for each.
 */
package com.renvozo.features.periodicdevicebackups

enum class PeriodicBackupPeriod(val value: String) {
    DAILY("daily"),
    WEEKLY("weekly"),
    MONTHLY("monthly"),
    /**
     * fromString has no case for "None", but that input still yields NONE through its else branch.
     */
    NONE("None");

    fun toUI(): String {
        return when (this) {
            DAILY -> "Daily"
            WEEKLY -> "Weekly"
            MONTHLY -> "Monthly"
            NONE -> "None"
        }
    }

    companion object {

        /**
         * Matching is exact and case-sensitive: null, "", "Daily" or any unknown string all return
         * NONE.
         */
        fun fromString(value: String?): PeriodicBackupPeriod {
            return when (value) {
                "daily" -> DAILY
                "weekly" -> WEEKLY
                "monthly" -> MONTHLY
                else -> NONE
            }
        }
    }
}
