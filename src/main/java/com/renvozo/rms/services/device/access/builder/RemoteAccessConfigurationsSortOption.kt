package com.renvozo.rms.services.device.access.builder

import com.renvozo.rms.services.common.value.SortOption

/**
 * Type safe sort options for remote access configuration list
 * */
sealed class RemoteAccessConfigurationsSortOption private constructor (
    value: String,
    ascending: Boolean
): SortOption(value, ascending){
    /**
     * User can sort remote access configurations by id.
     * @param(ascending) true - ascending order, false - descending order
     * */
    class Id(ascending: Boolean): RemoteAccessConfigurationsSortOption("id", ascending)
}
