package com.renvozo.logger;

public final class R {

    private R() {
    }

}
