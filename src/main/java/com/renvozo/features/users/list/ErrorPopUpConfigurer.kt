/*
 * Sets up a pop-up as an error showing the given message, and dismissing it closes the view
 * model's pop-up.
 */
package com.renvozo.features.users.list

import com.renvozo.alerts.pop_up.PopUp

internal class ErrorPopUpConfigurer(
    private val message: String,
    private val viewModel: UsersListViewModel,
) : (PopUp) -> Unit {
    override operator fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.ERROR
        popUp.message = message
        popUp.onDismiss = ErrorPopUpDismissAction(viewModel)
    }
}
