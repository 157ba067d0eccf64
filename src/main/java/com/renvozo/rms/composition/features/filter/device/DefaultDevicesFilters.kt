/*
 * Assembles the default set of device filters in order by calling one RMSFilters builder for each
 * entry.
 */
package com.renvozo.rms.composition.features.filter.device

import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.company.company
import com.renvozo.rms.composition.features.filter.tag.tag

/**
 * Returns 25 models when tags is true and 24 when it is false; every builder is called again on
 * each call.
 */
fun defaultDevicesFilters(tags: Boolean = true): List<FilterModel> = buildList {
    add(RMSFilters.company())
    if (tags) add(RMSFilters.tag())
    add(RMSFilters.deviceStatus())
    add(RMSFilters.deviceModel())
    add(RMSFilters.deviceFirmware())
    add(RMSFilters.deviceConnectionType())
    // Builders that take a Boolean are added twice, false before true, so both variants sit next
    // to each other.
    add(RMSFilters.mobileConnectionType(false))
    add(RMSFilters.mobileConnectionType(true))
    add(RMSFilters.mobileNetworkState(false))
    add(RMSFilters.mobileNetworkState(true))
    add(RMSFilters.mobileOperator())
    add(RMSFilters.secondaryMobileOperator())
    add(RMSFilters.mobileSignal(false))
    add(RMSFilters.mobileSignal(true))
    add(RMSFilters.modemManufacturer())
    add(RMSFilters.secondaryModemManufacturer())
    add(RMSFilters.modemModel())
    add(RMSFilters.secondaryModemModel())
    add(RMSFilters.modemFirmware())
    add(RMSFilters.secondaryModemFirmware())
    add(RMSFilters.pendingTask())
    add(RMSFilters.serviceStatus())
    add(RMSFilters.deviceLastUpdated())
    add(RMSFilters.authenticationStatus())
    add(RMSFilters.L2TPInstanceState())
}
