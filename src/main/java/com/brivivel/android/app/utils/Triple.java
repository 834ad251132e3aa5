/*
 * Holds three values of possibly different types in public final fields. Any of them may be null.
 * equals and hashCode are not overridden, so two triples compare by identity.
 */
package com.brivivel.android.app.utils;

public class Triple<F, S, T> {

    public final F first;
    public final S second;
    public final T third;

    public Triple(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static <F, S, T> Triple<F, S, T> create(F first, S second, T third) {
        return new Triple<>(first, second, third);
    }
}
