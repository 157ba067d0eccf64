/*
 * Exposes suspend create, read, list, update and delete calls for mobile devices. Each method
 * builds one request object from the builder package, runs the caller's optional lambda on it
 * through apply, and passes it to the shared RMSHttpClient along with the response class to decode
 * into. The only state is the injected client, so the methods can be called in any order. Results
 * come back wrapped in RMSResult as the client produces them.
 */
package com.renvozo.rms.services.mobileDevice

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.mobileDevice.builder.CreateMobileDevice
import com.renvozo.rms.services.mobileDevice.builder.DeleteMobileDevice
import com.renvozo.rms.services.mobileDevice.builder.GetAllMobileDevices
import com.renvozo.rms.services.mobileDevice.builder.GetSingleMobileDevice
import com.renvozo.rms.services.mobileDevice.builder.UpdateMobileDevice
import com.renvozo.rms.services.mobileDevice.response.MobileDeviceDataResponse
import com.renvozo.rms.services.mobileDevice.response.MobileDevicesDataListResponse
import com.renvozo.rms.services.mobileDevice.value.MobileDeviceOperatingSystem

/**
 * The internal constructor means only code in this module can create the service.
 */
class MobileDeviceService internal constructor(
    private val client: RMSHttpClient
) {
    /**
     * Required fields go through the constructor, while optional ones such as battery or location
     * are set by the builder lambda before the request is sent. With the default empty lambda,
     * only the six required values go into the body.
     */
    suspend fun createMobileDevice(
        deviceToken: String,
        manufacturer: String,
        model: String,
        operatingSystem: MobileDeviceOperatingSystem,
        hardware: String,
        screen: CreateMobileDevice.Screen,
        builder: (CreateMobileDevice.() -> Unit) = {}
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(
            CreateMobileDevice(
                deviceToken,
                manufacturer,
                model,
                operatingSystem,
                hardware,
                screen
            ).apply(builder),
            SimpleSuccessResponse::class
        )
    }

    /**
     * Needs only the id, which becomes part of the request path, and offers no builder.
     */
    suspend fun getSingleMobileDevice(
        id: Int
    ): RMSResult<MobileDeviceDataResponse> {
        return client.request(
            GetSingleMobileDevice(id),
            MobileDeviceDataResponse::class
        )
    }

    /**
     * Paging is optional: the lambda may call page on the request. With the default lambda, page
     * is never called and the query params stay as newly constructed.
     */
    suspend fun getAllMobileDevices(
        builder: (GetAllMobileDevices.() -> Unit) = {}
    ): RMSResult<MobileDevicesDataListResponse> {
        return client
            .request(
                GetAllMobileDevices().apply(builder),
                MobileDevicesDataListResponse::class
            )
    }

    /**
     * Every field of an update is optional, so with the default lambda the PUT body is encoded
     * from an empty BodyValues.
     */
    suspend fun updateMobileDevice(
        id: Int,
        builder: (UpdateMobileDevice.() -> Unit) = {}
    ): RMSResult<SimpleSuccessResponse> {
        return client
            .request(
                UpdateMobileDevice(id).apply(builder),
                SimpleSuccessResponse::class
            )
    }

    /**
     * Takes only the id and sends no body.
     */
    suspend fun deleteMobileDevice(
        id: Int
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(
            DeleteMobileDevice(id),
            SimpleSuccessResponse::class
        )
    }
}
