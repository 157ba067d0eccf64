/*
 * Builds firmware filter values by querying FileService twice: global firmware files first, then
 * account firmware files. Both requests use the same optional text search and device-model filter.
 * If either request fails, the work stops before any mapping, and a permission failure is reported
 * with a specific reason. Global entries keep their own description, while account entries show
 * the owning company. The two lists are joined, duplicates are dropped, and the result is returned
 * with the account total.
 */
package com.renvozo.rms.composition.features.filter.usecase.file

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.file.FileService
import com.renvozo.rms.services.file.value.FileType

class DefaultGetFirmwareFilesFilterValues(
    private val fileService: FileService,
) : GetFirmwareFilesFilterValues {

    override suspend fun invoke(
        parent: ParentData,
        query: String,
        customData: Any?,
    ): LoadingResult<FilterValue> {
        // Any customData that is not FirmwareFilesCustomData becomes null, so neither request gets
        // a device-model filter.
        val data = customData as? FirmwareFilesCustomData

        val globalFirmwaresResult = fileService.getGlobalFirmwareFiles {
            if (query.isNotEmpty()) {
                search {
                    this.query = query
                }
            }

            if (
                data != null &&
                data.deviceModels.isNotEmpty()
            ) {
                deviceModels(data.deviceModels.toSet())
            }
        }

        // This check runs before the second request, so a denied global lookup never calls
        // getAllFiles.
        if (globalFirmwaresResult is RMSResult.InsufficientPermissions) {
            return LoadingResult.Error(
                Reason.InsufficientPermissions("You don't have permission to view files!"),
            )
        }

        if (globalFirmwaresResult !is RMSResult.Success) return LoadingResult.Error()

        // Unlike the backup lookup, this request sets no page block.
        val accountFirmwaresResult = fileService.getAllFiles {
            types(
                setOf(FileType.Firmware),
            )

            if (query.isNotEmpty()) {
                search {
                    this.query = query
                }
            }

            if (
                data != null &&
                data.deviceModels.isNotEmpty()
            ) {
                deviceModels(data.deviceModels.toSet())
            }
        }

        if (accountFirmwaresResult is RMSResult.InsufficientPermissions) {
            return LoadingResult.Error(
                Reason.InsufficientPermissions("You don't have permission to view files!"),
            )
        }

        if (accountFirmwaresResult !is RMSResult.Success) return LoadingResult.Error()

        val globalFilterValues = globalFirmwaresResult.data.data.mapTo(mutableListOf()) {
            FilterValue(
                id = it.id.toString(),
                _name = it.name,
                _description = it.description,
                parent = parent,
            )
        }

        val accountFilterValues = accountFirmwaresResult.data.data.mapTo(mutableListOf()) {
            FilterValue(
                id = it.id.toString(),
                _name = it.name,
                _description = it.companyId?.let { companyId ->
                    it.companyName?.let { companyName ->
                        "#$companyId $companyName"
                    }
                },
                parent = parent,
            )
        }

        // The result is Empty only when both lists are empty; one non-empty list is enough to
        // return Data.
        if (accountFilterValues.isEmpty() && globalFilterValues.isEmpty()) {
            return LoadingResult.Empty
        }

        // toSet drops entries that are equal under FilterValue's equals and keeps first-seen
        // order, so global entries come before account ones.
        val combinedFilterValues = (globalFilterValues + accountFilterValues).toSet().toList()

        // The count comes from the account response meta alone, defaults to 0, and does not
        // include global entries.
        return LoadingResult.Data(
            combinedFilterValues,
            accountFirmwaresResult.data.meta?.total ?: 0,
        )
    }

}
