/*
 * Draws the list item count as a badge after an 8 dp gap. It is meant to run inside an
 * AnimatedVisibility block, as AppBarTitleContent does.
 */
package com.renvozo.rms.composition.navigation.factory.screen.user

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.users.UsersTabsGlobalInfoController
import com.renvozo.rms.composition.compose.badge.CountBadge

internal class ListCountBadgeContent(private val mode: State<UsersTabsGlobalInfoController.Mode>) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Returns without drawing unless the mode is List with a non-null count. For example, List
        // with count 12 passes 12 to CountBadge. Selection mode or a null count emits nothing,
        // including while the surrounding animation is fading out.
        val count = (mode.value as? UsersTabsGlobalInfoController.Mode.List)?.count ?: return
        with(scope) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // This gap separates the badge from the title text placed before it in the same
                // row.
                Spacer(Modifier.width(8.dp))
                CountBadge(count = count)
            }
        }
    }
}
