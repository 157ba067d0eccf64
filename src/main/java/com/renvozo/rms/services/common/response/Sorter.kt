package com.renvozo.rms.services.common.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sort order per sortable field; every field is optional and defaults to null.
 */
@Serializable
data class Sorter(
    val id: SortType? = null,
    val username: SortType? = null,
    val email: SortType? = null,
    @SerialName("created_at")
    val createdAt: SortType? = null,

    @SerialName("start_date")
    val startDate: SortType? = null,
    @SerialName("end_date")
    val endDate: SortType? = null,

    @SerialName("parent_id")
    val parentId: SortType? = null,
    @SerialName("company_name")
    val companyName: SortType? = null,
    @SerialName("device_count")
    val deviceCount: SortType? = null,

    public val name: SortType? = null,
    public val model: SortType? = null,
    public val serial: SortType? = null,
    public val mac: SortType? = null,
    @SerialName("input_data")
    public val inputData: SortType? = null,
    @SerialName("output_data")
    public val outputData: SortType? = null,
)
