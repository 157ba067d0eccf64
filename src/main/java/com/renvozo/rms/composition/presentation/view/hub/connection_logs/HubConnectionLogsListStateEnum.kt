/*
 * Lists the four states a hub connection logs list can show.
 */
package com.renvozo.rms.composition.presentation.view.hub.connection_logs

enum class HubConnectionLogsListStateEnum {
    DATA, EMPTY, ERROR, LOADING
}
