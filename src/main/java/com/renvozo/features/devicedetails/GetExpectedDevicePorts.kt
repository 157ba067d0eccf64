/*
 * Maps a device model string to the ports expected on it.
 */
package com.renvozo.features.devicedetails

fun interface GetExpectedDevicePorts {
    operator fun invoke(model: String): List<ExpectedDevicePort>
}
