package com.renvozo.features.vpnhubs.details.connection_logs

import com.renvozo.libraries.loader.Reason
import com.renvozo.libraries.loader.state.ListState

internal fun ListState<HubConnectionLog>.toHubConnectionLogsListState(): HubConnectionLogsListState {
    return when (this) {
        is ListState.Data -> HubConnectionLogsListState.Data(data, total, isFirstPage)
        is ListState.Error -> {
            // Only permission failures show their own message; any other error shows a fixed retry
            // prompt. This when has no else, so a new Reason subtype must be added here.
            val message = when (val reason = reason) {
                is Reason.Error -> "Unable to load connection logs, try again!"
                is Reason.InsufficientPermissions -> reason.message
            }

            HubConnectionLogsListState.Error(message)
        }

        is ListState.Empty -> HubConnectionLogsListState.Empty("No connection logs found")
        is ListState.Loading -> HubConnectionLogsListState.Loading
    }
}
