/*
 * Numeric progress value and total, with a separate text form.
 */
package com.renvozo.features.add_device.status

data class StatusProgress(
    val value: Double,
    val visualValue: String,
    val total: Double
)
