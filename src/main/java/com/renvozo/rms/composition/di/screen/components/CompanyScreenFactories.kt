/*
 * Exposes the company-creation screen factory as a Koin singleton obtained from the shared
 * ScreenFactory.
 */
package com.renvozo.rms.composition.di.screen.components

import com.renvozo.rms.composition.navigation.core.ScreenFactory
import com.renvozo.rms.composition.navigation.screens.company.create_new.CreateNewCompanyScreenFactory
import org.koin.core.module.Module

fun Module.companyScreenFactories() {
    single<CreateNewCompanyScreenFactory> {
        // Runs once; later requests reuse this result.
        get<ScreenFactory>().createNewCompany()
    }
}
