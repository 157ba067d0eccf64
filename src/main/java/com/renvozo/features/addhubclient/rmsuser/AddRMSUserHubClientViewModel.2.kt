package com.renvozo.features.addhubclient.rmsuser

import com.renvozo.libraries.loader.Reason
import com.renvozo.libraries.loader.state.ListState

/**
 * Generic load errors show a fixed retry message. Only an insufficient-permissions reason passes
 * its own message through to the UI.
 */
fun ListState<RMSUser>.toRMSUsersListState(): RMSUsersListState {
    return when (this) {
        is ListState.Data -> RMSUsersListState.Data(data, total, isFirstPage)
        is ListState.Error -> RMSUsersListState.Error(
            when (reason) {
                is Reason.Error -> "Unable to load users, try again"
                is Reason.InsufficientPermissions -> reason.message
            }
        )

        is ListState.Empty -> RMSUsersListState.Empty("No users found")
        is ListState.Loading -> RMSUsersListState.Loading
    }
}
