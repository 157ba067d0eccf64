/*
 * Wraps one link as observable UI state plus private timing fields. setLoading and setActive
 * replace State with a copy, so collectors of state see each change. The timing setters change
 * plain fields that nothing observes, so remaining time is computed only when getDuration is
 * called.
 */
package com.renvozo.features.device_cli

import com.renvozo.utils.SecondsFormatter
import com.renvozo.utils.SystemTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CLILinkModel(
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
            url = url,
            id = id,
            active = active,
        )
    )
    val state: StateFlow<State> = _state.asStateFlow()

    fun setLoading(value: Boolean) {
        _state.value = _state.value.copy(
            loading = value,
        )
    }

    fun setActive(value: Boolean) {
        _state.value = _state.value.copy(
            active = value,
        )
    }

    fun setReceivedAtInSeconds(value: Long) {
        receivedAtInSeconds = value
    }

    fun setTimeLeftInSeconds(value: Int) {
        timeLeftInSeconds = value
    }

    private val secondsFormatter = SecondsFormatter.shared

    /**
     * The deadline is receipt time plus allowance: received at 1000 with 300 left gives 1300. If
     * now is 1100, it formats 200; at 1300 or later, it returns null.
     */
    fun getDuration(): String? {
        val deadline = receivedAtInSeconds + timeLeftInSeconds
        val now = SystemTime.now()
        val timeLeft = deadline - now
        if (timeLeft <= 0) return null
        return secondsFormatter.format(timeLeft)
    }
}
