package com.renvozo.rms.compose.components.cards

/**
 * Type of card usage.
 */
internal enum class CardType {
    DOWNLOAD,
    UPLOAD
}
