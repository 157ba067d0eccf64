/*
 * Builds the main screen: a modal navigation drawer whose content lists the tab sections and whose
 * body shows the selected tab's screen, both driven by MainScreenViewModel. A DrawerController
 * taken from Koin carries open and close requests. Each request becomes a DrawerState call in a
 * LaunchedEffect and is then reset. One NavHostController is created here and shared by the drawer
 * and the body. The file also maps section and tab types to labels and icons and provides
 * TLTDrawerItem, a styled, selectable row for drawer entries.
 */
package com.renvozo.rms.composition.navigation.factory.screen.main

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItemColors
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.colors.ScrimColor
import com.renvozo.rms.composition.navigation.controllers.drawer.DrawerController
import com.renvozo.rms.composition.navigation.screens.main.MainScreenFactory
import com.renvozo.rms.composition.presentation.MainScreenViewModel
import com.renvozo.rms.composition.presentation.Tab
import com.renvozo.rms.composition.presentation.TabsSection
import org.koin.core.context.GlobalContext

/** This CompositionLocal is used to get access to the parent drawer state. */
val LocalParentDrawerState: ProvidableCompositionLocal<DrawerState> = compositionLocalOf<DrawerState> {
    // Reading this local with no DrawerState provided above it throws IllegalStateException with
    // this message, so a missing provider fails at once instead of falling back to a default
    // drawer.
    error("No DrawerState found!")
}

/**
 * Gives the section header labels. The when is exhaustive with no else branch, so a new section
 * type must get a label here before the code compiles.
 */
internal fun TabsSection.Type.getTitle(): String {
    return when (this) {
        TabsSection.Type.MANAGEMENT -> "Management"
        TabsSection.Type.RMS_CONNECT -> "RMS Connect"
        TabsSection.Type.RMS_VPN -> "RMS VPN"
        TabsSection.Type.ADMINISTRATION -> "Administration"
    }
}

/**
 * Picks the outline drawable for each tab type. Every Tab.Type needs a branch here, or the when
 * will not compile.
 */
internal fun resourceId(type: Tab.Type, selected: Boolean): Int {
    return when (type) {
        Tab.Type.DEVICES -> R.drawable.device_outline
        Tab.Type.TASK_MANAGER -> R.drawable.task_list_outline
        Tab.Type.REPORTS -> R.drawable.report_outline
        Tab.Type.REMOTE_ACCESS -> R.drawable.remote_access_outline
        Tab.Type.REMOTE_MOBILE_DEVICES -> R.drawable.mobile_device_outline
        Tab.Type.REMOTE_ACCESS_HISTORY -> R.drawable.history_outline
        Tab.Type.HUBS -> R.drawable.vpn_outline
        Tab.Type.COMPANIES -> R.drawable.companies_outline
        Tab.Type.USERS -> R.drawable.users_outline
        Tab.Type.TAGS -> R.drawable.tag_outline
        Tab.Type.FILES -> R.drawable.files_outline
    }
}

