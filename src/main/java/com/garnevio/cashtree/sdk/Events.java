package com.garnevio.cashtree.sdk;

import java.util.Locale;

public enum Events {
    Launch,
    Custom;

    /**
     * The word that goes into the path, e.g. "launch" in /track/launch.
     */
    public String getLabel() {
        return name().toLowerCase(Locale.US);
    }
}
