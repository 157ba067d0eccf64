/*
 * Adds an Alert.Coordinator helper that asks the user to confirm leaving a task configuration and
 * losing unsaved changes.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure

import com.renvozo.alerts.Alert

fun Alert.Coordinator.showTaskDiscardConfirmationAlert(
    onGoBack: () -> Unit,
) {
    show(
        Alert {
            title = "Are you sure to go back?"
            message = "If you go back, all changes will be lost."
            buttons = listOf(
                Alert.Button.Cancel(),
                Alert.Button {
                    title = "Go back"
                    // onGoBack runs only when "Go back" is pressed, and the Cancel button gets no
                    // callback here.
                    onClick = onGoBack
                },
            )
        },
    )
}
