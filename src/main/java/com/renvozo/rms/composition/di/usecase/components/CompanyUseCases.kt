/*
 * Adds the company use-case bindings to a Koin module. Each interface is bound as a single to its
 * Default implementation, and every one is built from CompanyService. The session-user details use
 * case also needs StoreManager.
 */
package com.renvozo.rms.composition.di.usecase.components

import com.renvozo.features.companies.list.DeleteCompany
import com.renvozo.features.companies.new_.CreateCompany
import com.renvozo.rms.composition.features.company.usecase.DefaultCreateCompany
import com.renvozo.rms.composition.features.company.usecase.DefaultDeleteCompany
import com.renvozo.rms.composition.features.company.usecase.DefaultEditCompanyName
import com.renvozo.rms.composition.features.company.usecase.DefaultGetCompanyDetailsOfSessionUser
import com.renvozo.rms.composition.features.company.usecase.EditCompanyName
import com.renvozo.rms.features.common.StoreManager
import com.renvozo.rms.features.common.domain.usecase.GetCompanyDetailsOfSessionUser
import com.renvozo.rms.services.company.CompanyService
import org.koin.core.module.Module

fun Module.companyUseCases() {

    // Unlike the three below, this takes StoreManager before CompanyService, matching that
    // constructor's parameter order.
    single<GetCompanyDetailsOfSessionUser> {
        DefaultGetCompanyDetailsOfSessionUser(get<StoreManager>(), get<CompanyService>())
    }
    // Each of these three single bindings needs only CompanyService, resolved when first
    // requested.
    single<DeleteCompany> { DefaultDeleteCompany(get<CompanyService>()) }
    single<EditCompanyName> { DefaultEditCompanyName(get<CompanyService>()) }
    single<CreateCompany> { DefaultCreateCompany(get<CompanyService>()) }
}
