// Stand-in for io.github.vanpra.compose-material-dialogs 0.9.0 (core), which the Maven registry
// does not serve. It has only the members this app calls, drawn with material3's Dialog; the
// date and time pickers (datetime.date / datetime.time) are material3's DatePicker and TimePicker.
package com.vanpra.composematerialdialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** Whether a [MaterialDialog] is shown. */
class MaterialDialogState(initialValue: Boolean = false) {
    var showing by mutableStateOf(initialValue)

    fun show() {
        showing = true
    }

    fun hide() {
        showing = false
    }
}

@Composable
fun rememberMaterialDialogState(initialValue: Boolean = false): MaterialDialogState {
    return remember { MaterialDialogState(initialValue) }
}

/** Receiver of a dialog's content; pickers that wait for the positive button register here. */
class MaterialDialogScope internal constructor(val dialogState: MaterialDialogState) {
    internal val positiveButtonCallbacks = mutableMapOf<Any, () -> Unit>()

    fun setPositiveButtonCallback(key: Any, callback: () -> Unit) {
        positiveButtonCallbacks[key] = callback
    }
}

/** Receiver of a dialog's button row. */
class MaterialDialogButtons internal constructor(private val scope: MaterialDialogScope) {

    /** Runs the pickers' pending callbacks, then [onClick], and closes the dialog. */
    @Composable
    fun positiveButton(text: String, textStyle: TextStyle = TextStyle.Default, onClick: () -> Unit = {}) {
        TextButton(onClick = {
            scope.positiveButtonCallbacks.values.forEach { it() }
            onClick()
            scope.dialogState.hide()
        }) {
            Text(text = text, style = textStyle)
        }
    }

    /** Runs [onClick] and closes the dialog. */
    @Composable
    fun negativeButton(text: String, textStyle: TextStyle = TextStyle.Default, onClick: () -> Unit = {}) {
        TextButton(onClick = {
            onClick()
            scope.dialogState.hide()
        }) {
            Text(text = text, style = textStyle)
        }
    }
}

@Composable
fun MaterialDialog(
    dialogState: MaterialDialogState = rememberMaterialDialogState(),
    backgroundColor: Color,
    onCloseRequest: (MaterialDialogState) -> Unit = { it.hide() },
    buttons: @Composable MaterialDialogButtons.() -> Unit = {},
    content: @Composable MaterialDialogScope.() -> Unit,
) {
    if (!dialogState.showing) return
    val scope = remember(dialogState) { MaterialDialogScope(dialogState) }
    Dialog(
        onDismissRequest = { onCloseRequest(dialogState) },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(
            modifier = Modifier.padding(horizontal = 16.dp),
            shape = RoundedCornerShape(16.dp),
            color = backgroundColor,
        ) {
            Column {
                scope.content()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.End,
                ) {
                    remember(scope) { MaterialDialogButtons(scope) }.buttons()
                }
            }
        }
    }
}
