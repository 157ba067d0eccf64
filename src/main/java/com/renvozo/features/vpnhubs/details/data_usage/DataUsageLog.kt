/*
 * One usage sample pairing session byte counts with a total and a timestamp.
 */
package com.renvozo.features.vpnhubs.details.data_usage

data class DataUsageLog(
    val sessionBytesSent: Long,
    val sessionBytesReceived: Long,
    val totalBytesUsed: Long,
    val timestamp: Long
)
