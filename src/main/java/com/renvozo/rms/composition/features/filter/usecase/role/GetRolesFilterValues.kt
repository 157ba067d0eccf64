/*
 * Role filter contract that adds nothing to the shared GetFilterValues signature.
 */
package com.renvozo.rms.composition.features.filter.usecase.role

import com.renvozo.features.filtersnew.shared.GetFilterValues

interface GetRolesFilterValues : GetFilterValues
