/*
 * Returns a PopUp configurer that shows a success message and is dismissed through the view
 * model's popUpController.
 */
package com.renvozo.features.companies.list

import com.renvozo.alerts.pop_up.PopUp

fun successPopUp(message: String, viewModel: CompaniesViewModel): PopUp.() -> Unit = {
    type = PopUp.Type.SUCCESS
    this.message = message
    onDismiss = { viewModel.popUpController.dismiss() }
}
