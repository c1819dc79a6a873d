package com.garnevio.cashtree.sdk;

/**
 * The game's token and session, sent with every tracked event.
 */
public class Credential {

    private final String token;

    private final String session;

    public Credential(String token, String session) {
        this.token = token;
        this.session = session;
    }

    public String getToken() {
        return token;
    }

    public String getSession() {
        return session;
    }
}
