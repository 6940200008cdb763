/*
 * Keeps the standard Base64 alphabet, capital letters then small letters then digits then '+' and
 * '/', as a byte table filled when the class loads.
 */
package app.io;

import encoding.ListFactory;

public abstract class Base64 {
    static {
        // Reading the empty value initializes its class first.
        ByteString empty = ByteString.EMPTY;
    }

    public static final byte[] ENCODE_MAP = ListFactory.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;

    static {
        ListFactory.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
