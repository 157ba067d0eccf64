/*
 * Builds the remove-user confirmation alert with a cancel button and a Remove button configured
 * for this user by RemoveButtonConfigurer.
 */
package com.renvozo.features.users.list

import com.renvozo.alerts.Alert

internal class RemoveUserAlertConfigurer(
    private val viewModel: UsersListViewModel,
    private val user: UserModel,
) : (Alert) -> Unit {
    override operator fun invoke(alert: Alert) {
        alert.title = "Are you sure to remove user?"
        alert.buttons = listOf(
            Alert.Button.Cancel(),
            Alert.Button(RemoveButtonConfigurer(viewModel, user)),
        )
    }
}
