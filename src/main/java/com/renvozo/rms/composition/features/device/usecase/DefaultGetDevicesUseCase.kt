/*
 * Loads one page of devices, narrowed by an optional search text and by every filter currently
 * selected in the shared filter store. DefaultGetDevicesUseCase reads the store, builds the
 * getAllDevices request with page, search and applyFilters, and maps the RMSResult to a
 * LoadingResult. applyFilters turns each selected filter group into a set on the request builder
 * and skips groups that are not selected.
 */
package com.renvozo.rms.composition.features.device.usecase

import com.renvozo.features.devices.Device
import com.renvozo.features.devices.GetDevices
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.composition.features.device.mapper.toDomain
import com.renvozo.rms.composition.features.filter.company.getSelectedCompanies
import com.renvozo.rms.composition.features.filter.device.getSelectedAuthenticationStatuses
import com.renvozo.rms.composition.features.filter.device.getSelectedDeviceConnectionTypes
import com.renvozo.rms.composition.features.filter.device.getSelectedDeviceFirmwares
import com.renvozo.rms.composition.features.filter.device.getSelectedDeviceLastUpdatedValues
import com.renvozo.rms.composition.features.filter.device.getSelectedDeviceModels
import com.renvozo.rms.composition.features.filter.device.getSelectedDeviceStatuses
import com.renvozo.rms.composition.features.filter.device.getSelectedL2TPInstancesStates
import com.renvozo.rms.composition.features.filter.device.getSelectedMobileConnectionTypes
import com.renvozo.rms.composition.features.filter.device.getSelectedMobileNetworkStates
import com.renvozo.rms.composition.features.filter.device.getSelectedMobileOperators
import com.renvozo.rms.composition.features.filter.device.getSelectedMobileSignals
import com.renvozo.rms.composition.features.filter.device.getSelectedModemFirmwares
import com.renvozo.rms.composition.features.filter.device.getSelectedModemManufacturers
import com.renvozo.rms.composition.features.filter.device.getSelectedModemModels
import com.renvozo.rms.composition.features.filter.device.getSelectedPendingTasks
import com.renvozo.rms.composition.features.filter.device.getSelectedSecondaryMobileOperators
import com.renvozo.rms.composition.features.filter.device.getSelectedSecondaryModemFirmwares
import com.renvozo.rms.composition.features.filter.device.getSelectedSecondaryModemManufacturers
import com.renvozo.rms.composition.features.filter.device.getSelectedSecondaryModemModels
import com.renvozo.rms.composition.features.filter.device.getSelectedServiceStatuses
import com.renvozo.rms.composition.features.filter.tag.getSelectedTags
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.DeviceService
import com.renvozo.rms.services.device.builder.GetAllDevices

class DefaultGetDevicesUseCase(
    private val deviceService: DeviceService,
    private val filterStore: FilterStoreObservableCache
) : GetDevices {

    override suspend fun invoke(offset: Int, size: Int, query: String?): LoadingResult<Device> {
        // The store is read once, before the request is built, so all filters in this request come
        // from one snapshot.
        val store = filterStore.get()
        val result = deviceService.getAllDevices {
            page {
                // The qualifier is required: a bare `offset` would resolve to the function
                // parameter and not to the builder property.
                this.offset = offset
                this.limit = size
            }
            // A null or blank query adds no search block. Otherwise the text is trimmed, so "  rut
            // " is sent as "rut".
            if (!query.isNullOrBlank()) {
                search {
                    this.query = query.trim()
                }
            }
            // The value applyFilters returns is ignored here; only its effects on the builder
            // matter.
            applyFilters(store)
        }
        return when (result) {
            is RMSResult.Success -> {
                // An empty page yields Empty whatever meta reports, so an offset past the last
                // device produces Empty, not Data.
                if (result.data.data.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // total comes from meta.total and falls back to 0 when meta is absent.
                    LoadingResult.Data(
                        data = result.data.data.map { it.toDomain() },
                        total = result.data.meta?.total ?: 0
                    )
                }
            }

            is RMSResult.InsufficientPermissions -> {
                // A missing permission becomes an error with a user-facing message, so callers can
                // tell it apart from other failures.
                LoadingResult.Error(
                    Reason.InsufficientPermissions(
                        message = "You don't have permission to view devices!"
                    )
                )
            }

            else -> {
                // Every other result, failures included, becomes an Error with no specific reason.
                LoadingResult.Error()
            }
        }
    }
}

// Yields the builder returned by the service status filter, or null when none is selected.
fun GetAllDevices.applyFilters(
    filters: FilterStore,
): GetAllDevices? = with(filters) {
    // Each getter returns null when nothing is selected in its group, which leaves that builder
    // field unset. toSet removes duplicate selections before they are sent.
    getSelectedCompanies()?.let { companyIds(it.toSet()) }
    getSelectedTags()?.let { tagIds(it.toSet()) }
    getSelectedAuthenticationStatuses()?.let { authenticationStatusList(it.toSet()) }
    getSelectedL2TPInstancesStates()?.let { l2tpInstancesState(it.toSet()) }
    getSelectedDeviceStatuses()?.let { statusList(it.toSet()) }
    getSelectedDeviceModels()?.let { models(it.toSet()) }
    getSelectedDeviceFirmwares()?.let { firmwares(it.toSet()) }
    // Selected connection types are sent as wanStates.
    getSelectedDeviceConnectionTypes()?.let { wanStates(it.toSet()) }
    getSelectedDeviceLastUpdatedValues()?.let { lastUpdated(it.toSet()) }
    // The boolean picks which set a mobile filter reads: false feeds the setter with no suffix and
    // true feeds the one ending in 2.
    getSelectedMobileConnectionTypes(false)?.let { connectionTypes(it.toSet()) }
    getSelectedMobileConnectionTypes(true)?.let { connectionTypes2(it.toSet()) }
    getSelectedMobileNetworkStates(false)?.let { networkState(it.toSet()) }
    getSelectedMobileNetworkStates(true)?.let { networkState2(it.toSet()) }
    // Operators, modem firmwares, manufacturers and models use separate Secondary getters for
    // their "2" setters instead of a boolean argument.
    getSelectedMobileOperators()?.let { operators(it.toSet()) }
    getSelectedSecondaryMobileOperators()?.let { operators2(it.toSet()) }
    getSelectedMobileSignals(false)?.let { signals(it.toSet()) }
    getSelectedMobileSignals(true)?.let { signals2(it.toSet()) }
    getSelectedModemFirmwares()?.let { modemFirmwares(it.toSet()) }
    getSelectedSecondaryModemFirmwares()?.let { modemFirmwares2(it.toSet()) }
    getSelectedModemManufacturers()?.let { modemManufacturers(it.toSet()) }
    getSelectedSecondaryModemManufacturers()?.let { modemManufacturers2(it.toSet()) }
    getSelectedModemModels()?.let { modemModels(it.toSet()) }
    getSelectedSecondaryModemModels()?.let { modemModels2(it.toSet()) }
    getSelectedPendingTasks()?.let { tasks(it.toSet()) }
    // Service statuses are sent as creditStatuses. Because this is the last expression in the with
    // block, its result is what applyFilters returns.
    getSelectedServiceStatuses()?.let { creditStatuses(it.toSet()) }
}
