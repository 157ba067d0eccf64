/*
 * Closes the disable-failure pop-up through the model's pop-up controller when dismissed.
 */
package com.renvozo.features.vpnhubs.list

internal class DisableHubErrorDismiss(
    private val model: VPNHubsViewModel
) : () -> Unit {

    override operator fun invoke() {
        model.popUpController.dismiss()
    }
}
