/*
 * Loads one page of users for a list screen, joining the caller's paging and search text with the
 * roles and companies currently selected in the shared filter store. The request is built in the
 * service's builder block, and the response becomes a loading result: empty, data with a total
 * count, or an error.
 */
package com.renvozo.rms.composition.features.user.usecase

import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.users.core.User
import com.renvozo.features.users.list.usecase.GetUsers
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.composition.features.filter.company.getSelectedCompanies
import com.renvozo.rms.composition.features.filter.role.getSelectedRoles
import com.renvozo.rms.composition.features.user.mapper.toDomain
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.user.UserService

class DefaultGetUsers(
    private val userService: UserService,
    private val filterStore: FilterStoreObservableCache
) : GetUsers {
    override suspend operator fun invoke(offset: Int, size: Int, query: String): LoadingResult<User> {
        // The store is read once, so both filters come from the same snapshot.
        val store = filterStore.get()

        val result = userService.getAllUsers {
            page {
                this.offset = offset
                limit = size
            }
            // An empty query adds no search clause.
            if (query.isNotEmpty()) {
                search {
                    this.query = query
                }
            }
            // A null selection adds no constraint; selections are passed as sets, so duplicates
            // collapse.
            store.getSelectedRoles()?.let { roles(it.toSet()) }
            store.getSelectedCompanies()?.let { companyIds(it.toSet()) }
        }

        return when(result) {
            is RMSResult.Success -> {
                val users = result.data.data
                // An empty page is reported as Empty, whatever the offset.
                if(users.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    val mappedUsers = users.map{dto -> dto.toDomain()}
                    // Missing metadata gives a total of 0 even when users came back.
                    val total = result.data.meta?.total ?: 0
                    LoadingResult.Data(mappedUsers, total)
                }
            }
            is RMSResult.InsufficientPermissions -> LoadingResult.Error(Reason.InsufficientPermissions("You don't have permission to view users!"))
            else -> LoadingResult.Error()
        }
    }
}
