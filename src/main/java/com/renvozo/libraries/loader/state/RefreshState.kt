package com.renvozo.libraries.loader.state

import com.renvozo.libraries.loader.Reason

/**
 * The state of a refresh: Idle when none is running or the last one succeeded.
 */
sealed class RefreshState {

    data object Idle : RefreshState()

    data object Refreshing : RefreshState()

    data class Error(val reason: Reason) : RefreshState()
}
