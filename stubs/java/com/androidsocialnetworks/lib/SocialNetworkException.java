// Stand-in for AndroidSocialNetworks (com.androidsocialnetworks.lib, a fork with Salesforce Chatter), not served here:
// thrown on a misuse of a social network, e.g. a request of a kind that is already running.
package com.androidsocialnetworks.lib;

public class SocialNetworkException extends RuntimeException {
    public SocialNetworkException(String message) {
        super(message);
    }
}
