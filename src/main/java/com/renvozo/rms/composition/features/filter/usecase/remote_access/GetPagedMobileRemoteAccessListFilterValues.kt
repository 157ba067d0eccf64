/*
 * Adds no members to GetPagedFilterValues and gives the mobile remote access loader its own type.
 */
package com.renvozo.rms.composition.features.filter.usecase.remote_access

import com.renvozo.features.filtersnew.shared.GetPagedFilterValues

interface GetPagedMobileRemoteAccessListFilterValues :
    GetPagedFilterValues
