/*
 * Holds hub configuration that Jackson fills from snake_case JSON keys: rating toggles, feature
 * labels, leaderboard weights, social login and sharing switches, profile-visibility flags and
 * hashtags. Each rating toggle is a pair of maps, one of specific values and one of defaults, and
 * the four public rating accessors resolve a flag through the shared private get. Keys absent from
 * the JSON keep the field initializers, so maps and lists start empty and most social switches
 * start true.
 */
package com.brivivel.android.app.model.requestademo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HubSettings {
    /**
     * Catch-all key in a defaults map, consulted only after both the specific value and the second
     * key's default are missing.
     */
    private static final String DEFAULT = "default";

    /**
     * Each rating flag has a plain map searched by the first key of get and a "_defaults" map
     * searched by the second key and then DEFAULT; while both maps are empty every lookup resolves
     * to true.
     */
    @JsonProperty("ratings_show_average")
    public Map<String, Boolean> showAverage = Collections.emptyMap();

    @JsonProperty("ratings_show_average_defaults")
    public Map<String, Boolean> showAverageDefaults = Collections.emptyMap();

    @JsonProperty("ratings_allow_reviews")
    public Map<String, Boolean> allowReview = Collections.emptyMap();

    @JsonProperty("ratings_allow_reviews_defaults")
    public Map<String, Boolean> allowReviewDefaults = Collections.emptyMap();

    @JsonProperty("ratings_allow_stars")
    public Map<String, Boolean> allowStars = Collections.emptyMap();

    @JsonProperty("ratings_allow_stars_defaults")
    public Map<String, Boolean> allowStarsDefaults = Collections.emptyMap();

    @JsonProperty("ratings_allow_anonymous_reviews")
    public Map<String, Boolean> allowAnonymous = Collections.emptyMap();

    @JsonProperty("ratings_allow_anonymous_reviews_defaults")
    public Map<String, Boolean> allowAnonymousDefaults = Collections.emptyMap();

    @JsonProperty("custom_labels")
    public Map<String, String> featuresLabels = Collections.emptyMap();

    @JsonProperty("leaderboard_weights")
    public LeaderboardWeights leaderboard;

    /**
     * Social login, sharing and recent-feed switches start true and stay enabled when the JSON
     * omits them, while the flags without an initializer start false.
     */
    @JsonProperty("facebook_connections")
    public boolean facebookConnections = true;

    @JsonProperty("linkedin_sharing")
    public boolean linkedinSharing = true;

    @JsonProperty("linkedin_connections")
    public boolean linkedinConnections = true;

    @JsonProperty("twitter_login")
    public boolean twitterLogin = true;

    @JsonProperty("linkedin_login")
    public boolean linkedinLogin = true;

    @JsonProperty("facebook_sharing")
    public boolean facebookSharing = true;

    @JsonProperty("twitter_connections")
    public boolean twitterConnections = true;

    @JsonProperty("recent_news")
    public boolean recentNews = true;

    @JsonProperty("twitter_sharing")
    public boolean twitterSharing = true;

    @JsonProperty("recent_tweets")
    public boolean recentTweets = true;

    @JsonProperty("recent_badges")
    public boolean recentBadges = true;

    @JsonProperty("google_connections")
    public boolean googleConnections = true;

    @JsonProperty("google_sharing")
    public boolean googleSharing = true;

    @JsonProperty("facebook_login")
    public boolean facebookLogin = true;

    @JsonProperty("show_powered_by")
    public boolean showPoweredBy;

    @JsonProperty("leads_enabled")
    public boolean leadsEnabled;

    @JsonProperty("access_code_enabled")
    public boolean accessCode;

    @JsonProperty("access_code_help_text")
    public String accessCodeHelpMsg;

    @JsonProperty("access_code_help_email")
    public String accessCodeHelpEmail;

    @JsonProperty("application")
    public String application;

    @JsonProperty("chatter_sharing")
    public boolean chatterSharing = true;

    @JsonProperty("hide_profile_position")
    public boolean hideProfilePosition;

    @JsonProperty("hide_profile_company")
    public boolean hideProfileCompany;

    @JsonProperty("hide_profile_website")
    public boolean hideProfileWebsite;

    @JsonProperty("hide_profile_email")
    public boolean hideProfileEmail;

    @JsonProperty("hide_profile_phone")
    public boolean hideProfilePhone;

    @JsonProperty("hide_profile_bio")
    public boolean hideProfileBio;

    @JsonProperty("hide_profile_location")
    public boolean hideProfileLocation;

    @JsonProperty("force_login")
    public boolean forceLogin;

    @JsonProperty("show_ranking_on_people_screen")
    public boolean showLeaderboard;

    @JsonProperty("show_precreated_profiles")
    public boolean showPrecreatedProfiles;

    /**
     * Starts as an empty list, so callers can iterate it without a null check when the key is
     * absent.
     */
    @JsonProperty("hashtags")
    public List<String> hashtags = Collections.emptyList();

    @JsonProperty("event")
    public String event;

    // Looks up the value by key, then the default for the second key, then the generic default; true if none is set.
    private boolean get(Map<String, Boolean> values, Map<String, Boolean> defaults, String s1, String s2) {
        boolean result;
        // A key mapped to null counts the same as a missing key, so both fall through to the
        // defaults.
        Boolean temp = values.get(s1);
        if (temp == null) {
            temp = defaults.get(s2);
            if (temp == null) {
                temp = defaults.get(DEFAULT);
                // With values {}, defaults {"default": false} and any s2 not in defaults, the
                // result is false; with defaults {} it is true.
                result = temp == null || temp;
            }
            else {
                result = temp;
            }
        }
        else {
            result = temp;
        }

        return result;
    }

    /**
     * default1 is looked up in showAverage and default2 in showAverageDefaults; the three
     * accessors below follow the same pattern.
     */
    public boolean showAverage(String default1, String default2) {
        return get(showAverage, showAverageDefaults, default1, default2);
    }

    public boolean allowReview(String default1, String default2) {
        return get(allowReview, allowReviewDefaults, default1, default2);
    }

    public boolean allowStars(String default1, String default2) {
        return get(allowStars, allowStarsDefaults, default1, default2);
    }

    public boolean allowAnonymous(String default1, String default2) {
        return get(allowAnonymous, allowAnonymousDefaults, default1, default2);
    }

    /**
     * True when no weights were sent or all seven are zero; any nonzero weight, negative ones
     * included, makes it false.
     */
    public boolean areLeaderboardWeightsEmpty() {
        return leaderboard == null || (leaderboard.like == 0 && leaderboard.liked == 0 && leaderboard.photo == 0 && leaderboard.post == 0
                && leaderboard.replied == 0 && leaderboard.reply == 0 && leaderboard.vote == 0);
    }

    /**
     * Int fields start at 0, so weights missing from the JSON count as zero in
     * areLeaderboardWeightsEmpty.
     */
    public static class LeaderboardWeights {
        public int like;
        public int liked;
        public int photo;
        public int post;
        public int replied;
        public int reply;
        public int vote;
    }
}
