/*
 * Holds one fetched device choice together with its parent filter.
 */
package com.renvozo.rms.composition.features.filter.device

import com.renvozo.features.filtersnew.shared.ParentData

data class FetchedDeviceFilterValue(val parent: ParentData, val id: String, val name: String, val model: String, val serial: String)
