/*
 * Holds one monitoring setting's editable state as StateFlows: whether it is on, the selected
 * period, the raw text value and an optional error message. Only the on* methods write these
 * flows, since the mutable ones are private. toSeconds turns the current value into an interval in
 * seconds, and getUsage estimates download and upload bytes over a 30-day month from the packet
 * count and per-packet sizes. Both give zero or empty results when the setting is off or its text
 * is blank.
 */
package com.renvozo.features.setdevicemonitoring

import com.renvozo.rms.features.common.TimeUnit
import com.renvozo.utils.ByteFormatter
import com.renvozo.utils.Bytes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MonitoringParam(
    val key: String,
    val title: String,
    val explanation: String,
    val usageVariety: List<String> = emptyList(),
    val periods: List<Period>,
    _initiallySelected: Period,
    _enabled: Boolean,
    initialValue: Int? = null,
    private val downloadPerPacket: Long,
    private val uploadPerPacket: Long,
    private val defaultValue: Int = 5,
) {
    private val mutableEnabled = MutableStateFlow(_enabled)
    val enabled: StateFlow<Boolean> = mutableEnabled.asStateFlow()

    private val mutableSelectedPeriod = MutableStateFlow(_initiallySelected)
    val selectedPeriod = mutableSelectedPeriod.asStateFlow()

    /**
     * A null initialValue starts the field blank, which toSeconds and getUsage treat as unset.
     */
    private val mutableValue = MutableStateFlow(initialValue?.toString() ?: "")
    val value: StateFlow<String> = mutableValue.asStateFlow()

    private val mutableValueError = MutableStateFlow<String?>(null)
    val valueError = mutableValueError.asStateFlow()

    init {
        // Construction fails unless the initial period is one of the offered periods.
        if (!periods.contains(_initiallySelected)) {
            throw IllegalArgumentException("Initially selected period doesn't exist in periods list")
        }
    }

    fun toSeconds(): Int {
        val value = mutableValue.value
        if (!mutableEnabled.value || value.isEmpty()) {
            return 0
        }
        // Non-blank text must parse as an Int, since toInt throws otherwise.
        val parsedValue = value.toInt()
        val period = mutableSelectedPeriod.value

        return when (period) {
            Period.MINUTES -> TimeUnit.Minutes(parsedValue).toSeconds().value
            Period.HOURS -> TimeUnit.Hours(parsedValue).toSeconds().value
            Period.DAYS -> TimeUnit.Days(parsedValue).toSeconds().value
            Period.MONTHS -> TimeUnit.Months(parsedValue).toSeconds().value
        }
    }

    fun onToggle() {
        mutableEnabled.update { !it }
        // Turning on with a blank field fills in defaultValue (5 unless given) and clears any
        // error; turning off keeps the current text.
        if (mutableEnabled.value && mutableValue.value.isEmpty()) {
            mutableValueError.update { null }
            mutableValue.update { defaultValue.toString() }
        }
    }

    fun onChangePeriod(period: Period) {
        mutableSelectedPeriod.update { period }
    }

    fun onChangeValue(value: String) {
        // Editing clears the previous error; only onError sets a new one.
        mutableValueError.update { null }
        mutableValue.update { value }
    }

    fun onError(error: String) {
        mutableValueError.update { error }
    }

    fun getUsage(): Usage {
        val value = mutableValue.value
        if (!mutableEnabled.value || value.isEmpty()) {
            return Usage.empty()
        }
        val parsedValue = value.toInt()
        // For example, HOURS with value 6 gives (24 / 6) * 30 = 120 packets, so download is 120
        // times downloadPerPacket bytes.
        val packets = calculatePackets(parsedValue)

        return Usage(
            download = Bytes(packets * downloadPerPacket, ByteFormatter.CountStyle.BINARY),
            upload = Bytes(packets * uploadPerPacket, ByteFormatter.CountStyle.BINARY),
        )
    }

    // Number of packets sent over a 30-day month
    private fun calculatePackets(parsedValue: Int): Double {
        // A value of 0 yields Infinity here, because this is Double division.
        return when (mutableSelectedPeriod.value) {
            Period.MONTHS -> {
                1.0 / parsedValue // one packet every N months
            }
            Period.DAYS -> {
                30.0 / parsedValue // packets in 30 days
            }
            Period.HOURS -> {
                (24.0 / parsedValue) * 30 // packets per 24 hours over 30 days
            }
            Period.MINUTES -> {
                (60.0 / parsedValue) * 24 * 30 // packets per 60 minutes over 24 hours over 30 days
            }
        }
    }

    enum class Period {
        MINUTES,
        HOURS,
        DAYS,
        MONTHS,
    }

    data class Usage(
        val download: Bytes,
        val upload: Bytes,
    ) {
        companion object {
            /**
             * Zero bytes in both directions, returned by getUsage for a disabled or blank setting.
             */
            fun empty(): Usage =
                Usage(Bytes(0.0), Bytes(0.0))
        }
    }
}
