/*
 * Registers the company details modal factory as a Koin singleton, obtained from the container's
 * shared ModalFactory.
 */
package com.renvozo.rms.composition.di.modal.components

import com.renvozo.rms.composition.navigation.core.ModalFactory
import com.renvozo.rms.composition.navigation.modals.company.details.CompanyDetailsModalFactory
import org.koin.core.module.Module

internal fun Module.companyModalFactories() {
    single<CompanyDetailsModalFactory> { get<ModalFactory>().companyDetails() }
}
