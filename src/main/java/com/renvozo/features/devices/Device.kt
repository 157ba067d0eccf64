/*
 * Models a listed device whose model, name, company and status can change only within the module,
 * plus a selection flag exposed as a StateFlow. Each internal setter writes both the private
 * constructor property and the public field, so equals, hashCode and copy, which use constructor
 * properties, see the new value. The selection flag is not a constructor property, so equals
 * ignores it and copy starts it at false.
 */
package com.renvozo.features.devices

import com.renvozo.rms.features.common.domain.model.device.DeviceStatus
import com.renvozo.rms.features.common.domain.model.device.DeviceWarnings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

data class Device internal constructor(
    val id: Int,
    val warnings: DeviceWarnings?,
    private var _model: String,
    private var _name: Name,
    private var _companyId: Int,
    private var _companyName: String,
    private var _status: DeviceStatus
) {
    var model: String = _model
        internal set(value) {
            _model = value
            field = value
        }
    var name: Name = _name
        internal set(value) {
            _name = value
            field = value
        }
    var companyId: Int = _companyId
        internal set(value) {
            _companyId = value
            field = value
        }
    var companyName: String = _companyName
        internal set(value) {
            _companyName = value
            field = value
        }
    var status: DeviceStatus = _status
        internal set(value) {
            _status = value
            field = value
        }

    private val _isSelected = MutableStateFlow(false)
    val isSelected: StateFlow<Boolean> get() = _isSelected.asStateFlow()

    /**
     * Flips the flag atomically through update, so collectors of isSelected receive the new value.
     */
    fun toggle() = _isSelected.update { !it }

    data class Name(
        val value: String
    ) {
        /**
         * After trimIndent, collapses each run of newlines and then any whitespace into one space,
         * e.g. "a\n\nb" becomes "a b"; an empty result becomes "-".
         */
        fun toUI(): String =
            value.trimIndent().replace("""\n+""".toRegex(), " ").replace("""\s+""".toRegex(), " ").ifEmpty { "-" }
    }

    enum class Status {
        ONLINE,
        OFFLINE,
        PENDING,
        NOT_ACTIVATED
    }
}
