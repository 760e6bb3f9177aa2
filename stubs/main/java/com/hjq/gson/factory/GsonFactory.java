/*
 * Stand-in for GsonFactory (com.hjq.gson.factory), which is not served on Maven Central.
 * Only the member the app calls: newGsonBuilder() hands on to the real Gson's builder.
 */
package com.hjq.gson.factory;

import com.google.gson.GsonBuilder;

public final class GsonFactory {

    private GsonFactory() {
    }

    /** A builder the app configures further before creating its Gson. */
    public static GsonBuilder newGsonBuilder() {
        // A plain GsonBuilder with nothing registered, unlike GsonFactory's builder, which comes
        // with its fault-tolerant type adapters already registered.
        return new GsonBuilder();
    }
}
