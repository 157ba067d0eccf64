package com.renvozo.rms.services.alertConfiguration.value

import com.renvozo.rms.services.common.BodyValuesPrebuilt

/**
 * Configuration data for redundancy protection.
 *
 * @property enabled Flag indicating if redundancy protection is enabled.
 * @property interval The reporting interval for redundancy protection.
 */
sealed class RedundancyProtection constructor(
    internal val enabled: Boolean,
    internal open val interval: Int? = null,
) : BodyValuesPrebuilt() {
    /**
     * Enabled must always carry an interval, so enabling without an interval cannot be expressed.
     */
    data class Enabled(override val interval: Int) : RedundancyProtection(true, interval)
    object Disabled : RedundancyProtection(false)

    override fun build() {
        put(AlertConfigurationValue.RedundancyProtectionEnabled(enabled))
        /**
         * Disabled has a null interval, so only the enabled flag is sent for it.
         */
        interval?.let { put(AlertConfigurationValue.RedundancyReportingInterval(it)) }
    }
}
