/*
 * Walks from the owner's class up through its superclasses and returns the first declared field
 * with that name, made accessible, so a subclass field hides a same-named one above it; no match
 * throws IllegalArgumentException.
 */
package com.cydanex.ninja.roa;

import java.lang.reflect.Field;

/** Reads a field of the game's objects by name, for finding the controls a player sees. */
public final class Fields {
    private Fields() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                // The cast is unchecked, so a wrong T only shows up as a ClassCastException where
                // the caller uses the result.
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(owner.getClass() + " has no field " + name);
    }
}
