/*
 * Sets up a destructive Remove button whose click removes just this user through the view model.
 */
package com.renvozo.features.users.list

import com.renvozo.alerts.Alert

internal class RemoveButtonConfigurer(
    private val viewModel: UsersListViewModel,
    private val user: UserModel,
) : (Alert.Button) -> Unit {
    override operator fun invoke(button: Alert.Button) {
        button.title = "Remove"
        button.event = Alert.Button.Event.DESTRUCTIVE
        button.onClick = RemoveUserAction(viewModel, user)
    }
}
