package com.garnevio.cashtree.sdk;

import java.util.Locale;

public enum GameResult {
    Win,
    Lose;

    /**
     * The word that goes into the path, e.g. "win" in /result/win.
     */
    public String getLabel() {
        return name().toLowerCase(Locale.US);
    }
}
