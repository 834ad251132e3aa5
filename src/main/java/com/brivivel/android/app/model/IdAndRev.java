/*
 * Pairs an id string with a rev string in public mutable fields, either of which may be null.
 */
package com.brivivel.android.app.model;

public class IdAndRev {

    public String id;

    public String rev;
}
