/*
 * Collects the Jackson modules that the model classes supply, with one jacksonModule() call per
 * model or nested model type. The calls are grouped by comment into profile and event models,
 * guide features with their items, media and appearance types, attendee and story types, and
 * device and ad types. A subclass inherits getJacksonModules() and passes the list to the code
 * that builds the Jackson mapper; nothing here registers the modules itself. Each call builds a
 * new list and calls every jacksonModule() factory again, so a caller that needs the list twice
 * can keep the first result.
 */
package com.brivivel.android.app.utils;

import com.brivivel.android.app.model.DeviceInfo;
import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.LikeStory;
import com.brivivel.android.app.model.attendee.MentionStory;
import com.brivivel.android.app.model.attendee.ReplyStory;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.events.EventOrganizer;
import com.brivivel.android.app.model.features.base.UnknownFeature;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.WebViewFeature;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.guide.list.CompaniesFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.PartnersFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.guide.list.StaffFeature;
import com.brivivel.android.app.model.features.guide.list.TeamFeature;
import com.brivivel.android.app.model.features.guide.page.InteractiveMapFeature;
import com.brivivel.android.app.model.features.guide.page.NewsFeature;
import com.brivivel.android.app.model.features.guide.page.TwitterFeature;
import com.brivivel.android.app.model.features.items.AboutSection;
import com.brivivel.android.app.model.features.items.Booth;
import com.brivivel.android.app.model.features.items.Company;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Feed;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.InteractiveMap;
import com.brivivel.android.app.model.features.items.Member;
import com.brivivel.android.app.model.features.items.Partner;
import com.brivivel.android.app.model.features.items.Photo;
import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.model.features.items.Query;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.model.features.items.TeamMember;
import com.brivivel.android.app.model.features.items.Track;
import com.brivivel.android.app.model.features.items.Video;
import com.brivivel.android.app.model.features.items.VideoGalleryFeature;
import com.brivivel.android.app.model.features.items.WebViewItem;
import com.brivivel.android.app.model.image.CropResizeUrls;
import com.brivivel.android.app.model.image.Image;
import com.brivivel.android.app.model.image.Origin;
import com.brivivel.android.app.model.notifications.Announcement;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.profile.ProfileSession;
import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.model.profile.tags.BadgeTagListItem;
import com.fasterxml.jackson.databind.Module;

import java.util.Arrays;
import java.util.List;

/**
 * Declared abstract even though it has no abstract method, so callers reach it only through a
 * subclass such as DefaultModuleProvider. It is package-private, so only code in the utils package
 * can see it.
 */
abstract class AbstractModuleProvider {

    /**
     * Returns the modules in the order they are written here. If the list goes to
     * ObjectMapper.registerModules, Jackson registers the modules in that order. The method is
     * public and not final, so a subclass can override it to add, drop or replace entries.
     */
    public List<Module> getJacksonModules() {
        // Arrays.asList gives a fixed-size list backed by the argument array. set(...) works on
        // it, but add or remove throws UnsupportedOperationException, so a subclass that wants
        // extra modules must first copy the result into a growable list. Nested types such as
        // Session.Settings, ScheduleFeature.Settings and DeviceInfo.Version each have their own
        // entry; a type whose module is not listed gets no module from this provider.
        return Arrays.asList(
                // Models
                Profile.jacksonModule(),
                Badge.jacksonModule(),
                BadgeTag.jacksonModule(),
                BadgeTagListItem.jacksonModule(),
                BadgeAttributes.jacksonModule(),
                ProfileSession.jacksonModule(),
                Event.jacksonModule(),
                EventCard.jacksonModule(),
                EventOrganizer.jacksonModule(),
                // Features
                UnknownFeature.jacksonModule(),
                SpeakersFeature.SimpleSpeakersFeature.jacksonModule(),
                Speaker.SimpleSpeaker.jacksonModule(),
                StaffFeature.jacksonModule(),
                Member.jacksonModule(),
                TeamFeature.jacksonModule(),
                TeamMember.jacksonModule(),
                SponsorsFeature.SimpleSponsorsFeature.jacksonModule(),
                Sponsor.SimpleSponsor.jacksonModule(),
                CompaniesFeature.jacksonModule(),
                Company.jacksonModule(),
                PartnersFeature.jacksonModule(),
                Partner.jacksonModule(),
                ExhibitorsFeature.jacksonModule(),
                Exhibitor.jacksonModule(),
                AboutFeature.jacksonModule(),
                AboutSection.jacksonModule(),
                ScheduleFeature.jacksonModule(),
                ScheduleFeature.Settings.jacksonModule(),
                Day.jacksonModule(),
                Session.jacksonModule(),
                Session.Settings.jacksonModule(),
                FileItem.jacksonModule(),
                Track.jacksonModule(),
                WebViewFeature.jacksonModule(),
                WebViewItem.jacksonModule(),
                MapFeature.jacksonModule(),
                Group.jacksonModule(),
                Place.jacksonModule(),
                InteractiveMapFeature.jacksonModule(),
                InteractiveMap.jacksonModule(),
                Booth.jacksonModule(),
                NewsFeature.jacksonModule(),
                Feed.jacksonModule(),
                TwitterFeature.jacksonModule(),
                Query.jacksonModule(),
                // Others
                Hidden.jacksonModule(),
                Appearance.jacksonModule(),
                CropResizeUrls.jacksonModule(),
                Origin.jacksonModule(),
                Image.jacksonModule(),
                Photo.jacksonModule(),
                Video.jacksonModule(),
                PhotoGalleryFeature.jacksonModule(),
                VideoGalleryFeature.jacksonModule(),
                // Attendee
                Attendee.jacksonModule(),
                // Stories
                Announcement.jacksonModule(),
                ReplyStory.jacksonModule(),
                MentionStory.jacksonModule(),
                LikeStory.jacksonModule(),
                // Others
                DeviceInfo.jacksonModule(),
                DeviceInfo.Version.jacksonModule(),
                Advertisement.jacksonModule()
        );
    }

}
