package com.renvozo.libraries.loader

/**
 * Represents the reason/cause of an error.
 *
 * @property Error General error of the loading operation.
 * @property InsufficientPermissions Indicates a lack of permissions.
 */
sealed class Reason {

    data object Error : Reason()

    /**
     * The message has a default, so callers may omit it.
     */
    data class InsufficientPermissions(val message: String = "You don't have permission to perform this action!") : Reason()
}
