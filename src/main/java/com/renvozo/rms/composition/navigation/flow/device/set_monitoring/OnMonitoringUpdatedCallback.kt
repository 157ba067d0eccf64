/*
 * Holds a no-argument callback in its own class rather than as a bare function type.
 */
package com.renvozo.rms.composition.navigation.flow.device.set_monitoring

internal class OnMonitoringUpdatedCallback(val callback: () -> Unit)
