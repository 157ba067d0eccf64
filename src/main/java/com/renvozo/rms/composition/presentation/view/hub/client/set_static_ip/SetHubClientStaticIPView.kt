/*
 * Renders a form for a hub client's IP address, reading the loading flag, field text and field
 * error from view model flows and sending edits, explain taps and submit clicks back to it. The
 * error string becomes a TextFieldState.Error for the field. A second effect watches that state
 * and scrolls the field into view only when it switches from no error to an error.
 */
package com.renvozo.rms.composition.presentation.view.hub.client.set_static_ip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.sethubclientstaticip.SetHubClientStaticIPViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text.DescriptionText
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import kotlinx.coroutines.delay

@Composable
fun SetHubClientStaticIPView(
    viewModel: SetHubClientStaticIPViewModel
) {
    val lazyListState = rememberLazyListState()
    val isLoading by viewModel.isLoading.collectAsState()
    val ipField by viewModel.ipTextField.collectAsState()
    val ipFieldError by viewModel.ipFieldError.collectAsState()
    // Null means the field shows no error. Only the first LaunchedEffect writes it, rebuilding it
    // each time the error string changes.
    var ipFieldState by remember { mutableStateOf<TextFieldState?>(null) }
    // Holds whether an error was present at the last check. A change from one message to another,
    // e.g. "bad" to "worse", re-runs the effect below but does not scroll again.
    var ipFieldHasError by rememberSaveable { mutableStateOf(false) }

    LaunchedEffect(ipFieldError) {
        ipFieldState = if (ipFieldError != null) {
            TextFieldState.Error(ipFieldError.orEmpty())
        } else {
            null
        }
    }

    LaunchedEffect(ipFieldState) {
        // Scroll to the view if field's error state has changed to error
        val currentHasError = ipFieldState != null
        if (ipFieldHasError != currentHasError) {
            ipFieldHasError = currentHasError
            // Index 2 is the third list item, the IP address field, which comes after the title
            // and the description.
            if (ipFieldHasError) lazyListState.scrollToIndexIfNotFullyVisible(2)
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the list the remaining height, so the button below stays at the bottom
        // of the Column.
        LazyColumn(
            modifier = Modifier
                .weight(1f),
            state = lazyListState,
            contentPadding = PaddingValues(
                start = 16.dp,
                end = 16.dp,
                top = 8.dp,
                bottom = 16.dp
            ),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            item {
                Text(
                    text = "Set hub client's IP address and gateway",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            item {
                DescriptionText(
                    value = "LAN port IP and Gateway will be managed by LTE router. " +
                            "Internet is not available while configuring"
                )
            }

            item {
                LabeledTextField(
                    label = "IP address",
                    value = ipField,
                    onValueChange = viewModel::onIPChanged,
                    onExplain = viewModel::onExplainIPField,
                    state = ipFieldState
                )
            }
        }

        // Kept outside the LazyColumn so it does not scroll away with the list.
        TLTButton(
            modifier = Modifier.padding(16.dp),
            text = "Update",
            isLoading = isLoading,
            onClick = {
                viewModel.onSubmit()
            }
        )
    }
}

/**
 * Scrolls to index only when that item is cut off or off screen. A fully visible item leaves the
 * scroll position unchanged.
 */
private suspend fun LazyListState.scrollToIndexIfNotFullyVisible(index: Int) {
    val scrollDelayInMs = 100L
    // Pauses before layoutInfo is read, so the check is not made the instant the effect starts.
    delay(scrollDelayInMs)

    // Find the item at the specified index if it is only partly visible
    val itemNotFullyVisible = layoutInfo.visibleItemsInfo.firstOrNull { item ->
        item.index == index && (item.offset + item.size > layoutInfo.viewportEndOffset || item.offset < layoutInfo.viewportStartOffset)
    }

    // If the item is partly visible or not visible at all, scroll to it
    if (itemNotFullyVisible != null || layoutInfo.visibleItemsInfo.none { it.index == index }) {
        // scrollToItem jumps without animation and brings the item to the top of the viewport when
        // the list can scroll that far.
        scrollToItem(index = index)
    }
}
