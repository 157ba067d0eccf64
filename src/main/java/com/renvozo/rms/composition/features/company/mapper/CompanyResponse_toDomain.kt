/*
 * Maps a company response to the domain Company, turning nullable fields into display strings with
 * "-" for missing values and classifying the numeric level.
 */
package com.renvozo.rms.composition.features.company.mapper

import com.renvozo.features.companies.core.ParentCompany
import com.renvozo.features.companies.list.Company
import com.renvozo.features.companies.list.CompanyLevel
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.features.common.domain.model.TrimmedValue
import com.renvozo.rms.services.company.response.CompanyResponse
import com.renvozo.utils.ByteDataUnit
import com.renvozo.utils.ByteFormatter
import com.renvozo.utils.Bytes
import com.renvozo.utils.DateTimeFormatter

internal fun CompanyResponse.toDomain(): Company {
    val date = createdAt?.let {
        DateTimeFormatter.shared.localTimezone(
            it,
            DateTimeFormatter.rmsFormat
        )
    } ?: "-"

    // A null, zero or negative parentId means no parent, while a valid id with a null or empty
    // name gets "-" as its name.
    val parent = parentId?.takeIf {
        it > 0
    }?.let {
        ParentCompany(
            id = it,
            name = parentName?.takeIf { it.isNotEmpty() } ?: "-"
        )
    }

    // Levels 1 to 3 map directly, and any other value becomes UNKNOWN.
    val level = when (level) {
        1 -> CompanyLevel.FIRST
        2 -> CompanyLevel.SECOND
        3 -> CompanyLevel.THIRD
        else -> CompanyLevel.UNKNOWN
    }

    val remainingData = remainingData?.let {
        val bytes = Bytes(it.toDouble(), ByteFormatter.CountStyle.BINARY)
        val formatter = ByteFormatter.shared
        val units = formatter.units(bytes, bytes.countStyle)
        formatter.formatted(bytes, bytes.countStyle, units).let {
            // Amounts below 10 GB are shown in megabytes
            if (units == ByteDataUnit.GIGABYTES) {
                // For example, an amount whose gigabyte figure is 7.5 is below 10 and is shown in
                // megabytes, while 12 keeps the default unit.
                if (it < 10) bytes.formatted(ByteDataUnit.MEGABYTES) else bytes.formatted()
            } else {
                bytes.formatted()
            }
        }
    } ?: "-"

    return Company(
        id = id,
        name = TrimmedValue(name.orEmpty()),
        createdAt = date,
        level = level,
        credits = creditsLeft ?: "-",
        remainingData = remainingData,
        devicesCount = devicesCount,
        parent = parent,
    )
}
