/*
 * Character substitution decoder: the static block sets toChars and replaces fromChars with bytes
 * from BytesDecoder, and decode maps each character through these two tables.
 */
package com.cyvevel.nativelib;

import java.io.IOException;

public class StringDecoder {
    static String fromChars = "zjQfpYN4fUJ8LBl9cBddAA9xBAfvGhEUMc0wW9RYgde6ghQqPyV17NDuubqiaf";
    static String toChars;

    static {
        // If BytesDecoder throws IOException, the stack trace is printed and fromChars keeps its
        // initial value.
        try {
            toChars = ".abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
            fromChars = new String(BytesDecoder.decode("UTlBOFpXUzdYRURDNlJGVlQ1R0JxYXp3c3hlZGNyZnZ0Z2J5aG51am1pbGtvcFk0LkhOVTNKMk1JMUtPMExQ"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    // Replaces each character found in fromChars with the one at the same index in toChars.
    public static String decode(String encoded) {
        // The output keeps the input's length. A character that appears more than once in
        // fromChars maps by its first index.
        char[] decoded = new char[encoded.length()];
        int i;
        for (i = 0; i < encoded.length(); i++) {
            char c = encoded.charAt(i);
            int index = fromChars.indexOf(c);
            if (index >= 0) {
                decoded[i] = toChars.charAt(index);
            } else {
                decoded[i] = c;
            }
        }
        return new String(decoded);
    }

}
