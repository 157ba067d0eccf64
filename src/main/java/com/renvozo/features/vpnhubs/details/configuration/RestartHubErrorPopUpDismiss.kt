/*
 * Closes the restart error pop-up by calling dismiss on the model's pop-up controller.
 */
package com.renvozo.features.vpnhubs.details.configuration

class RestartHubErrorPopUpDismiss(
    private val model: ConfigurationViewModel
): () -> Unit {

    override fun invoke() {
        model.popUpController.dismiss()
    }
}
