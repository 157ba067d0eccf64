/*
 * Renders a form for editing a virtual network IP address and netmask, bound to the view model's
 * state flows. Each field's error flow becomes an error state for its text field. A saved flag per
 * field records whether that field shows an error, so the list scrolls only when an error newly
 * appears. IP errors take priority over netmask errors when choosing where to scroll. An Update
 * button pinned below the list shows the loading and enabled state and submits through the view
 * model.
 */
package com.renvozo.rms.composition.presentation.view.hub.change_vpn_server_configuration

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.change_vpn_server_configuration.ChangeVPNServerConfigurationViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

import kotlinx.coroutines.delay

@Composable
fun ChangeVPNServerConfigurationView(
    viewModel: ChangeVPNServerConfigurationViewModel
) {
    val isLoading by viewModel.isLoading.collectAsState()
    val listState = rememberLazyListState()

    val ipField by viewModel.ipTextField.collectAsState()
    val ipError by viewModel.ipFieldError.collectAsState()
    var ipFieldState by remember { mutableStateOf<TextFieldState?>(null) }
    // Re-runs on each error change: a null error clears the field state, and any message is
    // wrapped as an error state.
    LaunchedEffect(ipError) {
        ipFieldState = ipError?.let {
            TextFieldState.Error(it)
        }
    }
    // Saveable, so after recreation the flag is already true when the rebuilt error state arrives,
    // and no second scroll happens.
    var ipFieldHasError: Boolean by rememberSaveable {
        mutableStateOf(false)
    }
    LaunchedEffect(ipFieldState) {
        // Returns early when the flag already matches the field state, so the first run and a
        // change from one message to another never scroll.
        if (ipFieldHasError == (ipFieldState != null)) return@LaunchedEffect
        ipFieldHasError = ipFieldState != null
        if (ipFieldHasError) {
            // Index 2 is the IP field, because the two spacer items occupy indices 0 and 1.
            listState.scrollToIndexIfNotFullyVisible(2)
        }
    }

    val netmaskField by viewModel.netmaskTextField.collectAsState()
    val netmaskError by viewModel.netmaskFieldError.collectAsState()
    var netmaskFieldState by remember { mutableStateOf<TextFieldState?>(null) }
    LaunchedEffect(netmaskError) {
        netmaskFieldState = netmaskError?.let {
            TextFieldState.Error(it)
        }
    }
    var netmaskFieldHasError: Boolean by rememberSaveable {
        mutableStateOf(false)
    }
    LaunchedEffect(netmaskFieldState) {
        if (netmaskFieldHasError == (netmaskFieldState != null)) return@LaunchedEffect
        netmaskFieldHasError = netmaskFieldState != null
        // Scrolls to the netmask field only when the IP field has no error, so the IP field wins
        // when both are invalid.
        if (netmaskFieldHasError && ipFieldState == null) {
            listState.scrollToIndexIfNotFullyVisible(3)
        }
    }

    val updateButtonEnabled by viewModel.updateEnabled.collectAsState()

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The weight makes the list take all the height left by the button, which keeps the button
        // below the list.
        LazyColumn(
            modifier = Modifier
                .weight(1f),
            state = listState,
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 16.dp
            )
        ) {
            // These two spacers set the field indices to 2 and 3; adding or removing items here
            // means updating the scroll indices above.
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            item {
                LabeledTextField(
                    value = ipField,
                    onValueChange = viewModel::onIPChanged,
                    label = "Virtual network IP address",
                    state = ipFieldState
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            item {
                LabeledTextField(
                    value = netmaskField,
                    onValueChange = viewModel::onNetmaskChanged,
                    label = "Virtual network netmask",
                    state = netmaskFieldState
                )
            }
        }
        TLTButton(
            modifier = Modifier.padding(16.dp),
            text = "Update",
            isLoading = isLoading,
            isEnabled = updateButtonEnabled,
            onClick = viewModel::onSubmit
        )
    }
}

private suspend fun LazyListState.scrollToIndexIfNotFullyVisible(index: Int) {
    // Waits 100 ms before reading layoutInfo, so the check uses layout produced after the state
    // change.
    delay(100)
    val itemInfo = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
    // Scrolls when the item is off screen or clipped. For example, with a viewport ending at 800,
    // an item at offset 700 with size 150 ends at 850, so the list scrolls.
    if (itemInfo == null || (itemInfo.offset + itemInfo.size > layoutInfo.viewportEndOffset || itemInfo.offset < layoutInfo.viewportStartOffset)) {
        scrollToItem(index)
    }
}
