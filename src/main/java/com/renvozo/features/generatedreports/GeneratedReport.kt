/*
 * Pairs a generated report's id, name and creation time with a loading flag that callers observe
 * through a read-only state flow.
 */
package com.renvozo.features.generatedreports

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

data class GeneratedReport(
    val id: Int,
    val name: String,
    val createdAt: String
) {

    data class State(
        val id: Int,
        val name: String,
        val createdAt: String,
        val isLoading: Boolean,
    )

    private val _state = MutableStateFlow(
        State(
            id = id,
            name = name,
            createdAt = createdAt,
            isLoading = false,
        )
    )
    val state = _state.asStateFlow()

    fun setLoading(value: Boolean) {
        /**
         * Copying keeps id, name and createdAt as they were at construction, and the flow emits
         * only when the flag actually changes.
         */
        _state.value = _state.value.copy(
            isLoading = value
        )
    }
}
