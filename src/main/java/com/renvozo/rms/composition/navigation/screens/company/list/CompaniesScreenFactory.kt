/*
 * Supplies the companies list UI, drawn from the CompaniesViewModel that CompaniesScreen resolves
 * and passes in.
 */
package com.renvozo.rms.composition.navigation.screens.company.list

import androidx.compose.runtime.Composable
import com.renvozo.features.companies.list.CompaniesViewModel

interface CompaniesScreenFactory {
    @Composable
    fun Compose(viewModel: CompaniesViewModel)
}
