/*
 * Deletes a link by id, reporting the outcome through the callback instead of a return value.
 */
package com.renvozo.features.device_web_ui

public interface DeleteDeviceWebUILink {
    suspend operator fun invoke(id: Int, onCompletion: (Result) -> Unit)

    public sealed interface Result {
        public data class Success(val message: String? = null): Result
        public data class Error(val message: String? = null): Result
    }
}
