/*
 * Builds a routes tab from a RoutesViewModel, collecting six of its state flows as Compose state
 * so that any change recomposes the tab. A column stacks an optional search row, the view model's
 * pop-up and the routes view, which fills whatever height is left. Over that column, in the same
 * Box, a split floating action button is drawn at the bottom end when the list state allows it,
 * and a loading overlay is drawn last while loading. Search, clear, restart and add actions go
 * straight to view model methods, so every visible change comes back through the collected flows.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.details.routes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.vpnhubs.details.routes.HubRoutesListState
import com.renvozo.features.vpnhubs.details.routes.RoutesViewModel
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.hub.details.routes.HubRoutesTabScreenFactory
import com.renvozo.rms.composition.presentation.view.hub.routes.HubRoutesView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.renvozo.rms.compose.components.buttons.TLTFloatingActionButton
import com.renvozo.rms.composition.R

/**
 * Holds no state of its own, so one instance can serve any number of view models.
 */
class DefaultHubRoutesTabScreenFactory() : HubRoutesTabScreenFactory {
    @Composable
    override fun Compose(
        viewModel: RoutesViewModel,
    ) {
        val listState by viewModel.listState.collectAsState()
        val pendingRoutesCount by viewModel.pendingRoutesCount.collectAsState()
        val showSearchField by viewModel.showSearchField.collectAsState()
        val searchField by viewModel.searchField.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        val popUp by viewModel.popUp.collectAsState()

        // Children of this Box are drawn in declaration order, so the button paints over the list
        // and the loading overlay paints over both.
        Box {
            Column(modifier = Modifier.fillMaxSize()) {
                if (showSearchField) {
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Clearing calls the same onSearch with an empty string, so clearing and
                        // typing share one update path.
                        TLTSearchFieldNew(
                            modifier = Modifier.weight(1f),
                            value = searchField,
                            onValueChange = viewModel::onSearch,
                            onClearClick = { viewModel.onSearch("") }
                        )
                    }
                }
                AnimatedPopUp(
                    popUp = popUp,
                    padding = PaddingValues(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    )
                )
                // Without weight(1f) the routes view would not be bounded to the space left under
                // the search row and pop-up inside fillMaxSize.
                Box(modifier = Modifier.weight(1f)) {
                    HubRoutesView(
                        viewModel = viewModel,
                        bottomSpacing = 100.dp
                    )
                }
            }

            // The button is shown when there are routes, or when the list was emptied after loading with routes
            if (listState is HubRoutesListState.Data || (listState is HubRoutesListState.Empty && !(listState as HubRoutesListState.Empty).initiallyEmpty)) {
                // The title is derived from the pending count: a count of 3 gives "Restart hub
                // (3)", while null gives "Restart hub" and also turns the restart section off.
                RoutesFloatingActionButton(
                    onRestartHub = viewModel::onRestartHub,
                    restartTitle = "Restart hub${if (pendingRoutesCount != null) " ($pendingRoutesCount)" else ""}",
                    restartEnabled = pendingRoutesCount != null,
                    onAddRoute = viewModel::onAddRoute
                )
            }

            // When isLoading is true the overlay is laid over the list and the button for as long
            // as the flag stays true.
            if (isLoading) {
                OverlayLoadingView()
            }
        }
    }
}

/**
 * Declared on BoxScope so that align(Alignment.BottomEnd) can place the button in the caller's
 * Box.
 */
@Composable
private fun BoxScope.RoutesFloatingActionButton(
    onRestartHub: () -> Unit,
    restartTitle: String,
    restartEnabled: Boolean,
    onAddRoute: () -> Unit
) {
    val density = LocalDensity.current
    // Measured FAB height in pixels, used to size the clickable sections and the divider
    var fabHeightPx by remember { mutableIntStateOf(0) }

    // fabHeightPx starts at 0, so on the first pass both sections get 0 dp height.
    // onGloballyPositioned then writes the measured size, and the next recomposition applies it.
    // At density 3, a 168 px button gives 56 dp.
    TLTFloatingActionButton(
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(16.dp)
            .onGloballyPositioned { coordinates ->
                fabHeightPx = coordinates.size.height
            }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Showing and hiding the restart section is animated when restartEnabled changes,
            // while the add section stays in place.
            AnimatedVisibility(
                restartEnabled
            ) {
                Row(
                    modifier = Modifier
                        .height(with(density) { fabHeightPx.toDp() })
                        .clickable {
                            onRestartHub()
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(22.dp))
                    Text(
                        text = restartTitle,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.width(14.dp))
                    // Acts as a vertical divider between the restart and add sections: 0.7 dp
                    // wide, white at 30% alpha, and as tall as the measured button.
                    Box(
                        modifier = Modifier
                            .height((with(density) { fabHeightPx.toDp() }))
                            .width(0.7.dp)
                            .background(Color.White.copy(0.3f))
                    )
                }
            }
            // The add section is always shown and gets the same measured height, so its whole
            // height is clickable.
            Row(
                modifier = Modifier
                    .height(with(density) { fabHeightPx.toDp() })
                    .clickable {
                        onAddRoute()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(14.dp))
                // The painter is loaded from R.drawable.add, and the content description gives the
                // icon a label for accessibility services.
                Icon(
                    painter = painterResource(R.drawable.add),
                    contentDescription = "Add new route"
                )
                Spacer(modifier = Modifier.width(14.dp))
            }
        }
    }
}
