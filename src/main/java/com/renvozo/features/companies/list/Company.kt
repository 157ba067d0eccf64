/*
 * Holds one company record for the companies list and maps each CompanyLevel to a display title.
 * Equality compares every property, while hashing uses only id, so two records with the same id
 * but different names are unequal yet share a hash code.
 */
package com.renvozo.features.companies.list

import com.renvozo.features.companies.core.ParentCompany
import com.renvozo.rms.features.common.domain.model.TrimmedValue

data class Company(
    val id: Int,
    val name: TrimmedValue,
    val createdAt: String,
    val level: CompanyLevel,
    val credits: String,
    val remainingData: String,
    val devicesCount: Int,
    val parent: ParentCompany?,
) {

    // Hashed by id only; equal companies share an id, so the hash agrees with equals.
    override fun hashCode(): Int = id.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Company
        return id == other.id && name == other.name && createdAt == other.createdAt && level == other.level &&
            credits == other.credits && remainingData == other.remainingData &&
            devicesCount == other.devicesCount && parent == other.parent
    }
}

/**
 * Yields null for UNKNOWN, so callers must handle a missing title rather than expect a string.
 */
val CompanyLevel.title: String?
    get() = when (this) {
        CompanyLevel.FIRST -> "First level company"
        CompanyLevel.SECOND -> "Second level company"
        CompanyLevel.THIRD -> "Third level company"
        CompanyLevel.UNKNOWN -> null
    }
