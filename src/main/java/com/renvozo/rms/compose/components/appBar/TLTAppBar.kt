/*
 * Renders the app's top bars as thin wrappers over Material 3 top app bars. Two TLTAppBar
 * overloads take the title either as a plain string or as a composable slot. Both pick the
 * centered or the start-aligned bar from centerTitle and pass the navigation and actions slots
 * through untouched. TLTSearchAppBar builds on the slot overload and puts a search field where the
 * title would go.
 */
package com.renvozo.rms.compose.components.appBar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.textField.TLTSearchField
import com.renvozo.rms.compose.theme.titleTextStyle

/**
 * Overload for text titles; the empty default still renders an empty Text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TLTAppBar(
    title: String = "",
    centerTitle: Boolean = true,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    color: Color = MaterialTheme.colorScheme.background
) {
    // The title is kept to one ellipsized line so a long string cannot crowd the navigation or
    // action slots.
    val titleContent = @Composable {
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = titleTextStyle
        )
    }
    // Only the container color is overridden, and the same colors object feeds both branches, so
    // the start-aligned bar also takes its other colors from the centered bar's defaults.
    val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = color)
    if (centerTitle) {
        CenterAlignedTopAppBar(
            title = titleContent,
            navigationIcon = navigationIcon,
            actions = actions,
            colors = colors
        )
    } else {
        TopAppBar(
            title = titleContent,
            navigationIcon = navigationIcon,
            actions = actions,
            colors = colors
        )
    }

}

/**
 * Overload for custom title content, which reaches the bar unchanged with no line limit or text
 * style.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TLTAppBar(
    title: @Composable () -> Unit = {},
    centerTitle: Boolean = true,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    color: Color = MaterialTheme.colorScheme.background
) {
    val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = color)
    if (centerTitle) {
        CenterAlignedTopAppBar(
            title = title,
            navigationIcon = navigationIcon,
            actions = actions,
            colors = colors
        )
    } else {
        TopAppBar(
            title = title,
            navigationIcon = navigationIcon,
            actions = actions,
            colors = colors
        )
    }
}

@Composable
fun TLTSearchAppBar(
    focusRequester: FocusRequester,
    requestFocus: Boolean = true,
    value: TextFieldValue,
    onChange: (TextFieldValue) -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    onClear: () -> Unit,
    onBack: () -> Unit,
) {
    // With centerTitle false the field starts right after the back arrow, and fillMaxWidth
    // stretches it toward the actions, with end padding keeping a gap before them.
    TLTAppBar(
        title = {
            TLTSearchField(
                focusRequester = focusRequester,
                requestFocus = requestFocus,
                value = value,
                onChange = onChange,
                onClear = onClear,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 8.dp)
            )
        },
        navigationIcon = {
            ArrowBack(onClick = { onBack() })
        },
        actions = actions,
        centerTitle = false
    )
}
