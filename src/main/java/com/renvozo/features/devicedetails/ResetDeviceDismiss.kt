/*
 * Dismiss callback for the reset-error pop-up that asks the model's controller to dismiss.
 */
package com.renvozo.features.devicedetails

internal class ResetDeviceDismiss(
    private val model: DeviceDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        model.popUpController.dismiss()
    }
}
