/*
 * Describes a tag with its owning company, description and device count.
 */
package com.renvozo.features.tags

data class Tag(
    val id: Int,
    val title: String,
    val createdAt: String,
    val companyId: Int,
    val companyName: String,
    val description: String,
    val deviceCount: Int,
) {

    /**
     * Hashes only the id, which stays consistent with equals below because tags that are equal in
     * all fields also share an id.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Compares all seven fields, so two tags with the same id but a different deviceCount are
     * unequal yet hash alike.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        javaClass != other?.javaClass -> false
        else -> (other as Tag).let {
            id == it.id && title == it.title && createdAt == it.createdAt &&
                companyId == it.companyId && companyName == it.companyName &&
                description == it.description && deviceCount == it.deviceCount
        }
    }
}
