/*
 * Returns a PopUp configurer that shows an error message and is dismissed through the view model's
 * popUpController.
 */
package com.renvozo.features.companies.list

import com.renvozo.alerts.pop_up.PopUp

fun errorPopUp(message: String, viewModel: CompaniesViewModel): PopUp.() -> Unit = {
    type = PopUp.Type.ERROR
    this.message = message
    onDismiss = { viewModel.popUpController.dismiss() }
}
