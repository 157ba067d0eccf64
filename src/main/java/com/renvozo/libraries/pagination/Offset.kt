package com.renvozo.libraries.pagination

/**
 * The index of the first item of a requested page.
 */
@JvmInline
value class Offset(val value: Int)
