/*
 * Creates RMSSocket instances that share one SessionRefreshManager and optional logger, so that
 * each subscription gets its own socket wrapper.
 */
package com.renvozo.rms.services.socket

import com.renvozo.rms.features.common.SessionRefreshManager
import com.renvozo.rms.logger.Logger

class RMSSocketFactory(
    val sessionRefreshManager: SessionRefreshManager,
    val logger: Logger? = null,
) {
    internal fun create(): RMSSocket {
        return RMSSocket(
            sessionRefreshManager = sessionRefreshManager,
            logger = logger,
        )
    }
}
