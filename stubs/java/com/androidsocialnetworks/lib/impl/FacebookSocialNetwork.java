// Stand-in for AndroidSocialNetworks (com.androidsocialnetworks.lib, a fork with Salesforce Chatter), not served here:
// the Facebook account (its SDK is not part of this build).
package com.androidsocialnetworks.lib.impl;

import com.androidsocialnetworks.lib.SocialNetwork;

public class FacebookSocialNetwork extends SocialNetwork {
    public static final int ID = 4;

    @Override
    public int getID() {
        return ID;
    }

    @Override
    protected String getName() {
        return "Facebook";
    }
}
