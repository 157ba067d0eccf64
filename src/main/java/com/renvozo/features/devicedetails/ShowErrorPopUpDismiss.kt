/*
 * Zero-argument callback that asks the model's pop-up controller to dismiss.
 */
package com.renvozo.features.devicedetails

internal class ShowErrorPopUpDismiss(private val model: DeviceDetailsViewModel) : () -> Unit {
    override fun invoke() {
        model.popUpController.dismiss()
    }
}
