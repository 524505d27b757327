/*
 * A single static entry point; the returned string is the argument itself, null included.
 */
package com.cydanex.ninja.roa.util;

/**
 * Front for the game's hidden strings. Nothing is decoded here: the hidden form is handed back as
 * it is.
 */
public class StringCodec {

    public static String decode(String hidden) {
        return hidden;
    }
}
