/*
 * Defines a fixed filter with two authentication-status options and converts the ids chosen in a
 * FilterStore back into AuthenticationStatus values. The builder and the reader are linked only
 * through the shared key and the id strings.
 */
package com.renvozo.rms.composition.features.filter.device

import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.PredefinedFilterModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.services.device.value.AuthenticationStatus

/**
 * File-private, so other filter files can reuse the same name; the model and the reader below must
 * use this same key.
 */
private val key: String = "authentication_status"

fun RMSFilters.authenticationStatus(): PredefinedFilterModel {
    val data = ParentData(key, "Authentication Status")
    return PredefinedFilterModel(
        key = data.key,
        title = data.title,
        list = listOf(
            FilterValue(
                parent = data,
                id = "authenticated",
                _name = "Authenticated"
            ),
            FilterValue(
                parent = data,
                id = "not_authenticated",
                _name = "Not authenticated/Invalid"
            )
        )
    )
}

fun FilterStore.getSelectedAuthenticationStatuses(): List<AuthenticationStatus>? =
    get(key)?.filterSelected()?.map {
        // An id outside the two listed above throws, so an id added to the list also needs a
        // branch here.
        when (it) {
            "authenticated" -> AuthenticationStatus.AUTHENTICATED
            "not_authenticated" -> AuthenticationStatus.NOT_AUTHENTICATED_OR_INVALID
            else -> throw IllegalArgumentException("Unable to parse \"$it\". Check mapper method")
        }
    }
