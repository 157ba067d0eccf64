package com.renvozo.rms.composition.navigation.factory.screen.main

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController

import com.renvozo.rms.composition.compose.colors.ScrimColor
import com.renvozo.rms.composition.navigation.controllers.drawer.DrawerController
import com.renvozo.rms.composition.navigation.screens.main.MainScreenFactory
import com.renvozo.rms.composition.presentation.MainScreenViewModel

import org.koin.core.context.GlobalContext

/**
 * Default implementation of [MainScreenFactory] for Compose.
 *
 * Sets up a ModalNavigationDrawer with navigation content
 * and the currently selected tab.
 */
class DefaultMainScreenFactory : MainScreenFactory {

    /**
     * Composes the main screen within a navigation drawer.
     *
     * @param viewModel Shared ViewModel providing UI state and events
     */
    @Composable
    override fun Compose(viewModel: MainScreenViewModel) {
        val selectedRoute by viewModel.selectedTab.collectAsState()
        val profile by viewModel.userProfile.collectAsState()
        // Resolved once from the Koin root scope and kept across recompositions
        val controller = remember {
            GlobalContext.get().scopeRegistry.rootScope.get<DrawerController>()
        }
        // Open and close requests come from the shared DrawerController, so code outside this
        // screen can move the drawer.
        val openAction by controller.openAction.collectAsState()
        val closeAction by controller.closeAction.collectAsState()
        val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
        // Keyed on the action, so only a new value restarts the effect. Null is ignored. The reset
        // runs only after open() returns and is skipped if a newer action cancels the effect
        // mid-animation.
        LaunchedEffect(openAction) {
            if (openAction != null) {
                drawerState.open()
                controller.resetOpenAction()
            }
        }
        // Same rule as opening: the close action is reset only after the drawer has finished
        // closing.
        LaunchedEffect(closeAction) {
            if (closeAction != null) {
                drawerState.close()
                controller.resetCloseAction()
            }
        }
        // One NavController instance is passed to both the drawer content and the main content, so
        // both act on the same back stack.
        val navController = rememberNavController()
        ModalNavigationDrawer(
            drawerContent = {
                NavigationDrawerContent(viewModel, profile, this, selectedRoute, navController)
            },
            modifier = Modifier.statusBarsPadding(),
            drawerState = drawerState,
            scrimColor = ScrimColor()
        ) {
            MainNavigationContent(drawerState, navController, viewModel, selectedRoute)
        }
    }

    /**
     * Reusable drawer item composable.
     */
    @Composable
    private fun TLTDrawerItem(
        label: String,
        selected: Boolean = false,
        icon: @Composable () -> Unit,
        badge: @Composable (() -> Unit)? = null,
        onClick: () -> Unit
    ) {
        // Only selected icon and text colors are overridden. Unselected ones keep the library
        // defaults.
        val colors = NavigationDrawerItemDefaults.colors(
            selectedContainerColor = MaterialTheme.colorScheme.primary,
            unselectedContainerColor = MaterialTheme.colorScheme.background,
            selectedIconColor = Color.White,
            selectedTextColor = Color.White,
        )
        // Padding comes first, so the 48dp height and full width apply inside the 16dp end gap.
        val modifier = Modifier
            .padding(end = 16.dp)
            .semantics { role = Role.Tab }
            .height(48.dp)
            .fillMaxWidth()
        // Start corners are square and end corners fully round, so the item sits flush against the
        // drawer's start edge.
        val shape = CircleShape.copy(topStart = ZeroCornerSize, bottomStart = ZeroCornerSize)
        val containerColor = colors.containerColor(selected = selected).value
        // Remembered so that press and ripple state survive recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        return Surface(
            selected,
            onClick,
            modifier,
            shape = shape,
            color = containerColor,
            interactionSource = interactionSource
        ) {
            DrawerItemContent(colors, selected, icon, badge, label)
        }
    }
}
