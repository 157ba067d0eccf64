/*
 * A distinct type for secondary connection type options, adding no members.
 */
package com.renvozo.rms.composition.features.filter.usecase.device

import com.renvozo.features.filtersnew.shared.GetFilterValues

interface GetSecondaryDeviceConnectionTypesFilterValues : GetFilterValues
