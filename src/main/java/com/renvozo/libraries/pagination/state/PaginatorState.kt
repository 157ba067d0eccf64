package com.renvozo.libraries.pagination.state

/**
 * The state of loading the next page: Idle between loads, Loading while one runs, Error when the
 * last one failed.
 */
sealed class PaginatorState {

    data object Idle : PaginatorState()

    data object Loading : PaginatorState()

    data object Error : PaginatorState()
}
