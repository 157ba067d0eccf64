/*
 * Builds a fixed-choice signal-strength filter and turns its selected ids back into DeviceSignal
 * values. A secondary flag picks one of two store keys, so a primary and a secondary filter can
 * exist side by side. The reader must be called with the same flag as the builder to find its
 * model.
 */
package com.renvozo.rms.composition.features.filter.device

import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.PredefinedFilterModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.services.device.value.DeviceSignal

private const val key = "mobile_signal"
private const val keySecondary = "mobile_signal_secondary"

/**
 * With secondary = true the key is "mobile_signal_secondary" and the title "Mobile Signal
 * (Secondary)"; otherwise the plain key and title are used.
 */
internal fun RMSFilters.mobileSignal(secondary: Boolean): PredefinedFilterModel {
    return ParentData(
        key = if (secondary) keySecondary else key,
        title = "Mobile Signal" + if (secondary) " (Secondary)" else ""
    ).let { data ->
        PredefinedFilterModel(
            key = data.key,
            title = data.title,
            list = listOf(
                FilterValue(id = "excellent", parent = data, _name = "Excellent"),
                FilterValue(id = "average", parent = data, _name = "Average"),
                FilterValue(id = "low", parent = data, _name = "Low"),
                FilterValue(id = "no_signal", parent = data, _name = "No signal"),
            )
        )
    }
}

internal fun FilterStore.getSelectedMobileSignals(secondary: Boolean): List<DeviceSignal>? {
    // Gives null when the store has no model under the key or when filterSelected gives null. Ids
    // in the when must match the FilterValue ids above, and any other id throws
    // IllegalArgumentException.
    return get(if (secondary) keySecondary else key)?.let { model ->
        model.filterSelected()?.map { key ->
            when (key) {
                "excellent" -> DeviceSignal.EXCELLENT
                "average" -> DeviceSignal.AVERAGE
                "low" -> DeviceSignal.LOW
                "no_signal" -> DeviceSignal.NO_SIGNAL
                else -> throw IllegalArgumentException("Unable to parse \"$key\". Check mapper method")
            }
        }
    }
}
