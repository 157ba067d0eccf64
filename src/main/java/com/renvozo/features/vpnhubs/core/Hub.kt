/*
 * Hub keeps its fields in private backing vars and mirrors most of them into an immutable State
 * snapshot, which it exposes through a read-only StateFlow. Each observable setter writes the
 * backing var first and then replaces the snapshot with a copy holding the new value, so
 * collectors get one emission per change. endTime is not part of State, so setting it emits
 * nothing. duration is recomputed from endTime and the current time on every read.
 */
package com.renvozo.features.vpnhubs.core

import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.SystemTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

data class Hub internal constructor(
    private var _id: Int,
    private var _isQuick: Boolean,
    private var _createdAt: String,
    private var _company: String,
    private var _status: Status,
    private var _name: Name,
    private var _description: Description,
    private var _tags: List<Tag>,
    private var _endTime: Long?,
    private var _notices: List<HubNotice>,
    private var _disabledBecauseExpired: Boolean
) {
    private val formatter = DateTimeFormatter.shared
    data class State(
        val id: Int,
        val isQuick: Boolean,
        val status: Status,
        val name: Name,
        val createdAt: String,
        val company: String,
        val description: Description,
        val tags: List<Tag>,
        val notices: List<HubNotice>,
        val disabledBecauseExpired: Boolean
    )

    /**
     * createdAt and company have no setters, so these initial values stay in every later snapshot.
     */
    private val _state = MutableStateFlow(
        State(
            _id,
            _isQuick,
            _status,
            _name,
            _createdAt,
            _company,
            _description,
            _tags,
            _notices,
            _disabledBecauseExpired
        )
    )
    val state = _state.asStateFlow()

    /**
     * id and isQuick are copied once here and have no setters.
     */
    val id: Int = _id
    val isQuick: Boolean = _isQuick

    class Name(val value: String) {
        /**
         * trimIndent drops the common indent and blank edge lines, then whitespace runs collapse
         * to single spaces, e.g. "  Fast\n\n  hub" becomes "Fast hub"; whitespace-only input ends
         * up empty and shows "-".
         */
        fun toUI(): String {
            return value.trimIndent()
                .replace(Regex("\\n+"), " ")
                .replace(Regex("\\s+"), " ")
                .ifEmpty { "-" }
        }
    }

    class Description(val value: String) {
        /**
         * Same normalisation as Name.toUI.
         */
        fun toUI(): String {
            return value.trimIndent()
                .replace(Regex("\\n+"), " ")
                .replace(Regex("\\s+"), " ")
                .ifEmpty { "-" }
        }
    }

    enum class Status { ONLINE, OFFLINE }
    data class Tag(val id: Int, val name: String)

    /**
     * Getters read the snapshot, so the backing var must be written alongside it to keep the two
     * in step.
     */
    var status: Status
        get() = _state.value.status
        set(value) {
            _status = value
            _state.value = _state.value.copy(status = value)
        }

    var name: Name
        get() = _state.value.name
        set(value) {
            _name = value
            _state.value = _state.value.copy(name = value)
        }

    var description: Description
        get() = _state.value.description
        set(value) {
            _description = value
            // update re-applies the copy until it succeeds against the current value.
            _state.update { it.copy(description = value) }
        }

    var tags: List<Tag>
        get() = _state.value.tags
        set(value) {
            _tags = value
            _state.value = _state.value.copy(tags = value)
        }

    /**
     * Held only in the backing var; changes are not published through state.
     */
    var endTime: Long?
        get () = _endTime

        set(newEndTime) {
            _endTime = newEndTime
        }

    val duration: String?
        get() {
            val endTime = endTime ?: return null
            val delta = endTime - SystemTime.now()
            // Returns null once the end is reached, e.g. endTime 5000 with now 5000 gives delta 0.
            if (delta <= 0) return null
            return formatter.stringUTC0(timestamp = delta, pattern = "HH:mm:ss")
        }

    var notices: List<HubNotice>
        get() = _state.value.notices
        set(value) {
            _notices = value
            _state.value = _state.value.copy(notices = value)
        }

    var disabledBecauseExpired: Boolean
        get() = _state.value.disabledBecauseExpired
        set(value) {
            _disabledBecauseExpired = value
            _state.value = _state.value.copy(disabledBecauseExpired = value)
        }
}
