package com.renvozo.rms

import org.junit.Test

/** The README's start command: starts the app and prints what its first screen shows. */
class Start : AppTest() {
    @Test
    fun start() {
        app.waitForIdle()
        Thread.sleep(1000)
        app.waitForIdle()
        println("First screen:")
        texts().forEach { println("  $it") }
    }
}
