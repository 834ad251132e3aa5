package com.brivivel.android.app.model;

/**
 * Id and new revision of a document the backend stored (briefcase.save, chat.send, events.join).
 */
public class IdAndRev {

    public String id;

    public String rev;
}
