/*
 * Adds an Alert.Coordinator helper that asks the user to confirm removing a task, with a title and
 * no message.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure

import com.renvozo.alerts.Alert

fun Alert.Coordinator.showTaskRemoveConfirmationAlert(
    onRemove: () -> Unit,
) {
    show(
        Alert {
            title = "Remove task?"
            buttons = listOf(
                Alert.Button.Cancel(),
                Alert.Button {
                    title = "Remove"
                    onClick = onRemove
                    // Marks Remove as the destructive action, and onRemove runs only when it is
                    // pressed.
                    event = Alert.Button.Event.DESTRUCTIVE
                },
            )
        },
    )
}
