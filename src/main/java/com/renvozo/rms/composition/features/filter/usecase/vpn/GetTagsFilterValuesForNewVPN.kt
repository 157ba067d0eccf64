/*
 * Paged filter values for tags, used when setting up a new VPN.
 */
package com.renvozo.rms.composition.features.filter.usecase.vpn

import com.renvozo.features.filtersnew.shared.GetPagedFilterValues

interface GetTagsFilterValuesForNewVPN : GetPagedFilterValues
