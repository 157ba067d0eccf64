package com.renvozo.libraries.loader

/**
 * Represents the result of the loading operation.
 *
 * @param Item The type of an item of the data set.
 *
 * @property Empty Indicates that an empty result was loaded.
 * @property Data Represents the successful result of the loading operation, [data] can be an empty list.
 * @property Error Indicates that an error occurred during the loading operation.
 */
sealed class LoadingResult<out Item> {

    /**
     * Nothing lets Empty and Error stand for a result of any item type.
     */
    data object Empty : LoadingResult<Nothing>()

    data class Data<Item>(val data: List<Item>, val total: Int) : LoadingResult<Item>()

    /**
     * Without an argument, the general Reason.Error is used.
     */
    data class Error(val reason: Reason = Reason.Error) : LoadingResult<Nothing>()
}
