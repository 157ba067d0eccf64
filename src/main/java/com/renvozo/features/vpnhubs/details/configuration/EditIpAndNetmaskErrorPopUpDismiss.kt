/*
 * Closes the error pop-up by calling dismiss on the model's pop-up controller.
 */
package com.renvozo.features.vpnhubs.details.configuration

class EditIpAndNetmaskErrorPopUpDismiss(
    private val model: ConfigurationViewModel
): () -> Unit {

    override fun invoke() {
        model.popUpController.dismiss()
    }
}
