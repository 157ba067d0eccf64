/*
 * Shows a success pop-up after companies are removed, through the view model's pop-up controller.
 */
package com.renvozo.features.companies.list

import com.renvozo.alerts.pop_up.PopUp

internal class CompaniesViewModelRemoveSuccessPopUpAction(private val viewModel: CompaniesViewModel) {

    suspend operator fun invoke() {
        viewModel.popUpController.show(
            PopUp {
                type = PopUp.Type.SUCCESS
                message = "Company(-ies) removed successfully!"
                // Dismissing goes through the same controller that showed the pop-up.
                onDismiss = { viewModel.popUpController.dismiss() }
            },
        )
    }
}
