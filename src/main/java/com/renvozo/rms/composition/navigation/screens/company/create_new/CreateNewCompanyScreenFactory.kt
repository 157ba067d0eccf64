/*
 * Supplies the create-company UI, drawn from the NewCompanyViewModel that CreateNewCompanyScreen
 * resolves and passes in.
 */
package com.renvozo.rms.composition.navigation.screens.company.create_new

import androidx.compose.runtime.Composable
import com.renvozo.features.companies.new_.NewCompanyViewModel

interface CreateNewCompanyScreenFactory {
    @Composable
    fun Compose(viewModel: NewCompanyViewModel)
}
