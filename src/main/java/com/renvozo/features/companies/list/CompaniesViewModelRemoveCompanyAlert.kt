/*
 * Fills an alert that asks to confirm removing one company, with a cancel button and a destructive
 * Remove button.
 */
package com.renvozo.features.companies.list

import com.renvozo.alerts.Alert

internal class CompaniesViewModelRemoveCompanyAlert(
    private val viewModel: CompaniesViewModel,
    private val company: CompanyModel,
) : (Alert) -> Unit {

    override fun invoke(alert: Alert) {
        with(alert) {
            title = "Are you sure to remove company?"
            buttons = listOf(
                Alert.Button.Cancel(),
                Alert.Button {
                    title = "Remove"
                    event = Alert.Button.Event.DESTRUCTIVE
                    // Wraps the single company in a list so removal goes through the same path as
                    // a bulk removal.
                    onClick = { viewModel.removeSelectedCompanies(listOf(company)) }
                },
            )
        }
    }
}
