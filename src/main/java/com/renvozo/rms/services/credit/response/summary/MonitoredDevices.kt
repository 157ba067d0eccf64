/*
 * Holds monitored and total device counts; either is null when absent.
 */
package com.renvozo.rms.services.credit.response.summary

import kotlinx.serialization.Serializable

@Serializable
data class MonitoredDevices(
    val monitored: Int? = null,
    val total: Int? = null,
)
