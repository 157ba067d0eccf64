/*
 * Closes the current pop-up by calling dismiss on the model's pop-up controller.
 */
package com.renvozo.features.vpnhubs.details.configuration

class DhcpOptionAddedPopUpDismiss(
    private val model: ConfigurationViewModel
): () -> Unit {

    override fun invoke() {
        model.popUpController.dismiss()
    }
}
