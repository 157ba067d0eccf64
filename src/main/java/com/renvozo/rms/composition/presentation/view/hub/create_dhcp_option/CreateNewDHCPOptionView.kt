/*
 * Builds the screen for creating a DHCP option: a scrolling list with a description, an IP address
 * field and a type dropdown, with a Create button below it. Field text, selected type, error
 * messages and the loading flag are collected from view-model flows, and edits and the button
 * click go back to the view model. Each error message becomes a TextFieldState for its field. When
 * a field goes from no error to an error, the list scrolls to that field, and closing the dropdown
 * clears focus.
 */
package com.renvozo.rms.composition.presentation.view.hub.create_dhcp_option

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.renvozo.features.newdhcpoption.CreateNewDHCPOptionViewModel
import com.renvozo.features.newdhcpoption.DHCPType
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateNewDHCPOptionView(
    viewModel: CreateNewDHCPOptionViewModel
){
    // Waits for the layout to settle, then scrolls to the item unless it is already fully visible.
    suspend fun scrollToIndexIfNotFullyVisible(lazyListState: LazyListState, index: Int) {
        // The pause lets a pending layout pass finish, so the visible-item offsets read below
        // include any newly shown error text.
        delay(100)
        // An item outside the viewport is missing from visibleItemsInfo, so find gives null and it
        // counts as not fully visible.
        val itemInfo = lazyListState.layoutInfo.visibleItemsInfo.find { it.index == index }
        // Example: viewport 0..800 and an item at offset 700 with size 150 ends at 850, past 800,
        // so it is not fully visible and gets scrolled to.
        val isFullyVisible = itemInfo?.let {
            (it.offset >= lazyListState.layoutInfo.viewportStartOffset &&
                    (it.offset + it.size) <= lazyListState.layoutInfo.viewportEndOffset)
        } ?: false

        if (!isFullyVisible) {
            lazyListState.scrollToItem(index)
        }
    }

    val focusManager = LocalFocusManager.current

    val lazyListState = rememberLazyListState()
    val ipField = viewModel.ipTextField.collectAsState()
    val ipFieldError = viewModel.ipFieldError.collectAsState()
    val ipFieldState = remember { mutableStateOf<TextFieldState?>(null) }
    // Records whether the field showed an error last time, so the effect below reacts only when
    // that status changes.
    val ipFieldHasError = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(ipFieldError.value) {
        // A null message clears the field state, and any message becomes an Error state.
        ipFieldState.value = ipFieldError.value?.let { errorMessage ->
            TextFieldState.Error(errorMessage)
        } ?: null
    }
    LaunchedEffect(ipFieldState.value) {
        // Swapping one error message for another leaves the status unchanged, so the list does not
        // scroll again.
        if (ipFieldHasError.value == (ipFieldState.value != null)) {
            return@LaunchedEffect
        }

        ipFieldHasError.value = (ipFieldState.value != null)

        // Only a change into the error state scrolls, and clearing an error just updates the flag.
        if (ipFieldHasError.value) {
            scrollToIndexIfNotFullyVisible(
                lazyListState = lazyListState,
                index = 1
            )
        }
    }

    val selectedType = viewModel.selectedType.collectAsState()
    val isTypeExpanded = remember {
        mutableStateOf(false)
    }
    val typeFieldError = viewModel.typeFieldError.collectAsState()
    val typeFieldState = remember { mutableStateOf<TextFieldState?>(null) }
    val typeFieldHasError = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(typeFieldError.value) {
        typeFieldState.value = typeFieldError.value?.let { errorMessage ->
            TextFieldState.Error(errorMessage)
        } ?: null
    }
    LaunchedEffect(typeFieldState.value) {
        if (typeFieldHasError.value == (typeFieldState.value != null)) {
            return@LaunchedEffect
        }

        typeFieldHasError.value = (typeFieldState.value != null)

        // Index 2 is the type dropdown item in the list below.
        if (typeFieldHasError.value) {
            scrollToIndexIfNotFullyVisible(
                lazyListState = lazyListState,

                index = 2
            )
        }
    }

    // The flag is false on first composition, so focus is also cleared when the screen opens, and
    // after each time the dropdown closes.
    LaunchedEffect(isTypeExpanded.value) {
        if(!isTypeExpanded.value){
            focusManager.clearFocus(force = true)
        }
    }

    val isLoading = viewModel.isLoading.collectAsState()

    // The weight lets the list fill the height the button leaves, so the button stays below the
    // list.
    Column(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = lazyListState,
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
        ) {
            // The description is index 0, so the IP field is index 1 and the type field is index
            // 2. The scroll effects use these numbers, so reordering items means updating them.
            item(content = `ComposableSingletons$CreateNewDHCPOptionViewKt`.description)

            item ipFieldItem@{
                viewModel.ipFieldItem(
                    ipField = ipField,
                    ipFieldState = ipFieldState
                )
            }

            item typeFieldItem@{
                // The dropdown shares isTypeExpanded with the focus effect above, and it shows
                // type errors through typeFieldState.
                with(TypeDropdownColumnContent(isTypeExpanded, selectedType, typeFieldState, viewModel)) { Content() }
            }
        }

        TLTButton(
            modifier = Modifier.padding(16.dp),
            text = "Create",
            isLoading = isLoading.value,
            onClick = viewModel::onSubmit
        )
    }


}

// The IP address field; typed text goes to the view model and errors show through ipFieldState.
@Composable
private fun CreateNewDHCPOptionViewModel.ipFieldItem(ipField: State<String>, ipFieldState: State<TextFieldState?>) {
    LabeledTextField(
        value = ipField.value,
        onValueChange = ::onIPChanged,
        label = "IP address",
        required = true,
        state = ipFieldState.value,
    )
}

/**
 * Display label for each DHCPType. The when covers DNS and WINS with no else branch, so adding a
 * type needs a new branch here.
 */
val DHCPType.visualName: String
    get() = when (this) {
        DHCPType.DNS -> "DNS"
        DHCPType.WINS -> "WINS"
    }
