/*
 * Makes an alert button a destructive "Remove" action whose click starts deletion of this one
 * access; each button keeps its own access reference.
 */
package com.renvozo.features.remote.access.list

import com.renvozo.alerts.Alert
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel

internal class RemoveAccessButton(
    private val viewModel: RemoteAccessListViewModel,
    private val access: RemoteAccessModel,
) : (Alert.Button) -> Unit {
    override fun invoke(button: Alert.Button) {
        button.run {
            title = "Remove"
            event = Alert.Button.Event.DESTRUCTIVE
            onClick = RemoveAccessOnClick(viewModel, access)
        }
    }
}
