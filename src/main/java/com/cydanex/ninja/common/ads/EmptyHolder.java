package com.cydanex.ninja.common.ads;

// Intentionally empty.
public class EmptyHolder {
}
