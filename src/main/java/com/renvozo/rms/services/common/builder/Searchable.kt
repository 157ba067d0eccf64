/*
 * Lets a type take search settings through a SearchBuilder lambda, returning T.
 */
package com.renvozo.rms.services.common.builder

interface Searchable<T> {
    fun search(searchBuilder: SearchBuilder.() -> Unit): T
}
