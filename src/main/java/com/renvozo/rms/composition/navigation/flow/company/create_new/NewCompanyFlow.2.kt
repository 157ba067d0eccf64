package com.renvozo.rms.composition.navigation.flow.company.create_new

import com.renvozo.features.companies.new_.NewCompanyViewModel
import com.renvozo.rms.composition.navigation.screens.company.create_new.CreateNewCompanyScreen
import org.koin.dsl.module

/**
 * Screens and delegates are shared within one NewCompanyFlow scope, but each lookup builds a fresh
 * NewCompanyViewModel.
 */
internal val scope = module {
    scope<NewCompanyFlow>{

        scoped {
            CreateNewCompanyScreen(
                scope = this,
                factory = get()
            )
        }

        // Bound under the Delegate type, so the view model's delegate lookup finds this instance.
        scoped<NewCompanyViewModel.Delegate> {
            DefaultNewCompanyDelegate(
                navigator = get(),
                scope = this,
                crashlytics = get()
            )
        }

        factory {
            NewCompanyViewModel(
                getCompanyDetailsOfSessionUser = get(),
                refreshCompanies = get<OnCompanyCreatedCallback>().callback,
                createCompany = get(),
                delegate = get(),
                popUpController = get()
            )
        }
    }
}
