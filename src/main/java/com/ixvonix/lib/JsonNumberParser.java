/*
 * Reads one numeric value from a Gson JsonReader, so callers can plug in how number tokens become
 * Number objects; stream errors surface as IOException.
 */
package com.ixvonix.lib;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public interface JsonNumberParser {
    Number read(JsonReader reader) throws IOException;
}
