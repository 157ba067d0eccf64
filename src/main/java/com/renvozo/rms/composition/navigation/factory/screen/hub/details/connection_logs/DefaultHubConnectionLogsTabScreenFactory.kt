/*
 * Builds the connection-logs tab of a hub details screen in Compose, driven by a
 * ConnectionLogsViewModel. Three StateFlows from the view model (search text, pop-up, date-range
 * text) are collected as state, so a new value on any of them recomposes this column. User input
 * goes back through onSelectDateRange and onSearch. Top to bottom, the column stacks the
 * date-range field, the search field, an animated pop-up and the log list.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.details.connection_logs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.vpnhubs.details.connection_logs.ConnectionLogsViewModel
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import com.renvozo.rms.composition.navigation.screens.hub.details.connection_logs.HubConnectionLogsTabScreenFactory
import com.renvozo.rms.composition.presentation.view.hub.connection_logs.HubConnectionLogsView

/**
 * Holds no fields, so a single instance can render the tab for any view model passed to Compose.
 */
class DefaultHubConnectionLogsTabScreenFactory : HubConnectionLogsTabScreenFactory {
    @Composable
    override fun Compose(viewModel: ConnectionLogsViewModel) {
        // Because this is a delegated local, the onDone lambda reads the current search text when
        // it runs.
        val searchField by viewModel.searchField.collectAsState()
        val popUp by viewModel.popUp.collectAsState()
        val dateRange by viewModel.dateRangeField.collectAsState()
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            // The 16dp horizontal inset matches the search field's padding below, so both fields
            // line up on the same left edge.
            Box(modifier = Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
                // Read-only field: the range is picked through onSelectDateRange, typed text is ignored
                LabeledTextField(
                    value = dateRange,
                    onValueChange = {},
                    label = "Date range",
                    onClick = viewModel::onSelectDateRange,
                    readOnly = true,
                    trailingIcon = {
                        Icon(
                            imageVector = Icons.Default.DateRange,
                            contentDescription = null
                        )
                    }
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            TLTSearchFieldNew(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                autoFocus = false,
                value = searchField,
                onValueChange = viewModel::onSearch,
                onDone = { viewModel.onSearch(searchField) }
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Receives the pop-up value as collected, and showing or hiding it is left to
            // AnimatedPopUp.
            AnimatedPopUp(
                popUp = popUp,
                padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp)
            )
            // Receives the view model itself, not any of the three values collected above.
            HubConnectionLogsView(viewModel)
        }
    }
}
