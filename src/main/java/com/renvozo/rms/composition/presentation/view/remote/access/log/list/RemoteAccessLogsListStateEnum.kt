package com.renvozo.rms.composition.presentation.view.remote.access.log.list

/**
 * Log list screen states, used to animate between the kinds of list state.
 */
internal enum class RemoteAccessLogsListStateEnum {
    CONTENT,
    EMPTY,
    ERROR,
    LOADING,
}
