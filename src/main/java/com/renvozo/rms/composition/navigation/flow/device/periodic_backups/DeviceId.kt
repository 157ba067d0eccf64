package com.renvozo.rms.composition.navigation.flow.device.periodic_backups

/**
 * Wrapping the Int lets Koin resolve the id by its own type.
 */
internal class DeviceId(val value: Int)
