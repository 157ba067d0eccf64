package com.renvozo.rms.composition.features.company.usecase

import com.renvozo.features.companies.core.GetSingleCompany
import com.renvozo.rms.composition.features.company.mapper.toDomain
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.company.CompanyService

class DefaultGetSingleCompany(
    private val service: CompanyService,
) : GetSingleCompany {

    override suspend fun invoke(id: Int): GetSingleCompany.Result {
        // Only a permission denial carries a message; every other failure gives a message-less
        // Error.
        return when (val result = service.getSingleCompany(id)) {
            is RMSResult.Success -> GetSingleCompany.Result.Success(result.data.data.toDomain())
            is RMSResult.InsufficientPermissions -> GetSingleCompany.Result.Error("You don't have permission to view companies!")
            else -> GetSingleCompany.Result.Error()
        }
    }
}
