/*
 * One chart sample: a numeric value paired with its log timestamp.
 */
package com.renvozo.features.vpnhubs.details.data_usage

internal data class DataValue(val value: Double, val timestamp: Long)
