package com.renvozo.rms.composition.navigation.factory.screen.main

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Customizes Glide image requests used in the main screen.
 *
 * Disables both disk and memory caching for the request.
 */
internal object ImageRequestOptions : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {

    /**
     * Applies the request options to the given [RequestBuilder].
     *
     * @param it RequestBuilder produced by Glide to customize
     * @return The configured RequestBuilder
     */
    override fun invoke(it: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
        // With both caches off, every load goes to the source, so an image replaced at the same
        // address is never served from an earlier cached copy.
        return it
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
    }

}
