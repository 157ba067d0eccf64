/*
 * Handles a role pick for one user and skips the update when the picked id equals the current
 * role's id.
 */
package com.renvozo.features.users.list

internal class EditRoleCallback(
    private val user: UserModel,
    private val viewModel: UsersListViewModel,
): (String) -> Unit {
    override operator fun invoke(roleId: String) {
        // Compared as strings, so a role id of 3 matches a picked "3".
        if (user.state.value.role.id.toString() == roleId) {
            return
        }

        viewModel.updateRole(user, roleId)
    }
}
