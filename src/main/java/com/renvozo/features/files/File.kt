package com.renvozo.features.files

data class File(
    val id: Int,
    val name: String,
    val description: String?,
    val type: String,
    val productCode: String,
    val size: String,
    val companyId: String,
    val company: String,
    val createdAt: String
) {
    // The hash is derived from the id only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as File
        return id == other.id && name == other.name && description == other.description && type == other.type &&
            productCode == other.productCode && size == other.size && companyId == other.companyId &&
            company == other.company && createdAt == other.createdAt
    }

    /**
     * Equal Files share an id, which keeps this hash consistent with equals.
     */
    override fun hashCode(): Int = id.hashCode()
}
