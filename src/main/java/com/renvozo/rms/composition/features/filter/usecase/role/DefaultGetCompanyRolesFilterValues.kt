/*
 * Builds the role filter values for one company from four built-in roles plus the roles the role
 * service returns for that company. The service result becomes Data with the merged list, an error
 * with a message when permission is lacking, or a plain error otherwise. Data is returned even
 * when the company has no roles, because the built-ins are always in the list.
 */
package com.renvozo.rms.composition.features.filter.usecase.role

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.role.RoleService

class DefaultGetCompanyRolesFilterValues(
    private val roleService: RoleService
) : GetCompanyRolesFilterValues {

    override suspend fun invoke(parent: ParentData, companyId: Int): LoadingResult<FilterValue> {
        // Only the first 100 roles for the company are requested, and no offset is set, so roles
        // beyond that limit never appear.
        val result = roleService.getAllRoles {
            companyIds(setOf(companyId))
            page {
                limit = 100
            }
        }

        when (result) {
            is RMSResult.Success -> {
                // Built-in roles come first; the company's roles follow and duplicates are removed.
                val defaultList = listOf(
                    FilterValue(
                        id = "admin",
                        parent = parent,
                        _name = "Administrator",
                    ),
                    FilterValue(
                        id = "end_user",
                        parent = parent,
                        _name = "End Client",
                    ),
                    FilterValue(
                        id = "readonly_admin",
                        parent = parent,
                        _name = "Advanced Guest",
                    ),
                    FilterValue(
                        id = "read_only",
                        parent = parent,
                        _name = "Guest",
                    ),
                )
                // A role without a name gets an empty id, and one without a title gets an empty
                // name. Titles are trimmed.
                val list = defaultList + result.data.data.map { role ->
                    FilterValue(
                        id = role.name.orEmpty(),
                        parent = parent,
                        _name = role.title?.trim().orEmpty()
                    )
                }
                // toSet keeps first-seen order, so the built-ins stay ahead of company roles. The
                // total is the count after this step, not a total reported by the server.
                val filteredList = list.toSet().toList()
                return LoadingResult.Data(
                    data = filteredList,
                    total = filteredList.size
                )
            }

            is RMSResult.InsufficientPermissions -> {
                return LoadingResult.Error(
                    reason = Reason.InsufficientPermissions(
                        message = "You don't have permission to view user roles!"
                    )
                )
            }

            else -> {
                return LoadingResult.Error()
            }
        }
    }
}
