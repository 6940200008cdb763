package com.dorvolio.utils.android.coroutines;

public final class R {

    private R() {
    }
}
