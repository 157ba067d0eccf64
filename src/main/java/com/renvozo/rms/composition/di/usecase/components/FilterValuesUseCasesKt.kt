/*
 * Registers the application's filter-value use cases in a Koin module, binding each use-case
 * interface to its default implementation as a singleton. The public extension
 * filterValuesUseCases is the only entry point. It fans out to four private grouping functions,
 * one per feature area. Each implementation gets its service dependencies from the container
 * through get(), so those services must be registered in some loaded module. Koin builds a single
 * definition the first time it is requested, not when the module is declared.
 */
package com.renvozo.rms.composition.di.usecase.components

import com.renvozo.rms.composition.features.filter.usecase.DefaultGetCompanyDataPacksFilterValues
import com.renvozo.rms.composition.features.filter.usecase.GetCompanyDataPacksFilterValues
import com.renvozo.rms.composition.features.filter.usecase.company.DefaultGetParentCompaniesFilterValues
import com.renvozo.rms.composition.features.filter.usecase.company.DefaultGetParentCompaniesForCreationFilterValues
import com.renvozo.rms.composition.features.filter.usecase.company.GetParentCompaniesFilterValues
import com.renvozo.rms.composition.features.filter.usecase.company.GetParentCompaniesForCreationFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.DefaultGetCompaniesFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.DefaultGetDevicesFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.DefaultGetModemFirmwaresFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.DefaultGetModemManufacturersFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.DefaultGetModemModelsFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.DefaultGetSecondaryDeviceConnectionTypesFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.DefaultGetSecondaryMobileOperatorsFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.DefaultGetSecondaryModemFirmwaresFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.DefaultGetSecondaryModemManufacturersFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.DefaultGetSecondaryModemModelsFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.GetCompaniesFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.GetDevicesFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.GetModemFirmwaresFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.GetModemManufacturersFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.GetModemModelsFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.GetSecondaryDeviceConnectionTypesFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.GetSecondaryMobileOperatorsFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.GetSecondaryModemFirmwaresFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.GetSecondaryModemManufacturersFilterValues
import com.renvozo.rms.composition.features.filter.usecase.device.GetSecondaryModemModelsFilterValues
import com.renvozo.rms.composition.features.filter.usecase.file.DefaultGetBackupFilesFilterValues
import com.renvozo.rms.composition.features.filter.usecase.file.DefaultGetFirmwareFilesFilterValues
import com.renvozo.rms.composition.features.filter.usecase.file.DefaultGetTaskManagerFilesFilterValues
import com.renvozo.rms.composition.features.filter.usecase.file.GetBackupFilesFilterValues
import com.renvozo.rms.composition.features.filter.usecase.file.GetFirmwareFilesFilterValues
import com.renvozo.rms.composition.features.filter.usecase.file.GetTaskManagerFilesFilterValues
import com.renvozo.rms.composition.features.filter.usecase.remote_access.DefaultGetPagedMobileRemoteAccessListFilterValues
import com.renvozo.rms.composition.features.filter.usecase.remote_access.DefaultGetPagedRemoteAccessListFilterValues
import com.renvozo.rms.composition.features.filter.usecase.remote_access.GetPagedMobileRemoteAccessListFilterValues
import com.renvozo.rms.composition.features.filter.usecase.remote_access.GetPagedRemoteAccessListFilterValues
import com.renvozo.rms.composition.features.filter.usecase.role.DefaultGetCompanyRolesFilterValues
import com.renvozo.rms.composition.features.filter.usecase.role.DefaultGetRolesFilterValues
import com.renvozo.rms.composition.features.filter.usecase.role.GetCompanyRolesFilterValues
import com.renvozo.rms.composition.features.filter.usecase.role.GetRolesFilterValues
import com.renvozo.rms.composition.features.filter.usecase.user.DefaultGetUsersFilterValues
import com.renvozo.rms.composition.features.filter.usecase.user.GetUsersFilterValues
import org.koin.core.module.Module

/**
 * Call this inside a module block. The order of the four calls does not matter, because each
 * definition resolves its dependencies only when its own instance is built, not when it is
 * declared.
 */
fun Module.filterValuesUseCases() {
    deviceFilterValues()
    companyFilterValues()
    userFilterValues()
    remoteAccessFilterValues()
}

/**
 * Besides the device and modem filters, this group also registers the three file filter use cases:
 * firmware, backup and task manager files.
 */
