/*
 * Sort options for connection session lists; only the id field can be chosen, ascending or
 * descending.
 */
package com.renvozo.rms.services.device.access.builder

import com.renvozo.rms.services.common.value.SortOption

sealed class ConnectionSessionsSortOption(value: String, ascending: Boolean) :
    SortOption(value = value, ascending = ascending) {

    class Id(ascending: Boolean) : ConnectionSessionsSortOption("id", ascending)
}
