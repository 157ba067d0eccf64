/*
 * Shows the users-screen app bar action for selection mode: a trash-icon button that calls the
 * selection's onRemove callback. Its accessibility label depends on the currently selected tab.
 */
package com.renvozo.rms.composition.navigation.factory.screen.user

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.painterResource

import com.renvozo.features.users.UsersTab
import com.renvozo.features.users.UsersTabsGlobalInfoController
import com.renvozo.rms.compose.components.buttons.FilledActionButton
import com.renvozo.rms.compose.components.buttons.FilledActionButtonType
import com.renvozo.rms.composition.R

@Composable
internal fun SelectionActions(
    selectionMode: UsersTabsGlobalInfoController.Mode.Selection,
    selectedTab: State<UsersTab>
) {
    // Nothing is rendered while isRemoving is true, so the button cannot start a second remove.
    if (!selectionMode.isRemoving) {
        FilledActionButton(
            onClick = selectionMode.onRemove,
            type = FilledActionButtonType.LAST
        ) {
            // Reading selectedTab.value here recomposes the label on tab change: USER_LIST gives
            // "Remove selected users", INVITATIONS gives "Remove selected invitations". The when
            // has no else branch, so any new Type constant must be mapped here.
            Icon(
                painter = painterResource(R.drawable.trash),
                contentDescription = "Remove selected ${
                    when (selectedTab.value.type) {
                        UsersTab.Type.USER_LIST -> "users"
                        UsersTab.Type.INVITATIONS -> "invitations"
                    }
                }"
            )
        }
    }
}
