/*
 * Defines user roles, where toString yields each role's string value rather than its constant
 * name.
 */
package com.renvozo.rms.services.user.value

enum class UserRole(val value: String) {
    ADMIN("admin"),
    END_USER("end_user"),
    READ_ONLY_ADMIN("readonly_admin"),
    GUEST("read_only");

    override fun toString(): String = value
}
