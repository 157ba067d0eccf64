package com.renvozo.preferences;

public final class R {

    private R() {
    }

    @SuppressWarnings("ALL")
    public static final class string {
        private string() {
        }

        public static final int androidx_startup = 2131755035;
    }
}
