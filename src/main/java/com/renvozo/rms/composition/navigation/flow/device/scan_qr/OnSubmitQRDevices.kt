/*
 * Wraps the submit callback so Koin can resolve it by type.
 */
package com.renvozo.rms.composition.navigation.flow.device.scan_qr

import com.renvozo.features.scan_device_qr.QRDeviceData

internal class OnSubmitQRDevices(val callback: (List<QRDeviceData>) -> Unit)
