// Stand-in for AndroidSocialNetworks (com.androidsocialnetworks.lib, a fork with Salesforce Chatter), not served here:
// an OAuth token and secret.
package com.androidsocialnetworks.lib;

public class AccessToken {
    public final String token;
    public final String secret;

    public AccessToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
