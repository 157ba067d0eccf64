package com.renvozo.utils

import java.util.UUID

/**
 * A new random UUID string on every call.
 */
fun generateUUID(): String = UUID.randomUUID().toString()
