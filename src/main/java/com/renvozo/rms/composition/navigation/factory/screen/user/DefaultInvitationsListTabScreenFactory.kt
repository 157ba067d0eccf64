/*
 * Builds the invitations tab screen from the view model's state flows and sends user input back to
 * the view model. A header holds a search field with a square filter button, the applied filter
 * chips and, in selection mode, a select-all row. The header is left out when the view model
 * reports the list as initially empty. Below it come a pop-up and the list, which fills the rest
 * of the height. A loading overlay is drawn over everything while loading. The filter button's
 * side starts at 48dp and then follows the search field's measured height.
 */
package com.renvozo.rms.composition.navigation.factory.screen.user

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.checkbox.TLTCheckBox
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.users.invitations.InvitationsListState
import com.renvozo.features.users.invitations.InvitationsListViewModel
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.compose.button.rounded_icon_button.FilterRoundedIconButton
import com.renvozo.rms.composition.compose.filters.AppliedFilters
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.user.InvitationsListTabScreenFactory
import com.renvozo.rms.composition.presentation.view.user.invitation.InvitationsListView

/**
 * Draws its whole screen from the given view model, so every piece of state and every callback
 * goes through that one object.
 */
internal class DefaultInvitationsListTabScreenFactory : InvitationsListTabScreenFactory {

    @Composable
    override fun Compose(viewModel: InvitationsListViewModel) {
        // Each collectAsState subscribes for as long as this composition lives. Reading .value
        // below makes the screen recompose whenever that flow emits.
        val listState = viewModel.listState.collectAsState()
        val mode = viewModel.mode.collectAsState()
        val initiallyEmpty = viewModel.initiallyEmpty.collectAsState()
        val searchField = viewModel.searchField.collectAsState()
        val popUp = viewModel.popUp.collectAsState()
        val isLoading = viewModel.isLoading.collectAsState()
        val appliedFiltersState = viewModel.appliedFiltersState.collectAsState()
        val density = LocalDensity.current
        // The side length is kept in pixels, with 48dp converted at the current density as the
        // first value. It is remembered so recomposition keeps the last measured height instead of
        // going back to 48dp.
        val filterButtonWidth = remember { mutableIntStateOf(with(density) { 48.dp.roundToPx() }) }

        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(Modifier.fillMaxSize()) {
                // Only the header depends on this flag. The pop-up, the list and the loading
                // overlay are still drawn when the list starts empty.
                if (!initiallyEmpty.value) {
                    Column {
                        Row(
                            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The filter button takes its size from the laid out search field
                            val filterWidthListener = remember(filterButtonWidth) {
                                { coordinates: androidx.compose.ui.layout.LayoutCoordinates ->
                                    filterButtonWidth.intValue = coordinates.size.height
                                }
                            }
                            // After each layout the listener stores the field's height in pixels.
                            // For example, a 56dp field at density 2 gives 112 px, which turns
                            // back into 56dp for the button, so the button stays square and as
                            // tall as the field.
                            TLTSearchFieldNew(
                                modifier = Modifier
                                    .weight(1f)
                                    .onGloballyPositioned(onGloballyPositioned = filterWidthListener),
                                value = searchField.value,
                                onValueChange = viewModel::onSearch,
                                onClearClick = { viewModel.onSearch("") },
                            )

                            // The badge and the chips row below both check for
                            // AppliedFiltersState.Content, so they appear and disappear together.
                            FilterRoundedIconButton(
                                size = with(density) { filterButtonWidth.intValue.toDp() },
                                badged = appliedFiltersState.value is AppliedFiltersState.Content,
                                onClick = { viewModel.onFilter() },
                                contentDescription = "Filter invitations",
                            )
                        }

                        (appliedFiltersState.value as? AppliedFiltersState.Content)?.let { state ->
                            AppliedFilters(
                                modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
                                list = state.list,
                                onResetFilters = { viewModel.onResetFilters() },
                                onUnselectFilter = { viewModel.onUnselectFilter(it) },
                            )
                        }

                        // The select-all row needs selection mode and a list in the Data state at
                        // the same time. A change in either one animates it in or out.
                        AnimatedVisibility(visible = mode.value.toEnum() == UsersTabsGlobalInfoControllerEnum.SELECTION && listState.value is InvitationsListState.Data) {
                            invitationsSelectionContent(viewModel = viewModel)
                        }
                    }
                }
                // The pop-up sits in the column between the header and the list, so it pushes the
                // list down rather than covering it.
                AnimatedPopUp(
                    popUp = popUp.value,
                    padding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp),
                )

                // weight(1f) gives the list whatever height the header and pop-up leave free.
                Box(
                    Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    InvitationsListView(viewModel)
                }
            }

            // The overlay is the last child of the outer Box, so it is drawn above the column.
            if (isLoading.value) {
                OverlayLoadingView()
            }
        }
    }

}

/**
 * The select-all row shown above the invitations while selecting.
 */
@Composable
private fun invitationsSelectionContent(viewModel: InvitationsListViewModel) {
    val allSelected = viewModel.allSelected.collectAsState()
    Row(
        modifier = Modifier.padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The new checked value is ignored and onToggleAll is called instead. The box shows only
        // what the allSelected flow reports.
        TLTCheckBox(
            checked = allSelected.value,
            onCheckedChange = { viewModel.onToggleAll() },
        )
        Text(text = "Select all")
    }
}
