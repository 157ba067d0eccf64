/*
 * Declares a suspending, callable contract that loads one page of users matching a query.
 */
package com.renvozo.features.users.list.usecase

import com.renvozo.features.users.core.User
import com.renvozo.libraries.loader.LoadingResult

interface GetUsers {
    suspend operator fun invoke(offset: Int, size: Int, query: String): LoadingResult<User>
}
