package com.renvozo.rms.composition.di.qualifiers

/**
 * Qualifiers for the different RMS HTTP client instances.
 * */
enum class RMSHttpClientQualifier {
    /**
     * Each constant is passed to Koin's named() to select one client binding.
     */
    RAW,
    DEFAULT,
    DEFAULT_DOWNLOAD_TASKS,
}
