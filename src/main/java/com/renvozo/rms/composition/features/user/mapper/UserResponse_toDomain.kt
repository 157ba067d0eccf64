/*
 * Converts a user response from the service layer into the domain User, filling in placeholders
 * wherever an optional field is missing.
 */
package com.renvozo.rms.composition.features.user.mapper

import com.renvozo.features.users.core.User
import com.renvozo.features.users.core.UserCompany
import com.renvozo.features.users.core.UserRole
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.services.user.response.UserResponse
import com.renvozo.utils.DateTimeFormatter

/**
 * Missing role and company ids fall back to 1, and missing username and company name fall back to
 * "-". Missing role key and title become empty strings, and a null createdAt becomes "-" without
 * being formatted.
 */
internal fun UserResponse.toDomain(): User {
    val formatter = DateTimeFormatter.shared
    return User(
        id = id,
        email = email,
        username = username ?: "-",
        role = UserRole(
            id = roleId ?: 1,
            key = role.orEmpty(),
            name = roleTitle.orEmpty()
        ),
        company = UserCompany(
            id = companyId ?: 1,
            name = companyName ?: "-"
        ),
        createdAt = createdAt?.let { formatter.localTimezone(it, DateTimeFormatter.rmsFormat) } ?: "-"
    )
}
