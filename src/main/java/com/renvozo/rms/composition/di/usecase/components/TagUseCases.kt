/*
 * Binds EditTagDescription to one shared DefaultEditTagDescription in a Koin module, resolving its
 * dependency with get() on first request.
 */
package com.renvozo.rms.composition.di.usecase.components

import com.renvozo.rms.composition.features.tag.usecase.DefaultEditTagDescription
import com.renvozo.rms.composition.features.tag.usecase.EditTagDescription
import org.koin.core.module.Module

fun Module.tagUseCases() {
    // Tags
    single<EditTagDescription> { DefaultEditTagDescription(get()) }
}
