package app.util;

/** Joins two strings (a shared string-concatenation helper). */
public final class Strings {
    public static String concat(String first, String second) {
        return first + second;
    }
}
