package com.cyvevel.nativelib;

import java.io.IOException;

/**
 * The program's hidden strings are not decoded: decode always throws, and StringDecoder keeps its
 * initial table.
 */
public class BytesDecoder {

    static byte[] decode(String encoded) throws IOException {
        throw new IOException("not decoded");
    }
}
