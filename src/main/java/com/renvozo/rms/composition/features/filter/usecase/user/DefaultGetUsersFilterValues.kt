/*
 * Loads one page of users from the user service and maps them to filter values, following the same
 * paging, search and result rules as the tag loader. Each value is labelled by the user's email
 * and prefixed with the id. For example, id 42 gives id "42" and prefix "#42". An empty page
 * becomes Empty, and a permission failure becomes an error with a user-specific message. Any other
 * non-success result becomes a bare error.
 */
package com.renvozo.rms.composition.features.filter.usecase.user

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.user.UserService

class DefaultGetUsersFilterValues(private val service: UserService) : GetUsersFilterValues {

    override suspend fun invoke(
        parent: ParentData,
        offset: Int,
        size: Int,
        query: String
    ): LoadingResult<FilterValue> {
        val result = service.getAllUsers {
            page {
                this.offset = offset
                this.limit = size
            }
            // An empty query skips both search and sort, so only the offset and limit reach the
            // service.
            if (query.isNotEmpty()) {
                search {
                    this.query = query
                }
                sort {
                    id(true)
                }
            }
        }

        return when (result) {
            is RMSResult.Success -> {
                result.data.data.let { responseItems ->
                    if (responseItems.isEmpty()) {
                        LoadingResult.Empty
                    } else {
                        val values = responseItems.mapTo(mutableListOf()) { res ->
                            FilterValue(
                                id = "${res.id}",
                                parent = parent,
                                _prefix = "#${res.id}",
                                _name = res.email
                            )
                        }
                        // When meta is absent the total is 0 even if items were returned.
                        LoadingResult.Data(
                            data = values,
                            total = result.data.meta?.total ?: 0
                        )
                    }
                }
            }

            is RMSResult.InsufficientPermissions -> LoadingResult.Error(Reason.InsufficientPermissions("You don't have permission to view users!"))
            else -> {
                // Any result other than success or missing permissions gets an error with no
                // reason attached.
                LoadingResult.Error()
            }
        }
    }

}
