/*
 * Same contract as RMSRequest, but build() returns an AdvancedHttpRequest instead.
 */
package com.renvozo.rms.services.common.request

import com.renvozo.http.models.AdvancedHttpRequest

interface RMSRequestAdvanced {
    fun build(): AdvancedHttpRequest
}
