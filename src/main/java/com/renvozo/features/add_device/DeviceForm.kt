/*
 * Holds one editable add-device form whose five fields each pair a text with an optional error,
 * mirrored into a StateFlow for observers to collect. Change methods replace a field with a fresh
 * value, which drops any error it had. Error methods keep the text and only set or clear that
 * field's error. Identity comes from a UUID, not from the field contents.
 */
package com.renvozo.features.add_device

import com.renvozo.utils.generateUUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DeviceForm(
    private var _name: NameValue,
    private var _serial: SerialValue,
    private var _mac: MACValue,
    private var _imei: IMEIValue,
    private var _password: PasswordValue,
    private val uuid: String = generateUUID(),
) {
    data class State(
        val name: NameValue,
        val serial: SerialValue,
        val mac: MACValue,
        val imei: IMEIValue,
        val password: PasswordValue,
    )

    /**
     * Seeded from the constructor values. A StateFlow skips a value equal to its current one, so
     * setting the same text or error twice emits only once.
     */
    private val _state = MutableStateFlow(
        State(
            _name,
            _serial,
            _mac,
            _imei,
            _password,
        ),
    )
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * True only when all five texts are empty. Errors are ignored, so a form with blank texts but
     * error messages still counts as empty.
     */
    val isEmpty: Boolean
        get() = _state.value.run {
            this.name.value.isEmpty() &&
                    this.serial.value.isEmpty() &&
                    this.mac.value.isEmpty() &&
                    this.imei.value.isEmpty() &&
                    this.password.value.isEmpty()
        }

    fun onChangeName(value: String) {
        _name = NameValue(value)
        _state.value = _state.value.copy(name = _name)
    }

    /**
     * Keeps the current name text and swaps only its error, with null clearing it. The other error
     * methods work the same way for their fields.
     */
    fun onNameError(error: String?) {
        _state.value = _state.value.copy(name = _state.value.name.copy(error = error))
    }

    fun onChangeSerial(value: String) {
        _serial = SerialValue(value)
        _state.value = _state.value.copy(serial = _serial)
    }

    fun onSerialError(error: String?) {
        _state.value = _state.value.copy(serial = _state.value.serial.copy(error = error))
    }

    fun onChangeMAC(value: String) {
        _mac = MACValue(value)
        _state.value = _state.value.copy(mac = _mac)
    }

    fun onMACError(error: String?) {
        _state.value = _state.value.copy(mac = _state.value.mac.copy(error = error))
    }

    fun onChangeIMEI(value: String) {
        _imei = IMEIValue(value)
        _state.value = _state.value.copy(imei = _imei)
    }

    fun onIMEIError(error: String?) {
        _state.value = _state.value.copy(imei = _state.value.imei.copy(error = error))
    }

    fun onChangePassword(value: String) {
        _password = PasswordValue(value)
        _state.value = _state.value.copy(password = _password)
    }

    fun onPasswordError(error: String?) {
        _state.value = _state.value.copy(password = _state.value.password.copy(error = error))
    }

    /**
     * Equality and hash use only the UUID, so two forms with identical contents are unequal, and a
     * form stays equal to itself while it is edited.
     */
    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as DeviceForm
        return uuid == other.uuid
    }

    companion object {
        /**
         * The default uuid argument is evaluated on each call, so every form made here gets its
         * own generateUUID() result, along with empty texts and no errors.
         */
        fun empty(): DeviceForm {
            return DeviceForm(
                NameValue(""),
                SerialValue(""),
                MACValue(""),
                IMEIValue(""),
                PasswordValue("")
            )
        }
    }
}
