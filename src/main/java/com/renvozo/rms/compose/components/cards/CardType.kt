package com.renvozo.rms.compose.components.cards

/**
 * Type of card usage.
 */
private enum class CardType {
    /**
     * Private to this file, so no other file can use these values.
     */
    DOWNLOAD,
    UPLOAD
}
