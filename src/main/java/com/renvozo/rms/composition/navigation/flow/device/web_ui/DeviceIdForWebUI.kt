/*
 * Wraps a device id so the flow's Koin scope can supply it.
 */
package com.renvozo.rms.composition.navigation.flow.device.web_ui

internal class DeviceIdForWebUI(val value: Int)
