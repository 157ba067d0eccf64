/*
 * Registers Koin bindings for shared UI helpers: a pop-up controller, plus two singleton
 * formatters, one turning a byte count into text through RMSBytes and one converting a date string
 * to the local time zone with the rmsFormat pattern.
 */
package com.renvozo.rms.composition.di

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.rms.composition.common.RMSBytes
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.features.common.domain.usecase.GetFormattedBytes
import com.renvozo.rms.features.common.domain.usecase.GetLocalFormattedDate
import com.renvozo.utils.DateTimeFormatter
import org.koin.dsl.module

val componentsModule = module {
    // Declared as a factory rather than a single, so each injection gets its own controller
    // instance.
    factory<PopUpController> { DefaultPopUpController() }
    single<GetFormattedBytes> {
        object : GetFormattedBytes {
            override fun invoke(bytes: Long): String =
                RMSBytes(bytes.toDouble()).formatted()
        }
    }
    single<GetLocalFormattedDate> {
        object : GetLocalFormattedDate {
            private val formatter = DateTimeFormatter.shared
            val format = DateTimeFormatter.rmsFormat
            override fun invoke(date: String): String =
                formatter.localTimezone(date, format)
        }
    }
}
