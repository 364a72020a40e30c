/*
 * Immutable name and value pair; the private tag field is always null and never read.
 */
package com.renlelor.store;

public final class ServerPair {

    private final String tag = null;
    public final String name, value;

    public ServerPair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
