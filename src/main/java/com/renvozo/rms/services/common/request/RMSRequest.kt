/*
 * Contract for request objects that produce an HttpRequestRefactored through build().
 */
package com.renvozo.rms.services.common.request

import com.renvozo.http.models.HttpRequestRefactored

interface RMSRequest {
    fun build(): HttpRequestRefactored
}
