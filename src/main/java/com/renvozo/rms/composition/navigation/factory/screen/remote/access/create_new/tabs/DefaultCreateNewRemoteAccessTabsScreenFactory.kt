/*
 * Builds the screen for creating a new remote access: a scaffold with an app bar, a tab row and a
 * nested navigation host that shows the selected tab's own screen. The selected tab comes from the
 * view model's `selectedTab` flow, and choices made in the tab row go back to `viewModel.select`,
 * so the view model alone decides which tab is current. Back presses at both levels go to
 * `viewModel.onBack`. The file also defines a two-option swipeable switch whose swipe state is
 * kept in sync both ways with an externally supplied type, plus a route and a display title for
 * each tab type.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.create_new.tabs

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Scaffold
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.renvozo.rms.R
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarSubtitle
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.tab.TLTLazyTabRow
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.button.ExplanationActionButton
import com.renvozo.rms.composition.navigation.locals.LocalNavController
import com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.CreateNewRemoteAccessTabsScreenFactory
import com.renvozo.rms.composition.presentation.CreateNewRemoteAccessTab
import com.renvozo.rms.composition.presentation.CreateNewRemoteAccessTabsViewModel
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * A title slot for the app bar with fixed English text; `Compose` below takes its title from a
 * string resource instead.
 */
internal val appBarTitleLambda: @Composable RowScope.() -> Unit = {
    AppBarTitle(title = "New remote access")
}

internal class DefaultCreateNewRemoteAccessTabsScreenFactory : CreateNewRemoteAccessTabsScreenFactory {

    @Composable
    override fun Compose(viewModel: CreateNewRemoteAccessTabsViewModel) {
        // One nav controller, remembered across recompositions, is shared by the tab row's
        // selection action and the nested host, so tab switches and in-tab navigation use the same
        // back stack.
        val navController = rememberNavController()
        // Each new emission recomposes, which moves the tab highlight and changes which factory
        // the `screen` lambda below composes.
        val selectedTab by viewModel.selectedTab.collectAsState()

        // The nested host registers its own handler that calls the same `onBack`, so system back
        // reaches the view model whichever handler receives it.
        BackHandler { viewModel.onBack() }

        UnfocusableView {
            Scaffold(
                topBar = {
                    AppBar(
                        title = { Text(stringResource(R.string.create_new_remote_access)) },
                        // The subtitle is shown only when the device name is known
                        subtitle = viewModel.getDeviceName()?.let { name -> { AppBarSubtitle(name) } },
                        navigationButton = { BackNavigationButton { viewModel.onBack() } },
                        actions = { ExplanationActionButton { viewModel.onExplainView() } },
                    )
                },
            ) { contentPadding ->
                Column {
                    // The scaffold's content padding goes to the tab row so that the row starts
                    // below the top bar.
                    Tabs(
                        contentPadding = contentPadding,
                        navController = navController,
                        tabs = viewModel.getTabs(),
                        current = selectedTab,
                        onSelect = { tab -> viewModel.select(tab) },
                    )

                    // `weight(1f)` gives the host all the column height left under the tab row.
                    // The `screen` lambda reads `selectedTab` on each call, so it always composes
                    // the current tab's factory.
                    TabsNavHost(
                        modifier = Modifier.weight(1f),
                        bottomNavController = navController,
                        screen = { selectedTab.factory().Compose() },
                        onBack = { viewModel.onBack() },
                    )
                }
            }
        }
    }

    @Composable
    private fun Tabs(
        contentPadding: PaddingValues,
        navController: NavController,
        tabs: List<CreateNewRemoteAccessTab>,
        current: CreateNewRemoteAccessTab,
        onSelect: (CreateNewRemoteAccessTab) -> Unit,
    ) {
        // Tabs are matched by `type`, not by equality. For tabs [AUTO_SCAN, MANUAL] with MANUAL
        // current, the index is 1. If no tab has the current type, `indexOfFirst` gives -1. Labels
        // come from the private `title` mapping below.
        TLTLazyTabRow(
            tabs.indexOfFirst { it.type == current.type },
            tabs.map { it.type.title },
            contentPadding,
            TabSelectionAction(tabs, current, onSelect, navController),
        )
    }

    @Composable
    private fun TabsNavHost(
        modifier: Modifier = Modifier,
        bottomNavController: NavHostController,
        screen: @Composable () -> Unit,
        onBack: () -> Unit
    ) {
        // This handler is registered inside the content, and the most recently added enabled
        // handler takes the back press. Both handlers call the same callback.
        BackHandler(onBack = onBack)

        // Providing the nested controller as `LocalNavController` means tab content that reads the
        // local navigates inside this host, not in the outer graph.
        CompositionLocalProvider(LocalNavController provides bottomNavController) {
            // The value built from the controller, modifier and screen is invoked in place, so it
            // is composed inside the provider.
            TabsNavHostContent(bottomNavController, modifier, screen)()
        }
    }
}

/**
 * Route strings for the nested graph, one per tab type. Adding a `Type` value needs a new branch
 * here so that the `when` stays exhaustive.
 */
internal val CreateNewRemoteAccessTab.Type.route get() = when(this) {
    CreateNewRemoteAccessTab.Type.AUTO_SCAN -> "auto_scan"
    CreateNewRemoteAccessTab.Type.MANUAL -> "manual"
}

/**
 * English labels shown in the tab row, one per tab type.
 */
private val CreateNewRemoteAccessTab.Type.title get() = when(this) {
    CreateNewRemoteAccessTab.Type.AUTO_SCAN -> "Auto scan"
    CreateNewRemoteAccessTab.Type.MANUAL -> "Manual"
}

