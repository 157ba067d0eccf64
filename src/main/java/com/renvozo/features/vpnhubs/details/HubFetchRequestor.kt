package com.renvozo.features.vpnhubs.details

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Handles requests for hubs to be fetched again. The fetching side
 * subscribes to [request] and calls [onFetched] when done.
 */
class HubFetchRequestor {
    private val _request = MutableStateFlow(false)
    val request: StateFlow<Boolean> = _request.asStateFlow()

    fun requestFetch() {
        _request.value = true
    }

    /**
     * StateFlow skips equal values, so a new request emits only after this resets the flag.
     */
    fun onFetched() {
        _request.value = false
    }
}
