package com.renvozo.preferences

/**
 * Will be thrown when code tries to encode object into string
 * with wrong expected format as output of encoding
 */
class FailedToEncodeToString(message: String) : Exception(message)
