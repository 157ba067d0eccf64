/*
 * Wraps a device's numeric id in its own type, apart from other Ints.
 */
package com.renvozo.rms.composition.navigation.flow.device.upload_backup

internal class DeviceId(val value: Int)
