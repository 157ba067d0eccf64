/*
 * Builds a lambda that deletes the device form at index from the model.
 */
package com.renvozo.rms.composition.presentation.view.device.add

import com.renvozo.features.add_device.AddDeviceViewModel

private fun deleteDeviceFormAction(
    model: AddDeviceViewModel,
    index: Int,
) = { model.onDeleteDeviceForm(index) }
