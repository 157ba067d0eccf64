/*
 * Deletes a user through deleteUser and, only on success, removes the matching entry from the
 * paginator's loaded list; the response is returned either way.
 */
package com.renvozo.features.users.list

import com.renvozo.features.users.core.User
import com.renvozo.features.users.core.usecase.DeleteUser
import com.renvozo.libraries.loader.state.ListState

internal suspend fun UsersListViewModel.deleteSelectedUser(selectedUser: UserModel): DeleteUser.Response {
    val result = deleteUser(selectedUser.id)
    if (result is DeleteUser.Response.Success) {
        val listState = paginator.listState.value
        // Only a Data state holds items; in any other state, or with no id match, nothing is
        // removed locally.
        val user = if (listState is ListState.Data) {
            listState.data.firstOrNull { it.id == selectedUser.id }
        } else {
            null
        }
        user?.let { paginator.onItemRemoved(user) }
    }
    return result
}
