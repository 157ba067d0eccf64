/*
 * Fetches one company through the company service and builds a resource summary of its remaining
 * credits and remaining data. Either value falls back to "-" when absent. A permission failure
 * maps to an error with a message, and every other non-success result maps to an error with
 * default arguments.
 */
package com.renvozo.rms.composition.features.profile.usecase

import com.renvozo.features.profile.CompanyResourceSummary
import com.renvozo.features.profile.GetCompanyResourceSummary
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.company.CompanyService
import com.renvozo.utils.ByteFormatter
import com.renvozo.utils.Bytes

class DefaultGetCompanyResourceSummary(
    private val companyService: CompanyService,
): GetCompanyResourceSummary {

    override suspend fun invoke(companyId: Int): GetCompanyResourceSummary.Response {
        val result = companyService.getSingleCompany(companyId)
        return when (result) {
            is RMSResult.Success -> GetCompanyResourceSummary.Response.Success(
                summary = CompanyResourceSummary(
                    credits = result.data.data.creditsLeft ?: "-",
                    companyData = result.data.data.remainingData?.let {
                        // Remaining data is converted to a double and formatted as a byte size
                        // with binary counting, so units step by 1024 rather than 1000.
                        Bytes(
                            value = it.toDouble(),
                            countStyle = ByteFormatter.CountStyle.BINARY,
                        ).formatted()
                    } ?: "-",
                )
            )
            is RMSResult.InsufficientPermissions -> GetCompanyResourceSummary.Response.Error("You don't have permission to perform this action!")
            else -> GetCompanyResourceSummary.Response.Error()
        }
    }
}
