/*
 * Names the user variant of the paged filter-value loader and adds no members.
 */
package com.renvozo.rms.composition.features.filter.usecase.user

import com.renvozo.features.filtersnew.shared.GetPagedFilterValues

interface GetUsersFilterValues : GetPagedFilterValues
