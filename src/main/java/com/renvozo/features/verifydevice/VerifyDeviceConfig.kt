/*
 * Carries the device to verify and a callback run once verification succeeds.
 */
package com.renvozo.features.verifydevice

data class VerifyDeviceConfig(
    val deviceId: Int,
    val deviceName: String,
    val serial: String,
    val onVerified: () -> Unit = {}
)
