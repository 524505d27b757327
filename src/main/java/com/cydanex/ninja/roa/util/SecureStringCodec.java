/*
 * One static start-up method whose body is empty, so the point at which it is called changes
 * nothing.
 */
package com.cydanex.ninja.roa.util;

/**
 * Set-up of the hidden-string facility, run by MainActivity before anything else. Since no string
 * is decoded (see StringCodec), there is nothing to set up.
 */
public class SecureStringCodec {

    public static void init() {
    }
}