private fun Module.deviceFilterValues() {
    // single<T> binds the definition to the interface type only. Callers must therefore inject
    // GetFirmwareFilesFilterValues; asking for DefaultGetFirmwareFilesFilterValues directly finds
    // no definition.
    single<GetFirmwareFilesFilterValues> {
        DefaultGetFirmwareFilesFilterValues(fileService = get())
    }

    single<GetBackupFilesFilterValues> {
        DefaultGetBackupFilesFilterValues(fileService = get())
    }

    // get() takes the wanted type from the constructor parameter. The argument name (service here,
    // fileService above) has no effect on which instance is supplied.
    single<GetTaskManagerFilesFilterValues> {
        DefaultGetTaskManagerFilesFilterValues(service = get())
    }

    single<GetDevicesFilterValues> {
        DefaultGetDevicesFilterValues(deviceService = get())
    }

    single<GetSecondaryDeviceConnectionTypesFilterValues> {
        DefaultGetSecondaryDeviceConnectionTypesFilterValues(service = get())
    }

    // If no definition exists for this parameter's service type, the failure shows up only when
    // this use case is first resolved, not when the module is loaded.
    single<GetModemManufacturersFilterValues> {
        DefaultGetModemManufacturersFilterValues(deviceStatisticsService = get())
    }

    // The secondary manufacturers and operators implementations take a parameter named service,
    // while the secondary models and firmwares ones take deviceStatisticsService. Only the
    // declared parameter types decide what get() returns.
    single<GetSecondaryModemManufacturersFilterValues> {
        DefaultGetSecondaryModemManufacturersFilterValues(service = get())
    }

    single<GetModemModelsFilterValues> {
        DefaultGetModemModelsFilterValues(deviceStatisticsService = get())
    }

    single<GetSecondaryModemModelsFilterValues> {
        DefaultGetSecondaryModemModelsFilterValues(deviceStatisticsService = get())
    }

    single<GetSecondaryMobileOperatorsFilterValues> {
        DefaultGetSecondaryMobileOperatorsFilterValues(service = get())
    }

    single<GetModemFirmwaresFilterValues> {
        DefaultGetModemFirmwaresFilterValues(deviceStatisticsService = get())
    }

    single<GetSecondaryModemFirmwaresFilterValues> {
        DefaultGetSecondaryModemFirmwaresFilterValues(deviceStatisticsService = get())
    }
}

/**
 * Groups the role, data-pack and company-list filters.
 */
private fun Module.companyFilterValues() {
    single<GetCompanyRolesFilterValues> {
        DefaultGetCompanyRolesFilterValues(roleService = get())
    }

    single<GetCompanyDataPacksFilterValues> {
        DefaultGetCompanyDataPacksFilterValues(service = get())
    }

    // The two get() calls are resolved separately, one for each constructor parameter type. If
    // storeManager and companyService are themselves registered as single, this use case and the
    // two below receive the same shared instances.
    single<GetCompaniesFilterValues> {
        DefaultGetCompaniesFilterValues(
            storeManager = get(),
            companyService = get(),
        )
    }

    single<GetParentCompaniesFilterValues> {
        DefaultGetParentCompaniesFilterValues(
            storeManager = get(),
            companyService = get(),
        )
    }

    // As a single, one instance serves every consumer for the container's lifetime. Any state it
    // holds is shared by everything that injects it.
    single<GetParentCompaniesForCreationFilterValues> {
        DefaultGetParentCompaniesForCreationFilterValues(
            storeManager = get(),
            companyService = get(),
        )
    }
}

/**
 * Covers the user and role filters. GetRolesFilterValues is a separate binding from
 * GetCompanyRolesFilterValues in the company group, though both implementations receive a
 * roleService from the container.
 */
private fun Module.userFilterValues() {
    single<GetUsersFilterValues> {
        DefaultGetUsersFilterValues(service = get())
    }

    single<GetRolesFilterValues> {
        DefaultGetRolesFilterValues(roleService = get())
    }
}

/**
 * Registers the two paged remote-access list filters as separate bindings, one of them for the
 * mobile list.
 */
private fun Module.remoteAccessFilterValues() {
    single<GetPagedRemoteAccessListFilterValues> {
        DefaultGetPagedRemoteAccessListFilterValues(service = get())
    }

    // Each binding has its own interface, so a consumer injecting one of the remote-access list
    // filters never receives the other.
    single<GetPagedMobileRemoteAccessListFilterValues> {
        DefaultGetPagedMobileRemoteAccessListFilterValues(service = get())
    }
}
