/*
 * Wraps one link's display state in a StateFlow that the setters replace with modified copies. The
 * receive time and time left sit outside that state, so changing them emits nothing to collectors.
 * getDuration works out the remaining lifetime from those two fields and the current clock.
 */
package com.renvozo.features.remote.access.links

import com.renvozo.utils.SecondsFormatter
import com.renvozo.utils.SystemTime

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RemoteAccessLinkModel(
    val id: Int,
    url: String,
    active: Boolean,
    private var receivedAtInSeconds: Long,
    private var timeLeftInSeconds: Int,
) {

    data class State(
        val id: Int,
        val url: String,
        val active: Boolean,
        val loading: Boolean = false,
    )

    private val _state = MutableStateFlow(
        State(
            id = id,
            url = url,
            active = active,
        ),
    )
    val state: StateFlow<State> = _state.asStateFlow()

    fun setLoading(value: Boolean) {
        _state.value = _state.value.copy(loading = value)
    }

    fun setActive(value: Boolean) {
        _state.value = _state.value.copy(active = value)
    }

    fun setReceivedAtInSeconds(value: Long) {
        receivedAtInSeconds = value
    }

    fun setTimeLeftInSeconds(value: Int) {
        timeLeftInSeconds = value
    }

    private val secondsFormatter = SecondsFormatter.shared

    // Remaining lifetime of the link, or null once it has expired.
    fun getDuration(): String? {
        val now = SystemTime.now()
        // Example: a link received at 1000 with 300 left gives 100 at now 1200; at 1300 or later
        // the result is not positive, so null is returned.
        val time = (receivedAtInSeconds + timeLeftInSeconds) - now
        if (time <= 0) return null
        return secondsFormatter.format(time)
    }
}
