/*
 * Looks up the company of the current session user and returns its id and display name. It returns
 * null when the service call does not succeed or finds no company.
 */
package com.renvozo.rms.composition.features.company.usecase

import com.renvozo.rms.features.common.StoreManager
import com.renvozo.rms.features.common.domain.usecase.GetCompanyDetailsOfSessionUser
import com.renvozo.rms.features.common.domain.usecase.SessionCompanyDetails
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.company.CompanyService

class DefaultGetCompanyDetailsOfSessionUser(
    private val storeManager: StoreManager,
    private val companyService: CompanyService,
) : GetCompanyDetailsOfSessionUser {

    override suspend fun invoke(): SessionCompanyDetails? {
        // Throws IllegalStateException when no user is stored, so this must only run once a
        // session exists.
        checkNotNull(storeManager.getCurrentUser()) {
            "Session user not found!"
        }.let { user ->
            return companyService.getAllCompanies {
                // Only the user's own company id is requested and the first match is used; a null
                // or empty name falls back to "#" plus the id, so id 42 gives "#42".
                ids(setOf(user.company.id))
            }
                .let { result -> (result as? RMSResult.Success)?.data?.data?.firstOrNull() }
                ?.let { company ->
                    SessionCompanyDetails(
                        id = user.company.id,
                        name = company.name?.ifEmpty { "#" + user.company.id }
                            ?: ("#" + user.company.id),
                    )
                }
        }
    }
}
