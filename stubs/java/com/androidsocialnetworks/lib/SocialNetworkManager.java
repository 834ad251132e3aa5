// Stand-in for AndroidSocialNetworks (com.androidsocialnetworks.lib, a fork with Salesforce Chatter), not served here:
// holds the configured social networks and takes the host fragment's lifecycle calls.
package com.androidsocialnetworks.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.androidsocialnetworks.lib.impl.ChatterSocialNetwork;
import com.androidsocialnetworks.lib.impl.FacebookSocialNetwork;
import com.androidsocialnetworks.lib.impl.LinkedInSocialNetwork;
import com.androidsocialnetworks.lib.impl.TwitterSocialNetwork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SocialNetworkManager {

    public interface OnInitializationCompleteListener {
        void onSocialNetworkManagerInitialized();
    }

    private final Map<Integer, SocialNetwork> socialNetworks = new LinkedHashMap<>();
    private OnInitializationCompleteListener onInitializationCompleteListener;
    private Fragment fragment;

    private SocialNetworkManager() {
    }

    public void setOnInitializationCompleteListener(OnInitializationCompleteListener listener) {
        this.onInitializationCompleteListener = listener;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reports initialization at once without setting up any network, so the listener has to be set
     * before this call or it is never told.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (onInitializationCompleteListener != null) {
            onInitializationCompleteListener.onSocialNetworkManagerInitialized();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // no sign-in state to keep
    }

    /**
     * Ignores the result, whereas the library passes it on to each configured network so that a
     * pending sign-in can finish.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no sign-in screen is ever started
    }

    public void onDestroy() {
        fragment = null;
    }

    public SocialNetwork getSocialNetwork(int id) {
        SocialNetwork socialNetwork = socialNetworks.get(id);
        if (socialNetwork == null) {
            throw new SocialNetworkException("Social network with id = " + id + " not found");
        }
        return socialNetwork;
    }

    public TwitterSocialNetwork getTwitterSocialNetwork() {
        return (TwitterSocialNetwork) getSocialNetwork(TwitterSocialNetwork.ID);
    }

    public LinkedInSocialNetwork getLinkedInSocialNetwork() {
        return (LinkedInSocialNetwork) getSocialNetwork(LinkedInSocialNetwork.ID);
    }

    public FacebookSocialNetwork getFacebookSocialNetwork() {
        return (FacebookSocialNetwork) getSocialNetwork(FacebookSocialNetwork.ID);
    }

    public ChatterSocialNetwork getChatterSocialNetwork() {
        return (ChatterSocialNetwork) getSocialNetwork(ChatterSocialNetwork.ID);
    }

    public List<SocialNetwork> getInitializedSocialNetworks() {
        return Collections.unmodifiableList(new ArrayList<>(socialNetworks.values()));
    }

    private void addSocialNetwork(SocialNetwork socialNetwork) {
        if (socialNetworks.containsKey(socialNetwork.getID())) {
            throw new SocialNetworkException("Social network with id = " + socialNetwork.getID() + " already exists");
        }
        socialNetworks.put(socialNetwork.getID(), socialNetwork);
    }

    public static class Builder {
        private final Context context;
        private final List<SocialNetwork> socialNetworks = new ArrayList<>();

        private Builder(Context context) {
            this.context = context;
        }

        public static Builder from(Context context) {
            return new Builder(context);
        }

        public Builder twitter(String consumerKey, String consumerSecret) {
            socialNetworks.add(new TwitterSocialNetwork(consumerKey, consumerSecret));
            return this;
        }

        public Builder facebook() {
            socialNetworks.add(new FacebookSocialNetwork());
            return this;
        }

        public Builder linkedIn(String consumerKey, String consumerSecret, String permissions) {
            socialNetworks.add(new LinkedInSocialNetwork(consumerKey, consumerSecret, permissions));
            return this;
        }

        public Builder chatter(String consumerKey, String consumerSecret, String redirectURL) {
            socialNetworks.add(new ChatterSocialNetwork(consumerKey, consumerSecret, redirectURL));
            return this;
        }

        public SocialNetworkManager build() {
            SocialNetworkManager manager = new SocialNetworkManager();
            for (SocialNetwork socialNetwork : socialNetworks) {
                manager.addSocialNetwork(socialNetwork);
            }
            return manager;
        }
    }
}
