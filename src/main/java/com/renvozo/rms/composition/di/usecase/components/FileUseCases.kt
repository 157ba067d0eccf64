/*
 * Binds four file use case interfaces to default implementations in a Koin module, each created
 * once on first request, with constructor arguments resolved by type from the same container.
 */
package com.renvozo.rms.composition.di.usecase.components

import com.renvozo.features.files.core.usecase.DeleteFile
import com.renvozo.features.files.new_.CreateFile
import com.renvozo.rms.composition.features.file.usecase.DefaultCreateFile
import com.renvozo.rms.composition.features.file.usecase.DefaultDeleteFile
import com.renvozo.rms.composition.features.file.usecase.DefaultDownloadFile
import com.renvozo.rms.composition.features.file.usecase.DefaultEditFileDescription
import com.renvozo.rms.composition.features.file.usecase.EditFileDescription
import com.renvozo.rms.features.common.domain.usecase.file.DownloadFile
import org.koin.core.module.Module

fun Module.fileUseCases() {
    single<EditFileDescription> { DefaultEditFileDescription(get()) }
    single<DeleteFile> { DefaultDeleteFile(get()) }
    single<CreateFile> { DefaultCreateFile(get()) }
    // Needs two container dependencies, so both must have Koin definitions by then.
    single<DownloadFile> { DefaultDownloadFile(get(), get()) }
}
