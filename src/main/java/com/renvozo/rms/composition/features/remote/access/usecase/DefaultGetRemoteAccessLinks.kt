package com.renvozo.rms.composition.features.remote.access.usecase

import com.renvozo.features.remote.access.links.usecase.GetRemoteAccessLinks
import com.renvozo.features.remote.access.links.usecase.RemoteAccessLink
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.rms.services.device.access.response.DeviceConnectionSessionsDataListResponse
import com.renvozo.utils.SystemTime

/**
 * Default implementation of [GetRemoteAccessLinks].
 *
 * Maps remote access specific information from the connection session entities.
 *
 * @property service Remote access links obtained from the [DeviceAccessService].
 */
internal class DefaultGetRemoteAccessLinks(
    private val service: DeviceAccessService,
) : GetRemoteAccessLinks {

    override suspend fun invoke(
        accessId: Int,
        offset: Int,
        size: Int
    ): LoadingResult<RemoteAccessLink> {
        // accessId is sent as the device id, and one page is requested by offset with size as the
        // limit.
        return when (val result = service.getAllConnectionSessions(accessConfigId = accessId) {
            page {
                this.offset = offset
                this.limit = size
            }
            // Only non-expired sessions are requested.
            expired(value = false)
        }) {
            is RMSResult.Success -> {
                val entities = (result.data as DeviceConnectionSessionsDataListResponse)
                // An empty page yields Empty even if meta.total is nonzero, e.g. when offset is
                // past the last item.
                if (entities.data.isEmpty()) LoadingResult.Empty
                else {
                    // All links of one page share the same creation time
                    val now = SystemTime.now()
                    // receivedAtInSeconds is the local clock at fetch time, not a session value. A missing
                    // ttl becomes 0, a missing active flag false, and a missing total 0.
                    LoadingResult.Data(
                        data = entities.data.map { entity ->
                            RemoteAccessLink(
                                id = entity.id,
                                url = entity.url,
                                receivedAtInSeconds = now,
                                timeLeftInSeconds = entity.ttl ?: 0,
                                active = entity.active?.value ?: false
                            )
                        },
                        total = entities.meta?.total ?: 0
                    )
                }
            }

            is RMSResult.InsufficientPermissions ->
                LoadingResult.Error(
                    reason = Reason.InsufficientPermissions(
                        message = "You don't have permission to perform this action!"
                    )
                )

            else -> LoadingResult.Error()
        }
    }
}
