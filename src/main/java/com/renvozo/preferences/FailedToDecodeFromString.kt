package com.renvozo.preferences

/**
 * Will be thrown when code tries to decode string that doesn't
 * match expected format
 */
class FailedToDecodeFromString(message: String) : Exception(message)
