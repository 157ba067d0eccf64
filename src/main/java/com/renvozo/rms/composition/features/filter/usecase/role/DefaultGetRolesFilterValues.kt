/*
 * Loads roles from RoleService for a filter picker, narrowed by the search text when one is given,
 * and turns them into FilterValue entries tied to the given parent. Each service outcome becomes a
 * LoadingResult: a permission denial becomes an error with a message, success becomes Data or
 * Empty, and anything else becomes a generic error.
 */
package com.renvozo.rms.composition.features.filter.usecase.role

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.role.RoleService
import com.renvozo.rms.services.role.response.RoleResponse

class DefaultGetRolesFilterValues(
    private val roleService: RoleService
) : GetRolesFilterValues {
    override suspend fun invoke(
        parent: ParentData,
        query: String,
        customData: Any?
    ): LoadingResult<FilterValue> {
        val result = roleService.getAllRoles {
            // An empty query leaves out the search block, so the request is not narrowed by text.
            if (query.isNotEmpty()) {
                search { this.query = query }
            }
            // Only one page of up to 100 roles is requested, so the reported total can be larger
            // than the number of values returned.
            page { limit = 100 }
            sort { id(true) }
        }
        return when (result) {
            is RMSResult.InsufficientPermissions -> {
                LoadingResult.Error(Reason.InsufficientPermissions("You don't have permission to view user roles!"))
            }

            is RMSResult.Success -> {
                // Roles without a company come first, ordered by permission count; company roles follow, newest first
                val roles =
                    result.data.data.filter { it.companyId == null }.sortedByDescending { it.permissionsCount }.map { it.toFilterValue(parent) } +
                            result.data.data.filter { it.companyId != null }.sortedByDescending { it.id }.map { it.toFilterValue(parent) }
                // Empty is returned only when the request succeeded but produced no roles.
                if (roles.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // If the response has no meta, total falls back to 0.
                    LoadingResult.Data(
                        data = roles,
                        total = result.data.meta?.total ?: 0
                    )
                }
            }

            else -> {
                // Covers every other RMSResult case, and it carries no reason.
                LoadingResult.Error()
            }
        }
    }

    /**
     * A null title becomes an empty name, and titles are trimmed. Null or blank descriptions
     * become null.
     */
    private fun RoleResponse.toFilterValue(parent: ParentData) = FilterValue(
        id = this.id.toString(),
        _name = this.title?.trim() ?: "",
        _description = this.description?.ifBlank { null },
        parent = parent,
    )
}
