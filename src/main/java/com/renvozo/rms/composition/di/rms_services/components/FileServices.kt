/*
 * Registers FileService as a Koin singleton, created on first request with the client from
 * getDefaultRMSHttpClient().
 */
package com.renvozo.rms.composition.di.rms_services.components

import com.renvozo.rms.composition.di.rms_services.getDefaultRMSHttpClient
import com.renvozo.rms.services.file.FileService
import org.koin.core.module.Module

fun Module.fileServices() {

    single {
        FileService(
            client = getDefaultRMSHttpClient()
        )
    }
}
