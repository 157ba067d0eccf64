/*
 * Removes one user by passing it as a single-item list to removeSelectedUsers.
 */
package com.renvozo.features.users.list

internal class RemoveUserAction(
    private val viewModel: UsersListViewModel,
    private val user: UserModel,
): () -> Unit {
    override operator fun invoke() {
        viewModel.removeSelectedUsers(listOf(user))
    }
}
