/*
 * Holds a task group's id, optional company, name and timestamp strings, with equality and hashing
 * based on the id alone.
 */
package com.renvozo.features.task_manager.core

data class TaskGroup(
    val id: Int,
    val company: Company?,
    val name: String,
    val createdAt: String,
    val updatedAt: String
) {
    /**
     * Replaces the generated hash, so a copy with another name or timestamp stays the same map or
     * set key.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass)
            return false
        // Groups are identified by their id, consistent with hashCode
        return id == (other as TaskGroup).id
    }

    data class Company(
        val id: Int,
        val name: String
    )
}
