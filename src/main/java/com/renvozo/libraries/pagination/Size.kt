package com.renvozo.libraries.pagination

/**
 * The number of items a page request asks for.
 */
@JvmInline
value class Size(val value: Int)
