/*
 * Koin singleton: one SocketFactory, given the SocketIOSocket constructor reference, shared by
 * every injection.
 */
package com.renvozo.rms.composition.di

import com.renvozo.socket.io.temp.SocketFactory
import com.renvozo.socket.io.temp.SocketIOSocket
import org.koin.dsl.module

val internalLibsModule = module {
    single { SocketFactory(::SocketIOSocket) }
}
