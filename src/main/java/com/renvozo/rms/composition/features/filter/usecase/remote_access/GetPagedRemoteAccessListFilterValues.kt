/*
 * Adds no members to GetPagedFilterValues and gives the remote access loader its own type.
 */
package com.renvozo.rms.composition.features.filter.usecase.remote_access

import com.renvozo.features.filtersnew.shared.GetPagedFilterValues

interface GetPagedRemoteAccessListFilterValues :
    GetPagedFilterValues
