/*
 * Wraps one link for display: id, url, active and loading sit in an observable StateFlow, while
 * the timing fields are plain vars read by getDuration. The setters rebuild State with copy so
 * collectors see each change.
 */
package com.renvozo.features.device_web_ui

import com.renvozo.utils.SecondsFormatter
import com.renvozo.utils.SystemTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public class WebUILinkModel(
    public val id: Int,
    url: String,
    active: Boolean,
    public var receivedAtInSeconds: Long,
    public var timeLeftInSeconds: Int,
) {
    public data class State(
        val id: Int,
        val url: String,
        val active: Boolean,
        val loading: Boolean = false,
    )

    private val _state: MutableStateFlow<State> = MutableStateFlow(State(id, url, active))
    public val state: StateFlow<State> = _state.asStateFlow()

    public fun setLoading(value: Boolean) {
        _state.value = _state.value.copy(loading = value)
    }

    public fun setActive(value: Boolean) {
        _state.value = _state.value.copy(active = value)
    }

    private val secondsFormatter: SecondsFormatter = SecondsFormatter.shared

    // Formatted time remaining until the link expires, or null once it has expired.
    public fun getDuration(): String? {
        val now = SystemTime.now()
        // A link received at 1000 with 60 left, read when now is 1030, gives 30.
        val durationInSeconds = receivedAtInSeconds + timeLeftInSeconds - now

        return when {
            // Zero counts as expired, so a link at exactly its expiry shows no duration.
            durationInSeconds <= 0L -> null
            else -> secondsFormatter.format(durationInSeconds)
        }
    }
}
