/*
 * Gives the device loader below its own GetPagedFilterValues subtype with no added members.
 */
package com.renvozo.rms.composition.features.filter.usecase.vpn

import com.renvozo.features.filtersnew.shared.GetPagedFilterValues

interface GetDevicesForAddVPNDevice : GetPagedFilterValues
