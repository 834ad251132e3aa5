// Stand-in for AndroidSocialNetworks (com.androidsocialnetworks.lib, a fork with Salesforce Chatter), not served here:
// the profile of a signed-in user.
package com.androidsocialnetworks.lib;

public class SocialPerson {
    public String id;
    public String name;
    public String lastName;
    public String avatarURL;
    public String profileURL;
    public String nickname;
    public String token;
    public String tokenHost;
    public String refreshToken;
}
