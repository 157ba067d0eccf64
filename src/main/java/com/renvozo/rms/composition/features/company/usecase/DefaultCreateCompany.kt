/*
 * Creates a company through the service and turns the outcome into a CreateCompany response:
 * success, input errors for the name or parent fields, or a general error.
 */
package com.renvozo.rms.composition.features.company.usecase

import com.renvozo.features.companies.new_.CreateCompany
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.company.CompanyService

internal class DefaultCreateCompany(
    private val companyService: CompanyService
) : CreateCompany {
    override suspend fun invoke(
        name: String,
        parentCompanyId: Int,
        showPurchaseLink: Boolean
    ): CreateCompany.Response {
        return when (val response = companyService.createCompany(name, parentCompanyId, showPurchaseLink)) {
            is RMSResult.Success -> {
                CreateCompany.Response.Success
            }

            is RMSResult.ApiError -> {
                var errorName: String? = null
                var errorParentId: String? = null

                response.error.errors?.forEach {
                    when {
                        // ALREADY_EXISTS returns from invoke at once with its message, which drops
                        // any field errors gathered so far.
                        it.code == "ALREADY_EXISTS" -> return CreateCompany.Response.Error(it.message)
                        // If several errors name the same field, the last message wins.
                        it.source == "name" -> errorName = it.message
                        it.source == "parent_id" -> errorParentId = it.message
                    }
                }

                if (errorName != null || errorParentId != null) {
                    CreateCompany.Response.InputError(errorName, errorParentId)
                } else {
                    // A null error list, or errors with no recognised source, fall back to an
                    // error with no message.
                    CreateCompany.Response.Error()
                }
            }

            else -> {
                CreateCompany.Response.Error()
            }
        }
    }
}
