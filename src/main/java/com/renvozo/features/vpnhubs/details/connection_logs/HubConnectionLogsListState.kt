/*
 * Models the connection-log list as exactly one of four states: data, error, loading or empty.
 */
package com.renvozo.features.vpnhubs.details.connection_logs

sealed class HubConnectionLogsListState {
    data class Data(val data: kotlin.collections.List<HubConnectionLog>, val total: kotlin.Int, val isFirstPage: kotlin.Boolean) : HubConnectionLogsListState()
    data class Error(val title: kotlin.String) : HubConnectionLogsListState()
    object Loading : HubConnectionLogsListState()
    /**
     * The message defaults to null, so an Empty state can carry a title alone.
     */
    data class Empty(val title: kotlin.String, val message: kotlin.String? = null) : HubConnectionLogsListState()
}
