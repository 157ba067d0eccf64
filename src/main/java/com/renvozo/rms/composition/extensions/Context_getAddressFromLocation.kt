/*
 * Reverse-geocodes a latitude/longitude pair into at most one Address on the IO dispatcher,
 * returning null when nothing is found or the lookup throws. On API 33 and above it turns the
 * listener-based Geocoder call into a suspension; below that it uses the blocking, deprecated
 * overload.
 */
package com.renvozo.rms.composition.extensions

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun Context.getAddressFromLocation(
    latitude: Double,
    longitude: Double,
): Address? {
    return withContext(Dispatchers.IO) {
        try {
            val geocoder = Geocoder(this@getAddressFromLocation)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                suspendCoroutine { continuation ->
                    geocoder.getFromLocation(
                        latitude,
                        longitude,
                        1,
                        object : Geocoder.GeocodeListener {
                            override fun onGeocode(addresses: MutableList<Address>) {
                                // maxResults is 1, so only the first entry matters, and an empty
                                // result list resumes with null.
                                continuation.resume(addresses.firstOrNull())
                            }

                            // A failed lookup yields no address
                            override fun onError(errorMessage: String?) {
                                continuation.resume(null)
                            }
                        },
                    )
                }
            } else {
                // The call is synchronous here, so the continuation resumes immediately with its
                // result.
                suspendCoroutine { continuation ->
                    @Suppress("DEPRECATION")
                    continuation.resume(geocoder.getFromLocation(latitude, longitude, 1)?.firstOrNull())
                }
            }
        } catch (e: Exception) {
            // Any exception from creating the Geocoder or from the lookup becomes a null address
            // instead of reaching the caller.
            null
        }
    }
}
