/*
 * Publishes at most one pop-up through a state flow. show keeps it visible for the pop-up's
 * duration and then clears it. dismiss cancels the coroutine that showed it.
 */
package com.renvozo.alerts.pop_up

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.job

open class DefaultPopUpController: PopUpController() {

    protected var job: Job? = null

    private var _popUp: MutableStateFlow<PopUp?> = MutableStateFlow(null)
    override val popUp: StateFlow<PopUp?>
        get() = _popUp.asStateFlow()

    override fun dismiss() {
        job?.cancel()
        job = null
        _popUp.value = null
    }

    override suspend fun show(popUp: PopUp) {
        dismiss()
        // This is the calling coroutine's own job, so a later show or dismiss cancels that entire
        // coroutine.
        job = coroutineContext.job
        _popUp.value = popUp
        // If dismiss runs meanwhile, delay throws CancellationException and the clearing below is
        // skipped.
        delay(popUp.dismissAfterInMillis)
        dismiss()
    }

}
