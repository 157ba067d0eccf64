/*
 * Limits the sortable invitation fields to email and created_at, and each one passes its own
 * ascending flag to SortOption.
 */
package com.renvozo.rms.services.user.invites.builder

import com.renvozo.rms.services.common.value.SortOption

sealed class InvitationSortOption(
    value: String,
    ascending: Boolean,
) : SortOption(value, ascending) {
    class Email(ascending: Boolean) : InvitationSortOption("email", ascending)

    class CreatedAt(ascending: Boolean) : InvitationSortOption("created_at", ascending)
}
