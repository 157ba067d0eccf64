/*
 * Defines the Koin module for the profile flow, whose definitions resolve only inside a scope
 * qualified by ProfileFlow.
 */
@file:JvmName("ProfileFlowKt")

package com.renvozo.rms.composition.navigation.flow.profile

import com.renvozo.features.profile.GetCompanyResourceSummary
import com.renvozo.features.profile.GetCreditsSummary
import com.renvozo.features.profile.ProfileViewModel
import com.renvozo.rms.composition.features.profile.usecase.DefaultGetCompanyResourceSummary
import com.renvozo.rms.composition.features.profile.usecase.DefaultGetCreditsSummary
import com.renvozo.rms.composition.navigation.screens.profile.ProfileScreen
import org.koin.core.module.Module
import org.koin.dsl.module

internal val scope: Module = module {
    // The named<ProfileFlow>() qualifier that ProfileFlow uses when opening its scope matches this
    // type qualifier.
    scope<ProfileFlow> {
        // Scoped entries are built once per scope instance; the screen receives the scope itself.
        scoped { ProfileScreen(this, get()) }
        scoped<GetCompanyResourceSummary> { DefaultGetCompanyResourceSummary(get()) }
        scoped<GetCreditsSummary> { DefaultGetCreditsSummary(get()) }
        // A factory, so each lookup builds a new view model whose seven dependencies are resolved
        // by type.
        factory<ProfileViewModel> {
            ProfileViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
    }
}
