/*
 * Declares a suspending use case that adds devices of one model type for a company and returns a
 * sealed Response.
 */
package com.renvozo.features.add_device.usecase

import com.renvozo.features.add_device.DeviceModelType

interface AddDevices {

    sealed class Response {
        data class Success(val channel: Channel) : Response() {
            /**
             * Wraps the channel as a String, the type GetAddDeviceStatus takes as its channel
             * argument.
             */
            data class Channel(
                val value: String
            )
        }

        /**
         * Carries one error entry per device instead of a single message.
         */
        data class InputError(val errors: List<AddDeviceModelError>) : Response()

        data class Error(val message: String? = null) : Response()

        data class InsufficientPermissions(val message: String) : Response()
    }

    suspend operator fun invoke(
        companyId: Int,
        type: DeviceModelType,
        devices: List<AddDeviceModel>
    ): Response
}
