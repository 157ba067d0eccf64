/*
 * Exposes the form's MAC change method as a callback, with no input filtering.
 */
package com.renvozo.rms.composition.presentation.view.device.add

import com.renvozo.features.add_device.DeviceForm

internal fun macChangeHandler(
    device: DeviceForm,
) = device::onChangeMAC
