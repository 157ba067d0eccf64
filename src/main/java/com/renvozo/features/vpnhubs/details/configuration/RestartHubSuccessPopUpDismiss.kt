/*
 * Closes the restart success pop-up by calling dismiss on the model's pop-up controller.
 */
package com.renvozo.features.vpnhubs.details.configuration

class RestartHubSuccessPopUpDismiss(
    private val model: ConfigurationViewModel
): () -> Unit {

    override fun invoke() {
        model.popUpController.dismiss()
    }
}
