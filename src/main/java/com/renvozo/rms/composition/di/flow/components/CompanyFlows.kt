/*
 * Registers NewCompanyFlow in this Koin module, building it from two container-resolved
 * dependencies.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.rms.composition.navigation.flow.company.create_new.NewCompanyFlow
import org.koin.core.module.Module

fun Module.companyFlows() {
    // factory creates a new instance on each request rather than sharing one.
    factory<NewCompanyFlow> {
        NewCompanyFlow(get(), get())
    }
}
