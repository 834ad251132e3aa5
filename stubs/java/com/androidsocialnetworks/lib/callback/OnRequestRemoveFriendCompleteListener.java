// Stand-in for AndroidSocialNetworks (com.androidsocialnetworks.lib, a fork with Salesforce Chatter), not served here:
// told when a friend was removed.
package com.androidsocialnetworks.lib.callback;

import com.androidsocialnetworks.lib.listener.base.SocialNetworkListener;

public interface OnRequestRemoveFriendCompleteListener extends SocialNetworkListener {
    void onRequestRemoveFriendComplete(int socialNetworkID, String userID);
}
