// Stand-in for AndroidSocialNetworks (com.androidsocialnetworks.lib, a fork with Salesforce Chatter), not served here:
// told whether a user is a friend.
package com.androidsocialnetworks.lib.callback;

import com.androidsocialnetworks.lib.listener.base.SocialNetworkListener;

public interface OnCheckIsFriendCompleteListener extends SocialNetworkListener {
    void onCheckIsFriendComplete(int socialNetworkID, String userID, boolean isFriend);
}
