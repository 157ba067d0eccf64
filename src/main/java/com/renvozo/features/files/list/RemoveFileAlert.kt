/*
 * Fills an alert asking to confirm file removal, with a cancel button and a destructive Remove
 * button.
 */
package com.renvozo.features.files.list

import com.renvozo.alerts.Alert
import com.renvozo.features.files.FileModel

internal class RemoveFileAlert(
    private val viewModel: FilesViewModel,
    private val file: FileModel
) : (Alert) -> Unit {
    override fun invoke(alert: Alert) {
        alert.title = "Are you sure to remove file?"
        alert.buttons = listOf(
            Alert.Button.Cancel(),
            Alert.Button {
                title = "Remove"
                event = Alert.Button.Event.DESTRUCTIVE
                // Removes only this one file, passing it as a single-element list to the bulk
                // removal.
                onClick = { viewModel.removeSelectedFiles(listOf(file)) }
            }
        )
    }
}
