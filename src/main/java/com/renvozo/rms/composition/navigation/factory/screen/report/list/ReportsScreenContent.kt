/*
 * Draws the reports list's top app bar, picking one of two layouts from the Compose state holders
 * it reads on each composition. When the mode is a selection and the list holds data, it shows the
 * selection title, navigation and actions. In every other case it shows the plain bar with a
 * fading count badge, a drawer button, a filters button and a new-report button. Reading the State
 * values inside invoke lets Compose recompose the bar when the mode, list, loading flag or count
 * changes. Every click goes to the shared view model, either through a method reference or a small
 * callback object.
 */
package com.renvozo.rms.composition.navigation.factory.screen.report.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.painterResource
import com.renvozo.features.reports.ReportsListMode
import com.renvozo.features.reports.ReportsListState
import com.renvozo.features.reports.ReportsViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.PrimaryAppBarTitle
import com.renvozo.rms.compose.components.buttons.FilledActionButton
import com.renvozo.rms.compose.components.buttons.FilledActionButtonType
import com.renvozo.rms.compose.components.buttons.NavigationButton
import com.renvozo.rms.composition.R

internal class ReportsScreenContent(
    private val modeState: State<ReportsListMode>,
    private val listState: State<ReportsListState>,
    private val viewModel: ReportsViewModel,
    private val isLoadingState: State<Boolean>,
    private val reportsCountState: State<Int?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Both conditions must hold. For example, a Selection mode while the list state is
        // anything other than Data falls through to the else branch and shows the plain bar.
        when {
            modeState.value is ReportsListMode.Selection && listState.value is ReportsListState.Data -> {
                // Nothing is drawn if the mode is no longer a selection
                val selection = modeState.value as? ReportsListMode.Selection ?: return
                AppBar(
                    title = {
                        selection.SelectionAppBarTitle()
                    },
                    navigationButton = {
                        SelectionAppBarNavigation(viewModel)
                    },
                    actions = {
                        SelectionAppBarActions(
                            viewModel,
                            isLoadingState
                        )
                    }
                )
            }

            else -> {
                // The menu button opens the drawer, the filter button the report filters and the
                // plus button starts a new report.
                AppBar(
                    title = {
                        PrimaryAppBarTitle("Reports")

                        // The count badge appears once the total is known
                        AnimatedVisibility(
                            visible = reportsCountState.value != null,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            // The badge gets the State holder itself rather than its current
                            // value, so it reads the count when it composes.
                            ReportsCountBadge(reportsCountState)
                        }
                    },
                    navigationButton = {
                        NavigationButton(
                            onClick = viewModel::onOpenDrawer,
                            icon = { reportsDrawerIcon() }
                        )
                    },
                    actions = {
                        FilledActionButton(onClick = OpenFiltersAction(viewModel)) {
                            // Only the new-report button below is given
                            // FilledActionButtonType.LAST. This filters button keeps the default
                            // type and passes its icon as trailing content.
                            Icon(painter = painterResource(R.drawable.filter), contentDescription = "Filters")
                        }
                        FilledActionButton(
                            onClick = viewModel::onNewReport,
                            type = FilledActionButtonType.LAST,
                            icon = { createNewReportIcon() }
                        )
                    }
                )
            }
        }
    }
}
