/*
 * Holds the recent-logs section as exactly one of four states, and a `when` over this sealed
 * interface must cover each one.
 */
package com.renvozo.features.remote.access.details

import com.renvozo.features.remote.access.logs.RemoteAccessLog

sealed interface RecentRemoteAccessLogsViewState {
    data class Loading(val logsPlaceholderCount: Int) : RecentRemoteAccessLogsViewState
    /**
     * Error keeps the same placeholder count as Loading and carries no message.
     */
    data class Error(val logsPlaceholderCount: Int) : RecentRemoteAccessLogsViewState
    data class Content(val recentLogs: List<RemoteAccessLog>) : RecentRemoteAccessLogsViewState
    data class Empty(val title: String) : RecentRemoteAccessLogsViewState
}
