/*
 * Fills a PopUp as an error alert with the given message and a dismiss handler.
 */
package com.renvozo.features.users.invitations

import com.renvozo.alerts.pop_up.PopUp

class ErrorPopUpConfigurator(
    private val message: String,
    private val viewModel: InvitationsListViewModel
) : (PopUp) -> Unit {

    override fun invoke(popUp: PopUp) {
        with(popUp) {
            type = PopUp.Type.ERROR
            // Qualified this reads the constructor message, not PopUp's own property.
            this.message = this@ErrorPopUpConfigurator.message
            onDismiss = ErrorPopUpDismiss(viewModel)
        }
    }
}
