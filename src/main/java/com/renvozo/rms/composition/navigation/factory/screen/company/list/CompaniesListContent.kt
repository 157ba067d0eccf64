/*
 * Builds the companies list app bar and picks one of two layouts from the current mode and list
 * state. Selection mode combined with a Data list state gets the title, navigation and actions
 * built by selectionTitle, selectionNavigation and selectionActions. Every other combination gets
 * a fixed title with a fading count badge, a drawer button and, when creation is allowed, a create
 * button. Every input is a State holder read during composition, so a change in any of them
 * recomposes the bar.
 */
package com.renvozo.rms.composition.navigation.factory.screen.company.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.renvozo.features.companies.list.CompaniesListMode
import com.renvozo.features.companies.list.CompaniesListState
import com.renvozo.features.companies.list.CompaniesViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.PrimaryAppBarTitle
import com.renvozo.rms.compose.components.buttons.FilledActionButton
import com.renvozo.rms.compose.components.buttons.FilledActionButtonType
import com.renvozo.rms.compose.components.buttons.NavigationButton

@Composable
internal fun CompaniesListContent(
    mode: State<CompaniesListMode>,
    listState: State<CompaniesListState>,
    viewModel: CompaniesViewModel,
    isLoading: State<Boolean>,
    companiesCount: State<Int?>,
    canCreateCompanies: State<Boolean>,
) {
    if (mode.value is CompaniesListMode.Selection && listState.value is CompaniesListState.Data) {
        // mode.value is read and cast again because a smart cast does not carry over to a property
        // getter. If the cast does not match, the safe cast with return leaves the bar undrawn.
        val selectionMode = mode.value as? CompaniesListMode.Selection ?: return
        AppBar(
            title = { selectionTitle(selectionMode) },
            navigationButton = { selectionNavigation(viewModel) },
            actions = { selectionActions(viewModel, isLoading) },
        )
    }
    else {
        AppBar(
            title = {
                PrimaryAppBarTitle(title = "Companies")
                // The count fades in once it is known
                AnimatedVisibility(
                    visible = companiesCount.value != null,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    companiesCountBadge(companiesCount)
                }
            },
            navigationButton = {
                NavigationButton(
                    onClick = viewModel::onOpenDrawer,
                    icon = companiesDrawerIcon,
                )
            },
            actions = {
                if (canCreateCompanies.value) {
                    // Shown only while canCreateCompanies is true, so otherwise the actions slot
                    // stays empty.
                    FilledActionButton(
                        type = FilledActionButtonType.LAST,
                        icon = createNewCompanyIcon,
                        onClick = { viewModel.onNewCompany() },
                    )
                }
            },
        )
    }
}
