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
    // Equality falls back to identity; the hash is derived from the id only.
    override fun equals(other: Any?): Boolean {
        // Two distinct File objects are never equal here, even with the same id and fields.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as File
        return super.equals(other)
    }

    /**
     * Equal Files are one object and so share an id, which keeps this hash consistent with equals.
     */
    override fun hashCode(): Int = id.hashCode()
}
