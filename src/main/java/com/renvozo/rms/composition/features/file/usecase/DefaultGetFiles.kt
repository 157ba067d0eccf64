/*
 * Loads one page of files: it reads the current filter snapshot and builds a FileService request
 * with paging, an optional search, the filter sets and an id sort. It then maps the service result
 * to LoadingResult. A success with no items becomes Empty, and any other success becomes Data with
 * the mapped items and the total. A permission denial gets its own error reason.
 */
package com.renvozo.rms.composition.features.file.usecase

import com.renvozo.features.files.File
import com.renvozo.features.files.list.GetFiles
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.composition.features.file.mapper.toDomain
import com.renvozo.rms.composition.features.filter.company.getSelectedCompanies
import com.renvozo.rms.composition.features.filter.device.getSelectedDeviceModels
import com.renvozo.rms.composition.features.filter.file.getSelectedFileTypes
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.file.FileService

class DefaultGetFiles(
    private val fileService: FileService,
    private val filterStore: FilterStoreObservableCache
) : GetFiles {

    override suspend fun invoke(offset: Int, size: Int, query: String): LoadingResult<File> {
        // Reads the filters once, so every criterion below comes from the same snapshot.
        val filterSnapshot = filterStore.get()
        return when (val response = fileService.getAllFiles {
            page {
                this.offset = offset
                this.limit = size
            }

            // An empty query sends no search criterion.
            if (query.isNotEmpty()) {
                search {
                    this.query = query
                }
            }

            // A null selection adds no filter, and a non-null list is deduplicated by toSet before
            // it is sent.
            filterSnapshot.getSelectedCompanies()?.let {
                companyIds(it.toSet())
            }

            filterSnapshot.getSelectedDeviceModels()?.let {
                deviceModels(it.toSet())
            }

            filterSnapshot.getSelectedFileTypes()?.let {
                types(it.toSet())
            }

            sort {
                id(false)
            }
        }) {
            is RMSResult.Success -> {
                if (response.data.data.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // A missing meta makes the total 0 even though items were returned.
                    LoadingResult.Data(response.data.data.map { it.toDomain() }, response.data.meta?.total ?: 0)
                }
            }

            is RMSResult.InsufficientPermissions -> {
                LoadingResult.Error(Reason.InsufficientPermissions("You don't have permission to view files!"))
            }

            else -> LoadingResult.Error()
        }
    }
}
