// Stand-in for AndroidSocialNetworks (com.androidsocialnetworks.lib, a fork with Salesforce Chatter), not served here:
// the LinkedIn account (its SDK is not part of this build).
package com.androidsocialnetworks.lib.impl;

import com.androidsocialnetworks.lib.SocialNetwork;

public class LinkedInSocialNetwork extends SocialNetwork {
    public static final int ID = 2;

    private final String consumerKey;
    private final String consumerSecret;
    private final String permissions;

    public LinkedInSocialNetwork(String consumerKey, String consumerSecret, String permissions) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
        this.permissions = permissions;
    }

    @Override
    public int getID() {
        return ID;
    }

    @Override
    protected String getName() {
        return "LinkedIn";
    }
}
