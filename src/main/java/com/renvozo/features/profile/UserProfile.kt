/*
 * Holds a user's profile strings plus an avatar, with empty() giving blank placeholders.
 */
package com.renvozo.features.profile

import com.renvozo.utils.generateUUID

data class UserProfile(
    val email: String,
    val avatar: Avatar,
    val companyId: String,
    val companyName: String,
    val role: String
) {
    /**
     * Each instance gets its own generated uuid by default, so two avatars with the same url are
     * not equal.
     */
    data class Avatar(
        val url: String,
        val uuid: String = generateUUID()
    ) {
        companion object {
            fun empty(): Avatar = Avatar(url = "", uuid = generateUUID())
        }
    }

    companion object {
        /**
         * Two empty() results are not equal, because each avatar receives its own uuid.
         */
        fun empty(): UserProfile = UserProfile(
            email = "",
            avatar = Avatar.empty(),
            companyId = "",
            companyName = "",
            role = ""
        )
    }
}
