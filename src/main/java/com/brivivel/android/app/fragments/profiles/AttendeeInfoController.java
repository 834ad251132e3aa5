/*
 * Fills an attendee profile view from three live sources: the host's attendee stream, hub
 * settings, and the set of visible badge tag ids. It keeps the view updated until the returned
 * subscription is unsubscribed. bindView first binds the annotated view fields. It then wires four
 * chains: message-button visibility, a chat-opening click handler, the leaderboard score and
 * place, and a combined chain that renders name, contact rows and interest chips. All chains and
 * the view unbinding share one CompositeSubscription. The fields flowUtils, badgeTagsDataset,
 * settingsProvider and rpcApi must be injected before bindView runs.
 */
package com.brivivel.android.app.fragments.profiles;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.view.MarginLayoutParamsCompat;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.chat.ChatFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.model.profile.tags.Tag;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.OperatorToObservableSet;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apmem.tools.layouts.FlowLayout;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Holds view references and injected services for one profile screen; the view fields are only
 * valid between bindView and the unsubscription of the subscription it returns.
 */
public class AttendeeInfoController {

    /**
     * Pixel sizes read from resources at binding time; avatarSize sizes the loaded photo and
     * smallMargin spaces the interest chips.
     */
    @BindDimen(R.dimen.icon_extra_large_size) int avatarSize;
    @BindDimen(R.dimen.margin_small) int smallMargin;

    @BindView(R.id.photo_image_view)    ImageView photoImageView;
    @BindView(R.id.name_text_view)      TextView nameTextView;
    @BindView(R.id.attendee_position_company) TextView positionTextView;

    /**
     * Declared as a plain View because only clicks and visibility are used on it.
     */
    @BindView(R.id.private_message) View messageTextView;
    /**
     * Simulates a tap on the message button, so it only opens a chat while the click chain set up
     * in bindView is still subscribed.
     */
    void clickMessage() {
        messageTextView.performClick();
    }
    /**
     * Injected; its loginedAction wraps the chat-opening step.
     */
    FlowUtils flowUtils;

    @BindView(R.id.attendee_email)          TextView emailTextView;
    @BindView(R.id.attendee_email_layout)   View emailLayout;

    @BindView(R.id.attendee_phone)          TextView phoneTextView;
    @BindView(R.id.attendee_phone_layout)   View phoneLayout;

    @BindView(R.id.attendee_website)        TextView websiteTextView;
    @BindView(R.id.attendee_website_layout) View websiteLayout;

    @BindView(R.id.attendee_location)           TextView locationTextView;
    @BindView(R.id.attendee_location_layout)    View locationLayout;

    @BindView(R.id.attendee_bio)    TextView bioTextView;

    @BindView(R.id.attendee_bio_layout) View bioLayout;
    @BindView(R.id.attendee_interests) FlowLayout interestsView;
    @BindView(R.id.attendee_interests_layout) View interestsLayout;
    @BindView(R.id.place_layout) View placeLayout;
    @BindView(R.id.place) TextView placeTextView;
    @BindView(R.id.rating_position_icon) ImageView placeIcon;

    @BindView(R.id.attendee_score) TextView scoreTextView;
    @BindView(R.id.attendee_social_layout) View socialLayout;

    /**
     * Injected services; settingsProvider and badgeTagsDataset feed the rendering chains, and
     * rpcApi fetches leaderboard data.
     */
    BadgeTagsReactiveDataset badgeTagsDataset;
    AppSettingsProvider settingsProvider;
    RpcApi rpcApi;

    /**
     * Package-private and empty; AttendeeInfoController_Factory calls it and then injects the
     * service fields.
     */
    AttendeeInfoController() {
    }

