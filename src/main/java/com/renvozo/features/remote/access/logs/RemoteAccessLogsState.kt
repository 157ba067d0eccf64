package com.renvozo.features.remote.access.logs

sealed class RemoteAccessLogsState {

    data object Loading : RemoteAccessLogsState()

    data class Content(
        val data: List<RemoteAccessLog>,
        val total: Int,
        val firstPage: Boolean,
    ) : RemoteAccessLogsState()

    data class Empty(
        val title: String,
    ) : RemoteAccessLogsState()

    data class Error(
        val title: String,
    ) : RemoteAccessLogsState()
}
