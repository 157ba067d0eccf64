/*
 * Loads one page of RMS users to pick from when adding clients to a hub, and marks users already
 * attached to that hub as not selectable. It first asks VPNUserService for the hub's RMS_USER
 * entries and collects their objectIds. It then asks UserService for a page of users, filtered by
 * the search query when one is given. Each user maps to an RMSUser whose enabled flag is false
 * when its id matches one of those objectIds. If the first call fails, no user page is requested.
 */
package com.renvozo.rms.composition.features.hub.usecase.client

import com.renvozo.features.addhubclient.rmsuser.GetRMSUsersForHubClient
import com.renvozo.features.addhubclient.rmsuser.RMSUser
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.user.UserService
import com.renvozo.rms.services.user.response.UserResponse
import com.renvozo.rms.services.vpn.user.VPNUserService
import com.renvozo.rms.services.vpn.user.builder.GetVPNHubsUsers
import com.renvozo.rms.services.vpn.user.response.VPNHubsUsersDataListResponse

internal class DefaultGetRMSUsersForHubClient(
    private val vpnUserService: VPNUserService,
    private val userService: UserService,
) : GetRMSUsersForHubClient {

    override suspend fun invoke(
        offset: Int,
        size: Int,
        query: String?,
        hubId: Int,
    ): LoadingResult<RMSUser> {
        val result = vpnUserService.getVPNHubsUsers {
            type(setOf(GetVPNHubsUsers.Type.RMS_USER))
            hubIds(setOf(hubId))
        }

        // A non-Success result, or a payload that is not a VPNHubsUsersDataListResponse, returns a
        // plain error before any users are fetched.
        val vpnUsers = (result as? RMSResult.Success)?.data.let { it as? VPNHubsUsersDataListResponse }?.data
            ?: return LoadingResult.Error()

        // An entry with no objectId becomes -1, so it can only match a user whose id is -1.
        val alreadyExistingClientsIds = vpnUsers.map { it.objectId ?: -1 }

        return when (val users = userService.getAllUsers {
            page {
                this.offset = offset
                limit = size
            }
            // A null or empty query sends no search filter, so the page covers all users.
            if (!query.isNullOrEmpty()) {
                search { this.query = query }
            }
        }) {
            is RMSResult.Success -> {
                val data = users.data
                // An empty page returns Empty rather than Data with zero items.
                if (data.data.isEmpty()) {
                    return LoadingResult.Empty
                }

                // For example, with existing objectIds [3, 7], user 7 maps with enabled false and
                // user 5 with enabled true.
                val mapped = data.data.map { it.toDomain(alreadyExistingClientsIds.contains(it.id)) }
                // Missing meta gives a total of 0.
                val total = data.meta?.total ?: 0
                LoadingResult.Data(mapped, total)
            }

            is RMSResult.InsufficientPermissions -> LoadingResult.Error(
                reason = Reason.InsufficientPermissions(message = "You don't have permission to view users!"),
            )

            else -> LoadingResult.Error()
        }
    }

    private fun UserResponse.toDomain(
        alreadyAdded: Boolean
    ) = RMSUser(
        id = id,
        email = email,
        username = username ?: "-",
        enabled = alreadyAdded.not(),
    )

}
