/*
 * Turns a nullable error message into a text field error state, where null means no error; the
 * first composition returns null until the effect runs and triggers recomposition.
 */
package com.renvozo.rms.composition.compose.text_field

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.renvozo.rms.compose.components.textField.TextFieldState

@Composable
fun String?.textFieldErrorState(): TextFieldState? {
    val errorState: MutableState<TextFieldState?> = remember {
        mutableStateOf(null)
    }
    // Keyed on the message, so each new string restarts the effect and replaces the stored state.
    LaunchedEffect(key1 = this) {
        errorState.value = this@textFieldErrorState?.let { TextFieldState.Error(text = it) }
    }
    return errorState.value
}
