/*
 * Supported social networks; name() and valueOf use these exact lowercase spellings.
 */
package com.brivivel.android.app.model;

public enum SocialNetwork {
    brivivel,
    twitter,
    facebook,
    linkedin,
    chatter
}
