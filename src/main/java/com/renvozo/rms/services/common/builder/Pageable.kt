/*
 * Lets a type take paging settings through a PageBuilder lambda, returning T.
 */
package com.renvozo.rms.services.common.builder

interface Pageable<T> {
    fun page(pageBuilder: PageBuilder.() -> Unit): T
}
