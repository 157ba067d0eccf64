/*
 * Describes how the company details modal is drawn, from its view model and the remove, edit-name
 * and close callbacks.
 */
package com.renvozo.rms.composition.navigation.modals.company.details

import androidx.compose.runtime.Composable
import com.renvozo.features.companies.details.CompanyDetailsViewModel

interface CompanyDetailsModalFactory {
    @Composable
    fun Compose(
        viewModel: CompanyDetailsViewModel,
        onRemove: () -> Unit,
        onEditName: () -> Unit,
        onClose: () -> Unit
    )
}
