package com.renvozo.rms.composition.presentation.view.remote.access.log.list

/**
 * Log list screen states; private, so visible only in this file.
 */
private enum class RemoteAccessLogsListStateEnum {
    CONTENT,
    EMPTY,
    ERROR,
    LOADING,
}
