/*
 * Updates a user's role with a loading flag set around the call, then shows a success pop-up and
 * refetches the user, or shows an error.
 */
package com.renvozo.features.users.list

import com.renvozo.features.users.core.usecase.UpdateUserRole

internal suspend fun UsersListViewModel.performRoleUpdate(
    user: UserModel,
    role: String,
) {
    user.setLoading(true)

    val result = updateUserRole(user.id, role)

    // Loading is cleared before either branch, so it is off whether the call succeeds or fails.
    user.setLoading(false)
    when (result) {
        is UpdateUserRole.Response.Success -> {
            showSuccessPopUp("User updated successfully.")
            fetchAndUpdateUser(user)
        }

        is UpdateUserRole.Response.Error -> {
            // Uses a fixed text when the error has no message.
            showErrorPopUp(result.message ?: "Unable to update user.")
        }
    }
}
