// Stand-in for AndroidSocialNetworks (com.androidsocialnetworks.lib, a fork with Salesforce Chatter), not served here:
// the Salesforce Chatter account (its SDK is not part of this build).
package com.androidsocialnetworks.lib.impl;

import com.androidsocialnetworks.lib.SocialNetwork;

public class ChatterSocialNetwork extends SocialNetwork {
    public static final int ID = 5;

    private final String consumerKey;
    private final String consumerSecret;
    private final String redirectURL;

    public ChatterSocialNetwork(String consumerKey, String consumerSecret, String redirectURL) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
        this.redirectURL = redirectURL;
    }

    @Override
    public int getID() {
        return ID;
    }

    @Override
    protected String getName() {
        return "Salesforce Chatter";
    }
}
