package com.renvozo.socket.io.temp;

public final class R {

    private R() {
    }

}
