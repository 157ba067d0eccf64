/*
 * Loads one page of task manager files from the file service for a paged filter and turns each
 * file into a filter value under the given parent. A non-empty query narrows the request with a
 * search. A successful non-empty page becomes Data with the server's total, and a successful empty
 * page becomes Empty. Missing permissions become an Error with a message, and any other result
 * becomes a plain Error.
 */
package com.renvozo.rms.composition.features.filter.usecase.file

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.file.FileService
import com.renvozo.rms.services.file.value.FileType

internal class DefaultGetTaskManagerFilesFilterValues(
    private val service: FileService,
) : GetTaskManagerFilesFilterValues {
    override suspend fun invoke(
        parent: ParentData,
        offset: Int,
        size: Int,
        query: String
    ): LoadingResult<FilterValue> {
        return when (val response = service.getAllFiles {
            // An empty query adds no search block, so the page lists every task manager file the
            // service returns.
            if(query.isNotEmpty()) {
                search { this.query = query }
            }

            page {
                this.offset = offset
                this.limit = size
            }

            // Only files of the task manager type are requested, whatever the query.
            types(setOf(FileType.DeviceTaskManagerFile))
        }) {
            is RMSResult.Success -> {
                val data = response.data
                val values = data.data.map { file ->
                    FilterValue(
                        id = file.id.toString(),
                        parent = parent,
                        _name = file.name,
                        _description = buildString {
                            val idString = file.companyId
                            val name = file.companyName

                            // company
                            if (name != null) {
                                // For example, company id 5 and name North give the description
                                // "#5 North".
                                append("#${idString} $name")
                            }
                        }.takeIf { it.isNotEmpty() }
                    )
                }

                // Mapping keeps one value per file, so this is empty exactly when the page had no
                // files.
                if(values.isEmpty()){
                    LoadingResult.Empty
                } else {
                    LoadingResult.Data(
                        data = values,
                        total = data.meta?.total ?: 0
                    )
                }
            }
            is RMSResult.InsufficientPermissions -> {
                LoadingResult.Error(
                    reason = Reason.InsufficientPermissions(
                        message = "You don't have permission to perform this action!"
                    )
                )
            }
            else -> LoadingResult.Error()
        }
    }
}
