/*
 * Closes the disable-success pop-up through the model's pop-up controller when dismissed.
 */
package com.renvozo.features.vpnhubs.list

internal class DisableHubSuccessDismiss(
    private val model: VPNHubsViewModel
) : () -> Unit {

    override operator fun invoke() {
        model.popUpController.dismiss()
    }
}
