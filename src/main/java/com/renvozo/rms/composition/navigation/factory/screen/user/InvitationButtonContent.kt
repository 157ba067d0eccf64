/*
 * Renders the add-invitation button in the app bar row only while canInvite is true. A tap reaches
 * the view model's onNewInvitation through NewInvitationAction.
 */
package com.renvozo.rms.composition.navigation.factory.screen.user

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.renvozo.features.users.UsersTabsViewModel
import com.renvozo.rms.compose.components.buttons.FilledActionButton
import com.renvozo.rms.compose.components.buttons.FilledActionButtonType

internal class InvitationButtonContent(
    private val viewModel: UsersTabsViewModel,
    private val canInvite: State<Boolean>,
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // When canInvite is false nothing is emitted, so the row has no action button at all, not
        // even a disabled one.
        if (canInvite.value) {
            FilledActionButton(
                onClick = NewInvitationAction(viewModel),
                type = FilledActionButtonType.LAST,
            ) {
                Icon(imageVector = Icons.Filled.Add, contentDescription = null)
            }
        }
    }
}
