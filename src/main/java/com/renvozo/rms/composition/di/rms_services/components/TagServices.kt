/*
 * Registers TagService as one shared Koin singleton, built lazily on the client from
 * getDefaultRMSHttpClient.
 */
package com.renvozo.rms.composition.di.rms_services.components

import com.renvozo.rms.composition.di.rms_services.getDefaultRMSHttpClient
import com.renvozo.rms.services.tag.TagService
import org.koin.core.module.Module

fun Module.tagServices() {

    single { TagService(getDefaultRMSHttpClient()) }

}
