/*
 * Sort options for connection session logs; each subclass fixes one field name, such as end_date
 * or company_name, and takes its direction from the caller's ascending flag.
 */
package com.renvozo.rms.services.device.access.builder

import com.renvozo.rms.services.common.value.SortOption

sealed class DevicesConnectSessionsLogsSortOption(value: String, ascending: Boolean) :
    SortOption(value = value, ascending = ascending) {

    class EndDate(ascending: Boolean) : DevicesConnectSessionsLogsSortOption("end_date", ascending)

    class StartDate(ascending: Boolean) : DevicesConnectSessionsLogsSortOption("start_date", ascending)

    class OutputData(ascending: Boolean) : DevicesConnectSessionsLogsSortOption("output_data", ascending)

    class InputData(ascending: Boolean) : DevicesConnectSessionsLogsSortOption("input_data", ascending)

    class CompanyName(ascending: Boolean) : DevicesConnectSessionsLogsSortOption("company_name", ascending)

    /**
     * Uses the same field name as ConnectionSessionsSortOption.Id, but the two sealed types are
     * separate and cannot replace each other.
     */
    class Id(ascending: Boolean) : DevicesConnectSessionsLogsSortOption("id", ascending)
}
