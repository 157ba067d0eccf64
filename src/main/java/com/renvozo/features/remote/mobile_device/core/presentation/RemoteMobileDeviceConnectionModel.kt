/*
 * Holds one device connection's display data in a StateFlow that is seeded once from the
 * constructor arguments. Only the name, tags and company name can change afterwards. Each change
 * goes through an internal setter that replaces the whole State with a modified copy. Observers
 * read the read-only state flow, which emits nothing when a new copy equals the current value.
 */
package com.renvozo.features.remote.mobile_device.core.presentation

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceTag
import com.renvozo.rms.features.common.domain.model.TrimmedValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RemoteMobileDeviceConnectionModel constructor(
    val id: Int,
    val mobileDeviceId: Int,
    name: TrimmedValue,
    companyId: Int,
    companyName: TrimmedValue,
    model: String,
    protocol: String,
    createdAt: String,
    tags: List<RemoteMobileDeviceTag>,
) {

    private val _state = MutableStateFlow(
        State(
            id = id,
            mobileDeviceId = mobileDeviceId,
            name = name,
            companyId = companyId,
            companyName = companyName,
            model = model,
            protocol = protocol,
            createdAt = createdAt,
            tags = tags,
        )
    )
    /**
     * Read-only view of the state, so code outside this module can observe it but not write to it.
     */
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * update recomputes the copy if another thread changed the value in between, so concurrent
     * setters do not drop each other's fields.
     */
    internal fun setName(value: TrimmedValue) = _state.update {
        it.copy(
            name = value
        )
    }

    internal fun setTags(value: List<RemoteMobileDeviceTag>) = _state.update {
        it.copy(
            tags = value
        )
    }

    internal fun setCompanyName(value: TrimmedValue) = _state.update {
        it.copy(companyName = value)
    }

    /**
     * Data-class equality decides whether an update emits, and tags are compared element by
     * element as a List.
     */
    data class State(
        val id: Int,
        val mobileDeviceId: Int,
        val name: TrimmedValue,
        val companyId: Int,
        val companyName: TrimmedValue,
        val model: String,
        val protocol: String,
        val createdAt: String,
        val tags: List<RemoteMobileDeviceTag>,
    )
}
