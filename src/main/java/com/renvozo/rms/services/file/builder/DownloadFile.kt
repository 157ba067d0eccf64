/*
 * Describes a GET to files/{id}/download as an AdvancedHttpRequest that overrides only the method
 * and endpoint, so every other member keeps the interface's defaults.
 */
package com.renvozo.rms.services.file.builder

import com.renvozo.http.models.AdvancedHttpRequest
import com.renvozo.http.models.HttpMethod
import com.renvozo.rms.services.common.request.RMSRequestAdvanced

class DownloadFile(val id: Int) : RMSRequestAdvanced {

    override fun build(): AdvancedHttpRequest {
        return object : AdvancedHttpRequest {
            override val method: HttpMethod = HttpMethod.GET
            override val endpoint: String = "files/$id/download"
        }
    }
}