/**
 * A segmented switch with three inputs. A tap on the whole area toggles it. A swipe moves a
 * half-width thumb between two anchors. A tap on a label animates the thumb to that side. The
 * toggle calls `onTypeSelected` directly. Swipes and label taps report through the state change
 * handled in `rememberSwipeableViewModeState`.
 */
@ExperimentalMaterialApi
@Composable
private fun TypeSelectionButton(
    modifier: Modifier = Modifier,
    type: CreateNewRemoteAccessTab.Type,
    onTypeSelected: (CreateNewRemoteAccessTab.Type) -> Unit
) {
    BoxWithConstraints(modifier) {
        val viewModeState = rememberSwipeableViewModeState(type, onTypeSelected)
        val scope = rememberCoroutineScope()
        val height = 36.dp

        // Swipe anchors are pixel offsets, so the width is converted to pixels, while the thumb is
        // sized in dp. For example, 300dp at density 2 gives 600px, so the anchors are 0 and 300px
        // and the 150dp thumb (300px) covers exactly the right half at MANUAL.
        val width = with(LocalDensity.current) { maxWidth.toPx() }
        val halfWidth = maxWidth / 2f
        val states = mapOf(
            0f to CreateNewRemoteAccessTab.Type.AUTO_SCAN,
            width / 2f to CreateNewRemoteAccessTab.Type.MANUAL,
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .clip(MaterialTheme.shapes.medium)
        ) {
            // The toggle receives the inverted value: when MANUAL is current it passes false and
            // selects AUTO_SCAN, otherwise it passes true and selects MANUAL.
            // `FractionalThreshold(0.3f)` settles on the other anchor once a drag passes 30% of
            // the gap, which is 90px of a 300px gap.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
                    .toggleable(
                        value = type == CreateNewRemoteAccessTab.Type.MANUAL,
                        onValueChange = { checked ->
                            checked
                                .takeIf { it }
                                ?.let {
                                    onTypeSelected(CreateNewRemoteAccessTab.Type.MANUAL)
                                }
                                ?: onTypeSelected(CreateNewRemoteAccessTab.Type.AUTO_SCAN)
                        },
                    )
                    .swipeable(
                        state = viewModeState,
                        anchors = states,
                        orientation = Orientation.Horizontal,
                        thresholds = { _, _ -> FractionalThreshold(0.3f) }
                    )
                    .clip(MaterialTheme.shapes.medium)
                    .background(MaterialTheme.colorScheme.onBackground.copy(0.1f))
            ) {
                // The offset lambda reads the swipe offset at layout time, so the thumb follows
                // the finger. The 2dp padding leaves a rim of the track visible around it.
                Box(
                    modifier = Modifier
                        .offset { IntOffset(viewModeState.offset.value.roundToInt(), 0) }
                        .width(halfWidth)
                        .height(height)
                        .padding(2.dp)
                        .clip(MaterialTheme.shapes.medium)
                        .background(MaterialTheme.colorScheme.background)
                )

                // Both labels have equal weight, so each covers the half of the track that matches
                // one anchor.
                Row(
                    modifier = Modifier
                        .fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .clickableWithoutIndication {
                                // The label tap only moves the swipe state. The selection is
                                // reported when `currentValue` changes, through the effect in
                                // `rememberSwipeableViewModeState`.
                                scope.launch {
                                    viewModeState.animateTo(CreateNewRemoteAccessTab.Type.AUTO_SCAN)
                                }
                            },
                        text = "Auto Scan",
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .clickableWithoutIndication {
                                scope.launch {
                                    viewModeState.animateTo(CreateNewRemoteAccessTab.Type.MANUAL)
                                }
                            },
                        text = "Manual",
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }
    }
}

/**
 * Keeps the swipe state and the external `type` in sync in both directions: an outside change
 * animates the thumb, and a settled swipe is reported upward.
 */
@ExperimentalMaterialApi
@Composable
private fun rememberSwipeableViewModeState(
    type: CreateNewRemoteAccessTab.Type,
    onTypeSelected: (CreateNewRemoteAccessTab.Type) -> Unit
): SwipeableState<CreateNewRemoteAccessTab.Type> {
    // `remember` has no keys, so `initialValue` is used only on the first composition, and later
    // changes to `type` arrive through the effect below. `confirmStateChange` accepts every
    // settle.
    val viewModeState = remember {
        SwipeableState(
            initialValue = type,
            animationSpec = SwipeableDefaults.AnimationSpec,
            confirmStateChange = { true }
        )
    }

    // Flipped after a swipe so the effect below re-checks the position against the selected type
    val forceAnimationCheck = remember { mutableStateOf(false) }
    // Restarts when `type` changes or when the flag flips, and animates the thumb to `type` only
    // if it is not already there.
    LaunchedEffect(type, forceAnimationCheck.value) {
        val index = type
        if (index != viewModeState.currentValue) {
            viewModeState.animateTo(index)
        }
    }

    // Runs each time the swipe settles on a new anchor. For example, with `type` AUTO_SCAN and a
    // swipe to MANUAL, it reports MANUAL and flips the flag. If the caller then passes MANUAL, the
    // restarted effect finds them equal and does nothing. If the caller keeps AUTO_SCAN, the
    // effect animates the thumb back.
    DisposableEffect(viewModeState.currentValue) {
        if (type != viewModeState.currentValue) {
            onTypeSelected(viewModeState.currentValue)
            forceAnimationCheck.value = !forceAnimationCheck.value
        }
        onDispose { }
    }
    return viewModeState
}
