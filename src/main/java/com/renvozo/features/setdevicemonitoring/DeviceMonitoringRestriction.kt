/*
 * Groups title-and-value messages under a single restriction heading.
 */
package com.renvozo.features.setdevicemonitoring

data class DeviceMonitoringRestriction(
    val heading: String,
    val messages: List<Message>,
) {
    data class Message(
        val title: String,
        val value: String,
    )
}
