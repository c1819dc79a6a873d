package com.naver.glink.android.sdk.common;

import com.squareup.otto.Bus;

/**
 * The SDK's one event bus. Events are posted and delivered on the main thread.
 */
public class EventBus {

    private static final Bus BUS = new Bus();

    public static void post(Object event) {
        BUS.post(event);
    }

    public static void register(Object subscriber) {
        BUS.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        BUS.unregister(subscriber);
    }
}
