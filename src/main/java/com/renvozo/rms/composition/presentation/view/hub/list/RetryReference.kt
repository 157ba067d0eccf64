/*
 * Wraps the delegate's retry call as a plain no-argument function.
 */
package com.renvozo.rms.composition.presentation.view.hub.list

private class RetryReference(
    private val receiver: ContentDelegate,
) : () -> Unit by {
    receiver.onRetry()
}
