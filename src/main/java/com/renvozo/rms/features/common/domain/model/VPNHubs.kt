/*
 * Pairs a list of hubs with a total count kept apart from the list's size.
 */
package com.renvozo.rms.features.common.domain.model

data class VPNHubs(val list: List<VPNHub>, val total: Int)