internal fun Tab.Type.getTitle(): String {
    return when (this) {
        Tab.Type.DEVICES -> "Devices"
        Tab.Type.TASK_MANAGER -> "Task manager"
        Tab.Type.REPORTS -> "Reports"
        Tab.Type.REMOTE_ACCESS -> "Remote access"
        Tab.Type.REMOTE_MOBILE_DEVICES -> "Remote mobile devices"
        // The long label appears only when the global history logs flag is on and the mobile logs
        // flag is off. Any other combination, such as both flags on, gives the shorter "Access
        // history".
        Tab.Type.REMOTE_ACCESS_HISTORY -> if (FeatureFlags.GLOBAL_REMOTE_ACCESS_HISTORY_LOGS && !FeatureFlags.GLOBAL_REMOTE_ACCESS_HISTORY_MOBILE_LOGS) "Remote access history" else "Access history"
        Tab.Type.HUBS -> "Hubs"
        Tab.Type.COMPANIES -> "Companies"
        Tab.Type.USERS -> "Users"
        Tab.Type.TAGS -> "Tags"
        Tab.Type.FILES -> "Files"
    }
}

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
        // Both values are observed as State, so a new selected tab or profile recomposes this
        // screen and passes fresh values to the drawer and the body.
        val selectedRoute by viewModel.selectedTab.collectAsState()
        val profile by viewModel.userProfile.collectAsState()
        // Resolved once from the Koin root scope and kept across recompositions
        val controller = remember {
            GlobalContext.get().get<DrawerController>()
        }
        val openAction by controller.openAction.collectAsState()
        val closeAction by controller.closeAction.collectAsState()
        // The drawer starts closed, and rememberDrawerState keeps its open or closed position
        // across recomposition.
        val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
        // The effect restarts whenever openAction changes and does nothing for null. open()
        // suspends until the open animation ends, and only then is the controller asked to reset
        // the action. If the key changes mid-animation, the open is cancelled before the reset
        // runs.
        LaunchedEffect(openAction) {
            if (openAction != null) {
                drawerState.open()
                controller.resetOpenAction()
            }
        }
        // Mirrors the open effect: close() suspends until the drawer has closed, and then the
        // close request is reset.
        LaunchedEffect(closeAction) {
            if (closeAction != null) {
                drawerState.close()
                controller.resetCloseAction()
            }
        }
        // A single NavHostController is remembered here and passed to both the drawer content and
        // the body, so both work with the same navigation state.
        val navController = rememberNavController()
        // statusBarsPadding keeps the drawer and the body below the status bar, and ScrimColor
        // supplies the dimming over the body while the drawer is open. Inside drawerContent, this
        // refers to the factory itself, which is passed on as the factory argument.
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

    /** The drawer: profile row and the sections' tabs. */
    @Composable
    private fun NavigationDrawerContent(
        viewModel: MainScreenViewModel,
        profile: MainScreenViewModel.UserProfile,
        factory: DefaultMainScreenFactory,
        selectedTab: Tab,
        navController: NavHostController
    ) = MainScreenRoot(viewModel, rememberUpdatedState(profile), factory, rememberUpdatedState(selectedTab), navController)()

    /** The selected tab's screen, with the drawer state provided to it. */
    @Composable
    private fun MainNavigationContent(
        drawerState: DrawerState,
        navController: NavHostController,
        viewModel: MainScreenViewModel,
        selectedTab: Tab
    ) = DrawerProvidedContent(drawerState, navController, viewModel, rememberUpdatedState(selectedTab))()

    /** A drawer item's icon, label and badge. */
    @Composable
    private fun DrawerItemContent(
        colors: NavigationDrawerItemColors,
        selected: Boolean,
        icon: @Composable () -> Unit,
        badge: @Composable (() -> Unit)?,
        label: String
    ) = Row(Modifier.padding(start = 16.dp, end = 24.dp), verticalAlignment = Alignment.CenterVertically) {
        // Each part takes its content color from the item colors for the current selected flag, so
        // the icon, label and badge switch together. For example, the icon and text turn white
        // when selected, as set in TLTDrawerItem.
        CompositionLocalProvider(LocalContentColor provides colors.iconColor(selected).value, content = icon)
        Spacer(Modifier.width(12.dp))
        // The label box takes weight(1f) and fills the width between the icon and the badge, which
        // pushes the badge to the end of the row.
        Box(Modifier.weight(1f)) {
            CompositionLocalProvider(LocalContentColor provides colors.textColor(selected).value, content = { DrawerItemLabel(label)() })
        }
        // With no badge, neither the badge nor its 12.dp spacer is added, so the label runs up to
        // the end padding.
        badge?.let {
            Spacer(Modifier.width(12.dp))
            CompositionLocalProvider(LocalContentColor provides colors.badgeColor(selected).value, content = it)
        }
    }

    /**
     * Reusable drawer item composable.
     */
    @Composable
    internal fun TLTDrawerItem(
        label: String,
        selected: Boolean = false,
        icon: @Composable () -> Unit,
        badge: @Composable (() -> Unit)? = null,
        onClick: () -> Unit
    ) {
        // Only the two container colors and the selected icon and text colors are overridden. The
        // unselected icon and text colors and all badge colors keep the Material defaults.
        val colors = NavigationDrawerItemDefaults.colors(
            selectedContainerColor = MaterialTheme.colorScheme.primary,
            unselectedContainerColor = MaterialTheme.colorScheme.background,
            selectedIconColor = Color.White,
            selectedTextColor = Color.White,
        )
        // Order matters here: the end padding is applied before height and width, so the item
        // fills the available width less 16.dp. The Tab role lets accessibility services treat
        // each entry as a tab.
        val modifier = Modifier
            .padding(end = 16.dp)
            .semantics { role = Role.Tab }
            .height(48.dp)
            .fillMaxWidth()
        // CircleShape rounds every corner by half the smaller side. Zeroing the start corners
        // leaves a flat start edge and a rounded end, for example a 24.dp radius on this
        // 48.dp-high item.
        val shape = CircleShape.copy(topStart = ZeroCornerSize, bottomStart = ZeroCornerSize)
        val containerColor = colors.containerColor(selected = selected).value
        // The interaction source is remembered so the press and ripple state survive recomposition
        // of this item.
        val interactionSource = remember { MutableInteractionSource() }
        // This Surface overload takes selected and onClick, which makes the whole item one
        // selectable click target drawn in the chosen container color.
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
