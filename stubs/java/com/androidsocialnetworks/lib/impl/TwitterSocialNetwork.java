// Stand-in for AndroidSocialNetworks (com.androidsocialnetworks.lib, a fork with Salesforce Chatter), not served here:
// the Twitter account (its SDK is not part of this build).
package com.androidsocialnetworks.lib.impl;

import com.androidsocialnetworks.lib.AccessToken;
import com.androidsocialnetworks.lib.SocialNetwork;

public class TwitterSocialNetwork extends SocialNetwork {
    public static final int ID = 1;

    private final String consumerKey;
    private final String consumerSecret;

    public TwitterSocialNetwork(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    /** The signed-in user's OAuth token; null while not connected. */
    public AccessToken getAccessToken() {
        return null;
    }

    @Override
    public int getID() {
        return ID;
    }

    @Override
    protected String getName() {
        return "Twitter";
    }
}
