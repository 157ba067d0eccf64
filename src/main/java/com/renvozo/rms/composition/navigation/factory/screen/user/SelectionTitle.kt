/*
 * Shows the selection-mode app bar title, built from the selection's count.
 */
package com.renvozo.rms.composition.navigation.factory.screen.user

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.renvozo.features.users.UsersTabsGlobalInfoController
import com.renvozo.rms.compose.components.appBar.AppBarTitle

@Composable
internal fun RowScope.SelectionTitle(
    selectionMode: UsersTabsGlobalInfoController.Mode.Selection
) {
    // For example, a count of 3 produces "Selected (3)".
    AppBarTitle("Selected (${selectionMode.count})")
}
