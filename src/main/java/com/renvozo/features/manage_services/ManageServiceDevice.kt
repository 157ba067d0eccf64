/*
 * Holds one device's service settings as an observable, immutable snapshot. Constructor values
 * seed a MutableStateFlow, with the three toggling flags starting false, and collectors read it
 * through the read-only state flow. Each mutable property reads the current snapshot and writes a
 * copy with one field changed, so a setter that changes a value emits a new State. Name,
 * toggleability, management type, expiry, credit type and remaining data have no setters and keep
 * their constructor values.
 */
package com.renvozo.features.manage_services

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ManageServiceDevice(
    private val _id: Int,
    private val _name: String,
    private val _serviceEnabled: Boolean,
    private val _serviceToggleable: Boolean,
    private val _monitoringEnabled: Boolean,
    private val _autoExtendCredit: Boolean,
    private val _managementType: String,
    private val _serviceExpiresAt: String,
    private val _dataCreditType: String,
    private val _remainingData: String,
) {
    /**
     * Because State is a data class, assigning a copy equal to the current value emits nothing to
     * collectors.
     */
    data class State(
        val id: Int,
        val name: String,
        val serviceEnabled: Boolean,
        val serviceToggleable: Boolean,
        val togglingService: Boolean,
        val monitoringEnabled: Boolean,
        val togglingMonitoring: Boolean,
        val autoExtendCredit: Boolean,
        val togglingAutoExtend: Boolean,
        val managementType: String,
        val serviceExpiresAt: String,
        val dataCreditType: String,
        val remainingData: String,
    )

    private val _state = MutableStateFlow(
        State(
            _id,
            _name,
            _serviceEnabled,
            _serviceToggleable,
            false,
            _monitoringEnabled,
            false,
            _autoExtendCredit,
            false,
            _managementType,
            _serviceExpiresAt,
            _dataCreditType,
            _remainingData
        )
    )
    val state = _state.asStateFlow()
    /**
     * Read once at construction, and no setter copies a different id, so this always equals
     * state.value.id.
     */
    val id = _state.value.id
    var serviceEnabled: Boolean
        get() = _state.value.serviceEnabled
        set(value) {
            // update retries the copy if another writer changed the value meanwhile, so that
            // writer's change is kept.
            _state.update { it.copy(serviceEnabled = value) }
        }

    var togglingService: Boolean
        get() = _state.value.togglingService
        set(value) {
            _state.update { it.copy(togglingService = value) }
        }

    var monitoringEnabled: Boolean
        get() = _state.value.monitoringEnabled
        set(value) {
            // Unlike update, this reads and then assigns in two separate steps, with no retry.
            _state.value = _state.value.copy(monitoringEnabled = value)
        }

    var togglingMonitoring: Boolean
        get() = _state.value.togglingMonitoring
        set(value) {
            _state.value = _state.value.copy(togglingMonitoring = value)
        }

    var autoExtendCredit: Boolean
        get() = _state.value.autoExtendCredit
        set(value) {
            _state.value = _state.value.copy(autoExtendCredit = value)
        }

    var togglingAutoExtend: Boolean
        get() = _state.value.togglingAutoExtend
        set(value) {
            _state.value = _state.value.copy(togglingAutoExtend = value)
        }
}
