/*
 * Loads one page of backup files from FileService and turns each file into a FilterValue,
 * reporting the outcome as a LoadingResult. A single getAllFiles builder sets an optional search,
 * the paging and a fixed type set. A success becomes the values plus a total, a permission failure
 * gets a specific reason, and anything else becomes a generic error.
 */
package com.renvozo.rms.composition.features.filter.usecase.file

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.file.FileService
import com.renvozo.rms.services.file.value.FileType

class DefaultGetBackupFilesFilterValues(
    private val fileService: FileService,
) : GetBackupFilesFilterValues {

    override suspend fun invoke(
        parent: ParentData,
        offset: Int,
        size: Int,
        query: String,
    ): LoadingResult<FilterValue> {
        val response = fileService.getAllFiles {
            // An empty query adds no search block, so the request is not filtered by text.
            if (query.isNotEmpty()) {
                search {
                    this.query = query
                }
            }

            // The offset and size pass through unchanged; for example, offset 40 with size 20 asks
            // for the third page of 20 items.
            page {
                this.offset = offset
                limit = size
            }

            types(
                setOf(
                    FileType.Config,
                    FileType.FromString("periodic_backup"),
                )
            )
        }

        if (response is RMSResult.Success) {
            val values = response.data.data.mapTo(mutableListOf()) { item ->
                FilterValue(
                    id = item.id.toString(),
                    _name = item.name,
                    _description =
                        buildString {
                            // The description reads "#id name" only when both company fields are
                            // non-null; otherwise the builder stays empty and ifEmpty turns it
                            // into null.
                            item.companyId?.let { companyId ->
                                item.companyName?.let { companyName ->
                                    append("#$companyId $companyName")
                                }
                            }
                        }.ifEmpty { null },
                    parent = parent,
                )
            }

            if (values.isEmpty()) return LoadingResult.Empty

            // If meta is missing, the total is reported as 0 even though values were returned.
            val totalCount = response.data.meta?.total ?: 0

            return LoadingResult.Data(values, totalCount)
        }

        if (response is RMSResult.InsufficientPermissions) {
            return LoadingResult.Error(
                Reason.InsufficientPermissions("You don't have permission to perform this action!"),
            )
        }

        return LoadingResult.Error()
    }

}
