/*
 * Holds a device's integer id in its own class rather than as a bare Int.
 */
package com.renvozo.rms.composition.navigation.flow.device.set_monitoring

internal class DeviceId(val value: Int)
