/*
 * Declares the task manager files lookup as a paged source of filter values.
 */
package com.renvozo.rms.composition.features.filter.usecase.file

import com.renvozo.features.filtersnew.shared.GetPagedFilterValues

interface GetTaskManagerFilesFilterValues : GetPagedFilterValues