    /**
     * The caller must keep the returned subscription and unsubscribe it when the view goes away,
     * which stops all updates and clears the bound view fields.
     */
    public Subscription bindView(final View view,
                                         final BaseAppActivity activity,
                                         final AttendeeProfileHost host) {
        // Binding comes first because every chain below reads the bound fields; the matching
        // unbind is registered last so it runs on unsubscription.
        final Unbinder unbinder = ButterKnife.bind(this, view);

        final Observable<Attendee> attendeeObservable = host.getAttendeeObservable();

        final CompositeSubscription subscription = new CompositeSubscription();

        // For the user's own profile isMe emits true, which is negated to false, so
        // RxView.visibility hides the message button.
        subscription.add(host.isMe()
                .map(RxUtils.not)
                .subscribe(RxView.visibility(messageTextView)));

        // switchMap drops the click listener tied to the previous attendee, so a tap always opens
        // a chat with the most recently emitted attendee.
        subscription.add(
                attendeeObservable
                        .switchMap(attendee -> RxView.clicks(messageTextView)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .map(v -> attendee))
                        .subscribe(attendee -> {
                                    // The chat fragment is built from the attendee's badge, and
                                    // the switch is handed to flowUtils.loginedAction instead of
                                    // running directly.
                                    final Subscription subscription1 = flowUtils.loginedAction(
                                            () -> {
                                                final ChatFragment f = ChatFragment.newInstance(attendee.badge());
                                                activity.switchContent(f);
                                            },
                                            activity);

                                    // Adding to the shared composite ties each click's flow to the
                                    // screen's lifetime; each click adds one more entry until the
                                    // composite is unsubscribed.
                                    subscription.add(subscription1);
                                },
                                e -> timber.log.Timber.e(e, "chat message click handler error"))
        );

        // The same settings stream drives both the leaderboard chain and the profile chain below,
        // each with its own subscription.
        final Observable<HubSettings> hubSettingsObservable = settingsProvider.hubSettingsUpdates();

        subscription.add(
                hubSettingsObservable
                        .switchMap(settings -> {
                            // With the leaderboard off, a (false, -1, -1) triple is emitted with
                            // no network call, and the subscriber hides both score and place;
                            // switchMap also abandons any fetch started under earlier settings.
                            if (!settings.showLeaderboard) {
                                return Observable.just(
                                        Triple.create(false, -1, -1)
                                );
                            } else {
                                // Each attendee emission fetches that attendee's leaderboard entry
                                // by id and packs (true, position, score).
                                return attendeeObservable.flatMap(attendee -> rpcApi.fetchLeaderboardAttendee(attendee.id())
                                        .toObservable()
                                        .map(attendee1 -> Triple.create(true, attendee1.leaderboardPosition(), attendee1.score())));
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(triple -> {
                            final boolean showLeaderboard = triple.first;
                            final int place = triple.second;
                            final int score = triple.third;

                            if (showLeaderboard) {
                                // The plural form follows the score, so a score of 1 and a score
                                // of 5 can pick different strings, with the number substituted
                                // into both.
                                scoreTextView.setText(
                                        activity.getResources().getQuantityString(R.plurals.d_rating_pts, score, score)
                                );
                                scoreTextView.setVisibility(View.VISIBLE);

                                // The place badge appears only for ranks 1 to 10 with a positive
                                // score: place 4 with 120 points shows it, place 12 hides it, and
                                // place 3 with 0 points hides it.
                                final Boolean isPlaceLayoutNeeded = Utils.nullSafe(
                                        () -> place > 0 && place <= 10 && score > 0,
                                        false
                                );

                                if (isPlaceLayoutNeeded) {
                                    placeLayout.setVisibility(View.VISIBLE);
                                    placeTextView.setText(String.valueOf(place));

                                    // Places 1 and 3 get white text and every other shown place
                                    // gets steel; place 2, for example, uses steel.
                                    @ColorRes int color = (place == 1 || place == 3)
                                            ? android.R.color.white
                                            : R.color.steel;

                                    placeTextView.setTextColor(activity.getResources().getColor(color));

                                    placeIcon.setImageResource(Utils.getPlaceIconRes(place));
                                } else {
                                    placeLayout.setVisibility(View.GONE);
                                }
                            } else {
                                // The -1 sentinels never reach the views because this branch hides
                                // both the score and the place.
                                scoreTextView.setVisibility(View.GONE);
                                placeLayout.setVisibility(View.GONE);
                            }
                        }, e -> timber.log.Timber.e(e, "leaderboard view error"))
        );

        // Each tag-list emission becomes one Set of ids, keeping tags that have no hidden info or
        // whose hidden status is false; this set filters the interest chips below.
        final Observable<Set<String>> shownTagsObservable = badgeTagsDataset.getUpdates()
                .flatMap(tags -> Observable.from(tags)
                        .filter(tag -> tag.hidden() == null || !tag.hidden().status())
                        .map(Tag::id)
                        .lift(OperatorToObservableSet.instance())
                );

        // re-emits when the social layout visibility changes so the profile is rebound
        final Observable<Integer> socialLayoutIsVisible = RxUtils.visibilityObservable(socialLayout)
                .distinctUntilChanged();

        // combineLatest renders nothing until all four streams have emitted once, then re-renders
        // the whole profile on any change; the visibility value only triggers a redraw and is
        // dropped from the triple.
        subscription.add(
                Observable.combineLatest(
                        attendeeObservable, hubSettingsObservable, shownTagsObservable, socialLayoutIsVisible,
                        (attendee, settings, shownTags, visible) -> Triple.create(attendee, settings, shownTags))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(triple -> {
                            // triple.first is the attendee, triple.second the hub settings and
                            // triple.third the visible tag ids.
                            final BadgeAttributes attrs = triple.first.badge().attrs();

                            AvatarLoader.with(activity)
                                    .forItem(triple.first)
                                    .resize(avatarSize)
                                    .into(photoImageView);

                            Utils.setValueOrHide(attrs.name(), nameTextView);

                            // The position row is hidden unless company or position is non-empty
                            // and allowed by settings.
                            if ((TextUtils.isEmpty(attrs.company()) || triple.second.hideProfileCompany) &&
                                    (TextUtils.isEmpty(attrs.position()) || triple.second.hideProfilePosition)) {
                                positionTextView.setVisibility(View.GONE);
                            } else {
                                positionTextView.setVisibility(View.VISIBLE);

                                // Both allowed and present gives "position\ncompany" on two lines,
                                // for example "Lead" above "Studio"; only the company present
                                // gives the company alone.
                                if (!TextUtils.isEmpty(attrs.company()) && !triple.second.hideProfileCompany) {
                                    if (!TextUtils.isEmpty(attrs.position()) && !triple.second.hideProfilePosition) {
                                        positionTextView.setText(
                                                String.format("%s\n%s", attrs.position(), attrs.company())
                                        );
                                    } else {
                                        positionTextView.setText(attrs.company());
                                    }
                                } else {
                                    // Reached when the company is empty or hidden; because the
                                    // outer check failed, the position must be present and allowed
                                    // here.
                                    positionTextView.setText(attrs.position());
                                }
                            }

                            // Each field is shown or hidden by its value and its hide flag from
                            // hub settings.
                            Utils.setValueOrHide(attrs.email(), emailTextView, triple.second.hideProfileEmail);
                            Utils.setValueOrHide(attrs.phone(), phoneTextView, triple.second.hideProfilePhone);
                            Utils.setValueOrHide(attrs.website(), websiteTextView, triple.second.hideProfileWebsite);
                            Utils.setValueOrHide(attrs.address(), locationTextView, triple.second.hideProfileLocation);
                            Utils.setValueOrHide(attrs.bio(), bioTextView, triple.second.hideProfileBio);

                            // Row containers copy their text view's visibility, so these lines
                            // must stay after the setValueOrHide calls above.
                            emailLayout.setVisibility(emailTextView.getVisibility());
                            phoneLayout.setVisibility(phoneTextView.getVisibility());
                            websiteLayout.setVisibility(websiteTextView.getVisibility());
                            locationLayout.setVisibility(locationTextView.getVisibility());
                            bioLayout.setVisibility(bioTextView.getVisibility());

                            // Listeners are replaced on every render, so each one captures the
                            // attrs of the latest emission.
                            emailLayout.setOnClickListener(v -> IntentUtils.sendEmail(
                                    v.getContext(),
                                    attrs.email()
                            ));

                            phoneLayout.setOnClickListener(v -> IntentUtils.showDialer(
                                    v.getContext(),
                                    attrs.phone()
                            ));

                            websiteLayout.setOnClickListener(v -> IntentUtils.openBrowser(
                                    v.getContext(),
                                    attrs.website()
                            ));

                            // Unlike the other rows, the map action receives the activity rather
                            // than the clicked view's context.
                            locationLayout.setOnClickListener(v -> IntentUtils.findLocationOnMap(
                                    activity,
                                    attrs.address()
                            ));

                            final List<BadgeTag> tags = attrs.tags();
                            // Old chips are removed before rebuilding; without this, every
                            // re-emission would append a duplicate set.
                            interestsView.removeAllViews();

                            final LayoutInflater inflater = LayoutInflater.from(view.getContext());

                            if (tags != null) {
                                // Sorts the attrs' own tag list in place by addedAt before chips
                                // are created, so chip order follows that ordering.
                                Collections.sort(tags, Utils.compareBy(BadgeTag::addedAt));
                                for (final BadgeTag tag : tags) {
                                    // Only tags whose id is in the visible set become chips.
                                    if (triple.third.contains(tag.id())) {
                                        // Inflating against interestsView with attach false gives
                                        // the chip FlowLayout params without adding it, which the
                                        // cast below relies on.
                                        final TextView textView = (TextView) inflater.inflate(
                                                R.layout.attendee_info_interest,
                                                interestsView,
                                                false
                                        );

                                        final FlowLayout.LayoutParams lp = (FlowLayout.LayoutParams) textView.getLayoutParams();
                                        lp.bottomMargin = smallMargin;
                                        MarginLayoutParamsCompat.setMarginStart(lp, smallMargin);
                                        textView.setLayoutParams(lp);

                                        textView.setText(tag.name());
                                        // A chip tap reports the tag search first, then opens the
                                        // attendee list filtered by that tag.
                                        textView.setOnClickListener(v -> {
                                            activity.getKeenHelper().reportTagSearch(tag.id());
                                            activity.contentSwitcher().switchContent(ContentTypes.ATTENDEE_FILTERED_LIST, AttendeeFilteredListParams.forTag(tag.id()));
                                        });

                                        interestsView.addView(textView);
                                    }
                                }
                            }

                            // The interests section is hidden when no chip was added, which covers
                            // null tags, an empty list and all tags being hidden.
                            final int visibility = interestsView.getChildCount() > 0
                                    ? View.VISIBLE : View.GONE;
                            interestsLayout.setVisibility(visibility);
                        },
                                e -> timber.log.Timber.e(e, "can not load attendee")));

        // Unsubscribing the composite runs the unbinder, which nulls the view fields, so no chain
        // may touch views afterwards.
        subscription.add(Subscriptions.create(unbinder::unbind));

        return subscription;
    }
}
