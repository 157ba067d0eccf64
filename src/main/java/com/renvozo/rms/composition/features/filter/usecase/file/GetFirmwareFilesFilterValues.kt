/*
 * Declares the firmware files lookup as a GetFilterValues source, not a paged one.
 */
package com.renvozo.rms.composition.features.filter.usecase.file

import com.renvozo.features.filtersnew.shared.GetFilterValues

interface GetFirmwareFilesFilterValues : GetFilterValues
