/*
 * Renames a company through the service's update builder and maps the result to an EditField
 * response, returning the new name on success.
 */
package com.renvozo.rms.composition.features.company.usecase

import com.renvozo.features.editfield.EditField
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.company.CompanyService

internal class DefaultEditCompanyName(
    private val companyService: CompanyService
) : EditCompanyName {
    override suspend fun invoke(
        parentId: Int?,
        objectId: Int,
        newValue: String
    ): EditField.Response {
        val result = companyService.updateCompany(objectId) {
            name(newValue)
        }

        return when (result) {
            is RMSResult.Success -> EditField.Response.Success(newValue)
            is RMSResult.ApiError -> result.error.errors?.firstOrNull()?.message?.let {
                EditField.Response.InputError(it)
            } ?: EditField.Response.Error()
            is RMSResult.InsufficientPermissions -> EditField.Response.Error("You don't have permission to update companies!")
            else -> EditField.Response.Error()
        }
    }
}
