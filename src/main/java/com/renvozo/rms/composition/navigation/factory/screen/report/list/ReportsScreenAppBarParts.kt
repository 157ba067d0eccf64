package com.renvozo.rms.composition.navigation.factory.screen.report.list

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renvozo.features.reports.ReportsListMode
import com.renvozo.features.reports.ReportsViewModel
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.buttons.FilledActionButton
import com.renvozo.rms.compose.components.buttons.FilledActionButtonType
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.badge.CountBadge
import com.renvozo.rms.composition.compose.button.BackNavigationButton

/**
 * Shows the selected count, e.g. "Selected (3)".
 */
@Composable
internal fun ReportsListMode.Selection.SelectionAppBarTitle() {
    Row {
        AppBarTitle("Selected ($count)")
    }
}

/**
 * Leaves selection mode, like system back does.
 */
@Composable
internal fun SelectionAppBarNavigation(viewModel: ReportsViewModel) {
    BackNavigationButton(onClick = viewModel::selectionBackHandler)
}

/**
 * Select-all (unselect-all once all are selected) and remove; both are hidden while the selected
 * reports are being removed.
 */
@Composable
internal fun RowScope.SelectionAppBarActions(viewModel: ReportsViewModel, isLoadingState: State<Boolean>) {
    val allSelected by viewModel.allSelected.collectAsState()
    if (!isLoadingState.value) {
        FilledActionButton(onClick = ToggleAllAction(viewModel)) {
            Icon(
                painter = painterResource(R.drawable.checkmark_circle),
                contentDescription = if (allSelected) "Unselect all" else "Select all"
            )
        }
        FilledActionButton(
            onClick = viewModel::onRemoveSelected,
            type = FilledActionButtonType.LAST,
            icon = { removeSelectedReportsIcon() }
        )
    }
}

/**
 * Draws nothing while the count is null, which happens while the badge fades out.
 */
@Composable
internal fun AnimatedVisibilityScope.ReportsCountBadge(reportsCountState: State<Int?>) {
    val count = reportsCountState.value ?: return
    Row {
        Spacer(Modifier.width(8.dp))
        CountBadge(count = count)
    }
}
