/*
 * One hub connection-log entry, with every field, including the connection time, held as a string.
 */
package com.renvozo.features.vpnhubs.details.connection_logs

data class HubConnectionLog(
    val clientName: String,
    val ip: String,
    val connectedAt: String
)
