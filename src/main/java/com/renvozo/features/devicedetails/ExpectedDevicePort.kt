package com.renvozo.features.devicedetails

/**
 * A port the device is expected to have, shown by name before its system information arrives.
 */
data class ExpectedDevicePort(val name: String)
