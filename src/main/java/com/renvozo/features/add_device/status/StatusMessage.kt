/*
 * Pairs status text with its type; equality on both drives message deduplication.
 */
package com.renvozo.features.add_device.status

data class StatusMessage(
    val message: String,
    val type: StatusMessageType
)
