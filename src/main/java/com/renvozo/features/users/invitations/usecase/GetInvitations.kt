/*
 * Contract for loading invitations that match a query, windowed by offset and size, as a
 * LoadingResult.
 */
package com.renvozo.features.users.invitations.usecase

import com.renvozo.features.users.invitations.Invitation
import com.renvozo.libraries.loader.LoadingResult

interface GetInvitations {

    suspend operator fun invoke(
        offset: Int,
        size: Int,
        query: String
    ): LoadingResult<Invitation>
}
