/*
 * Hosts the app's navigation graph inside a bottom-sheet layout and turns navigation requests from
 * AndroidNavigator and AlertController into NavHostController calls. Each request source is
 * collected as state and handled in a LaunchedEffect keyed on its value. After acting, each
 * handler calls the matching reset method on its source. Modal and alert screens are recognised by
 * the route strings "modal" and "alert". On first launch the start route is pushed and then the
 * root flow is started.
 */
package com.renvozo.rms.composition.navigation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import kotlinx.coroutines.flow.first
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine
import com.ramcosta.composedestinations.animations.defaults.RootNavGraphDefaultAnimations
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.renvozo.rms.compose.components.provider.AppNavController
import com.renvozo.rms.compose.components.provider.LocalParentAppNavController
import com.renvozo.rms.composition.compose.colors.ScrimColor
import com.renvozo.rms.composition.destinations.AlertDestination
import com.renvozo.rms.composition.destinations.ModalDestination
import com.renvozo.rms.composition.navigation.controllers.alert.AlertController
import com.renvozo.rms.composition.navigation.flow.RootFlow
import org.koin.androidx.compose.get

/**
 * The navigator, alert controller and root flow default to instances resolved from Koin. navGraph
 * has no default and supplies both the destinations and the start route.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AppNavigation(
    navigator: AndroidNavigator = get(),
    controller: AlertController = get(),
    flow: RootFlow = get(),
    navGraph: NavGraphSpec
) {
    val navHostEngine = rememberAnimatedNavHostEngine(rootDefaultAnimations = RootNavGraphDefaultAnimations.ACCOMPANIST_FADING)
    // With skipHalfExpanded set, the sheet moves straight between hidden and fully expanded.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // The navigator is remembered so recomposition keeps one instance bound to this sheet state.
    // Passing it to the nav controller lets sheet destinations render inside
    // ModalBottomSheetLayout.
    val bottomSheetNavigator = remember {
        BottomSheetNavigator(
            sheetState = bottomSheetState
        )
    }
    val navController: NavHostController = navHostEngine.rememberNavController(
        bottomSheetNavigator
    )

    // A null value means no request is pending, and each effect below does nothing for null.
    val navAction by navigator.navActions.collectAsState()
    val navBack by navigator.navigateBackAction.collectAsState()
    val modalAction by navigator.modalAction.collectAsState()
    val closeModal by navigator.closeModal.collectAsState()
    val urlAction by navigator.urlNavActions.collectAsState()
    val alertAction by controller.navigationAction.collectAsState()
    val alertCloseAction by controller.closeAlert.collectAsState()

    // The handler is read here during composition because the effect bodies below cannot read
    // composition locals.
    val uriHandler = LocalUriHandler.current


    LaunchedEffect(true) {
        // The nav host sets its graph when it is laid out; its first back stack entry says so.
        navController.currentBackStackEntryFlow.first()
        // If the start route is already on the stack, the entries above it are popped before it is
        // pushed again. flow.start() runs only after this navigation.
        navController.navigate(
            navGraph.startRoute.route, NavOptions.Builder()
                .setPopUpTo(navGraph.startRoute.route, inclusive = false)
                .build()
        )

        flow.start()
    }

    LaunchedEffect(alertAction) {

        alertAction?.let {
            // The !! requires a current destination and throws if there is none.
            val currentRoute = navController.currentDestination!!.route

            // An open modal or alert is popped so the new alert replaces it instead of stacking
            // over it. The alert itself is requested through navigator, so it is carried out by
            // the navAction effect below.
            if (currentRoute == "modal" || currentRoute == "alert") {
                navController.navigateUp()
            }
            navigator.navigate(NavigationAction(AlertDestination))
            controller.resetNavigationAction()
        }
    }

    LaunchedEffect(alertCloseAction) {

        alertCloseAction?.let {
            navController.navigateUp()
            controller.resetCloseAction()
        }
    }

    // With "modal" on top, two entries are popped: the modal and the screen beneath it. Otherwise
    // only one entry is popped.
    LaunchedEffect(navBack) {
        navBack?.let {

            val currentRoute = navController.currentDestination!!.route

            if (currentRoute == "modal") {
                navController.navigateUp()
            }

            navController.navigateUp()
            navigator.resetBackAction()
        }
    }

    LaunchedEffect(urlAction) {
        urlAction?.let {
            uriHandler.openUri(it)
            navigator.resetNavigateToUrlAction()
        }
    }

    LaunchedEffect(modalAction) {
        modalAction?.let {
            val currentRoute = navController.currentDestination!!.route

            // Popping an existing modal and navigating single-top keeps at most one modal entry on
            // the stack.
            if (currentRoute == "modal") {
                navController.navigateUp()
            }
            navigator.navigate(
                NavigationAction(
                    ModalDestination,
                    AppNavOptions.Builder().setLaunchSingleTop(true).build()
                )
            )
            navigator.resetModalAction()
        }
    }

    LaunchedEffect(closeModal) {

        closeModal?.let {
            val currentRoute = navController.currentDestination!!.route

            if (currentRoute == "modal") {
                navController.navigateUp()
            }
            // Closing a modal calls resetModalAction, the same reset used for the modal request,
            // not a separate reset for closeModal.
            navigator.resetModalAction()
        }
    }

    LaunchedEffect(navAction) {

        navAction?.let {
            if (it.navOptions.popUpAllInclusive) {
                // Empty the whole back stack before navigating
                while (navController.popBackStack());
            }
            // popPrevious counts the entries popped from the top before navigating. For example, 2
            // removes two entries and 0 removes none.
            repeat(it.navOptions.popPrevious) { navController.popBackStack() }
            navController.navigate(it.destination.route, it.navOptions.toNavOptions())

            navigator.resetNavigationAction()
        }

    }

    // Descendants reach this navController through LocalParentAppNavController, via a lambda that
    // returns it.
    CompositionLocalProvider(
        LocalParentAppNavController provides AppNavController { navController }
    ) {

        // The sheet is transparent, square and flat, so the destination content draws its own
        // surface. Only the scrim is coloured.
        ModalBottomSheetLayout(
            bottomSheetNavigator,
            sheetShape = RectangleShape,
            sheetElevation = 0.dp,
            sheetBackgroundColor = Color.Transparent,
            scrimColor = ScrimColor()
        ) {
            Scaffold {
                DestinationsNavHost(
                    navGraph = navGraph,
                    engine = navHostEngine,
                    navController = navController,
                )
            }
        }
    }
}
