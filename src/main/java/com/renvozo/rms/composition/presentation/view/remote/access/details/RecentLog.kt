/*
 * Each recent-log entry is a real log with click action, or a placeholder marking loading.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.details

import com.renvozo.features.remote.access.logs.RemoteAccessLog

internal sealed interface RecentLog {
    data class Real(val log: RemoteAccessLog, val onClick: () -> Unit) : RecentLog
    data class Placeholder(val loading: Boolean) : RecentLog
}
