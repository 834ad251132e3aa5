/*
 * Screen for writing a new timeline post, optionally with a photo, and choosing social networks to
 * cross-post to. Hub settings updates decide which network checkboxes are shown and add the hub's
 * hashtags to the text once. Checking a box logs in to that network first and unchecks the box if
 * that fails. The send menu item calls sendMessage, which needs a network connection, collects
 * mentions and checked networks, and hands a text or photo post to LocalTimelineManager before
 * closing. The fragment is the Picasso target for the thumbnail, and its callbacks toggle the
 * delete control.
 */
package com.brivivel.android.app.fragments.create_post;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.utils.rx.SocialManagerUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.NetworkPolicy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SendMessageFragment extends BasePostFragment {

    /**
     * Same order as the checkbox list and getSocialNetworkByIndex; each entry becomes one key in
     * the cross-post map.
     */
    private static List<SocialNetwork> crossPosting = Arrays.<SocialNetwork>asList(SocialNetwork.twitter, SocialNetwork.facebook, SocialNetwork.linkedin, SocialNetwork.chatter);

    RpcApi rpcApi;
    ObjectMapper objectMapper;
    FlowUtils flowUtils;
    LocalTimelineManager timelineManager;
    HubSettingsReactiveDataset hubSettingsDataset;

    /**
     * Hub settings can arrive more than once; this flag keeps the hashtags from being appended
     * again.
     */
    private boolean mHashTagsAdded = false;

    public static SendMessageFragment newInstance(Uri photoUri) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SendMessageFragment.PARAM_PHOTO_URI", photoUri);
        SendMessageFragment fragment = new SendMessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.timeline_new_post);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        getBaseActivity().setupTitle(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        keepUntilDestroyView(
                hubSettingsDataset.getUpdates()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(RxUtils.notNull)
                        .subscribe((hubSettings -> {
                            // Hashtags are appended only on the first non-null settings, while
                            // checkbox visibility below is refreshed on every update.
                            if(!mHashTagsAdded) {
                                List<String> hashTags = hubSettings.hashtags;
                                StringBuilder sb = new StringBuilder();
                                for (String s : hashTags) {
                                    if(TextUtils.isEmpty(s)) continue;
                                    // Each tag gets a leading space, plus a '#' when it lacks one.
                                    // For example, ["news", "#go", ""] yields " #news #go", and
                                    // the empty entry is skipped.
                                    sb.append(s.startsWith("#") ? ' ' : " #").append(s);
                                }

                                mEditText.append(sb.toString());
                                // Moves the cursor before the hashtags so the user types in front
                                // of them.
                                mEditText.setSelection(0);
                                mHashTagsAdded = true;
                            }

                            setSocialNetworksVisibility(hubSettings);
                        }))
        );

        loadPhoto();
    }

    @Override
    public void onResume() {
        super.onResume();

        // open the keyboard after a short delay
        keepUntilDestroyView(
                Observable.timer(200L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((tick -> Utils.requestFocusAndKeyboard(mEditText)))
        );
    }

    /**
     * Relies on the checkbox order Twitter, Facebook, LinkedIn, Chatter. LinkedIn is shown only
     * when the hub allows it and no photo is attached.
     */
    private void setSocialNetworksVisibility(HubSettings hubSettings) {
        mSocialCheckboxes.get(0).setVisibility(hubSettings.twitterSharing ? View.VISIBLE : View.GONE);
        mSocialCheckboxes.get(1).setVisibility(hubSettings.facebookSharing ? View.VISIBLE : View.GONE);
        mSocialCheckboxes.get(2).setVisibility(hubSettings.linkedinSharing && photoUri == null ? View.VISIBLE : View.GONE);
        mSocialCheckboxes.get(3).setVisibility(hubSettings.chatterSharing ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPhotoSelected() {
        // Subscribes to the settings again so checkbox visibility follows the new photo state; for
        // example, LinkedIn can reappear after the photo is removed.
        keepUntilDestroyView(
                hubSettingsDataset.getUpdates()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(RxUtils.notNull)
                        .subscribe((hubSettings) -> {
                            setSocialNetworksVisibility(hubSettings);
                        })
        );

        loadPhoto();
    }

    protected void loadPhoto() {
        // Loads into this fragment as the target, scaled inside a margin_large square, with the
        // NO_CACHE policy so Picasso's disk cache is not consulted. A null photoUri makes Picasso
        // only show the placeholder.
        Picasso.with(getActivity())
                .load(photoUri)
                .placeholder(R.drawable.ic_add_photo)
                .centerInside()
                .resizeDimen(R.dimen.margin_large, R.dimen.margin_large)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.send_send_send) {
            sendMessage();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void sendMessage() {
        // Without a connection an alert is shown and nothing is sent.
        if (!Utils.isNetworkAvailable(getActivity())) {
            Utils.showAlert(getActivity(), getString(R.string.alert), getString(R.string.no_internet_connection));
        } else {
            // The post is built inside flowUtils.loginedAction with the activity, and the returned
            // subscription is kept until the view is destroyed.
            keepUntilDestroyView(
                    flowUtils.loginedAction(() -> {
                        final Editable editable = mEditText.getText();
                        String message = editable.toString();

                        // The text is not trimmed here, so text made only of spaces still counts
                        // as a message.
                        if (photoUri != null || !TextUtils.isEmpty(message)) {
                            // Clearing sendEnabled first makes repeated taps return early until it
                            // is set true again.
                            if (!sendEnabled) return;
                            sendEnabled = false;

                            List<com.brivivel.android.app.model.timeline.attachment.Mention> mentions = MentionsHelper.findMentions(editable);
                            ArrayList<com.brivivel.android.app.model.timeline.attachment.Attachment> mentionedUsers = new ArrayList<>(mentions);

                            List<com.androidsocialnetworks.lib.SocialNetwork> socialNetworkList = new ArrayList<com.androidsocialnetworks.lib.SocialNetwork>();
                            // Each checked index is turned into a library network by
                            // getSocialNetworkByIndex, so the list holds only the checked
                            // networks.
                            for (int i = 0; i < mSocialCheckboxes.size(); i++) {
                                if (mSocialCheckboxes.get(i).isChecked()) {
                                    socialNetworkList.add(getSocialNetworkByIndex(i));
                                }
                            }

                            // Keys are the enum names. With Twitter and Chatter checked, for
                            // example, the map is twitter=true, facebook=false, linkedin=false,
                            // chatter=true.
                            Map<String, Boolean> crossPostMap = new HashMap<String, Boolean>();
                            for (SocialNetwork sn : crossPosting) {
                                com.androidsocialnetworks.lib.SocialNetwork socialNetwork = Utils.getSocialNetworkByBrivivelSn(mSocialNetworkManager, sn);
                                crossPostMap.put(sn.name(), socialNetworkList.contains(socialNetwork));
                            }

                            // The photo decides the call: createPost for text only, createPhoto
                            // when photoUri is set. Both receive the same mentions and network
                            // choices.
                            if (photoUri == null) {
                                timelineManager.createPost(message, mentionedUsers, socialNetworkList, crossPostMap);
                            } else {
                                timelineManager.createPhoto(message, photoUri, mentionedUsers, socialNetworkList, crossPostMap);
                            }

                            closeFragment();

                            // Refreshes the options menu once the screen is closed.
                            getBaseActivity().supportInvalidateOptionsMenu();

                            // hiding keyboard manually
                            final InputMethodManager imm = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.message_is_empty), Toast.LENGTH_SHORT).show();
                        }
                    }, getBaseActivity())
            );
        }
    }

    /**
     * Only a checked box starts a login; unchecking a box does nothing here.
     */
    @OnCheckedChanged({R.id.twitter_checkbox, R.id.facebook_checkbox, R.id.linked_in_checkbox, R.id.chatter_checkbox})
    protected void socialButtonChanged(CheckBox buttonView, boolean checked) {
        if (checked) {
            // The box's position in mSocialCheckboxes picks the network. A box not in the list
            // gives index -1 and therefore a null network.
            final com.androidsocialnetworks.lib.SocialNetwork socialNetwork = getSocialNetworkByIndex(mSocialCheckboxes.indexOf(buttonView));
            keepUntilDestroyView(
                    SocialManagerUtils.loginObservable(socialNetwork)
                            .subscribe(loggedUserModel -> {
                                        if (socialNetwork instanceof com.androidsocialnetworks.lib.impl.TwitterSocialNetwork) {
                                            ((com.androidsocialnetworks.lib.impl.TwitterSocialNetwork) socialNetwork).getAccessToken();
                                        }
                                        // The check routine is kept until the fragment itself is
                                        // destroyed rather than its view, so it survives a view
                                        // rebuild.
                                        keepUntilDestroy(SocialManagerUtils.startSNcheckRoutine(getActivity(), socialNetwork, profileDataset, rpcApi, objectMapper));
                                    }, throwable -> {
                                        // Unchecking the box calls this method again with checked
                                        // false, which returns without another login attempt.
                                        buttonView.setChecked(false);
                                        Toast.makeText(getActivity(), R.string.can_not_connect_to_sn, Toast.LENGTH_SHORT).show();
                                        timber.log.Timber.w(throwable, "Can not connect to social network");
                                    }
                            )
            );
        }
    }

    /**
     * Maps checkbox positions 0 to 3 to Twitter, Facebook, LinkedIn and Chatter from
     * mSocialNetworkManager; any other index returns null.
     */
    private com.androidsocialnetworks.lib.SocialNetwork getSocialNetworkByIndex(int index) {
        switch (index) {
            case 0:
                return mSocialNetworkManager.getTwitterSocialNetwork();
            case 1:
                return mSocialNetworkManager.getFacebookSocialNetwork();
            case 2:
                return mSocialNetworkManager.getLinkedInSocialNetwork();
            case 3:
                return mSocialNetworkManager.getChatterSocialNetwork();
            default:
                return null;
        }
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.delete_image)
    public void onDeleteImageClick() {
        // Clearing the Uri and rerunning onPhotoSelected refreshes checkbox visibility and reloads
        // the image. With no Uri, Picasso calls onPrepareLoad, which shows the placeholder and
        // hides this button.
        photoUri = null;
        onPhotoSelected();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        mPhotoImageView.setImageBitmap(bitmap);
        deleteImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // The delete control stays visible after a failed load, so the selection can still be
        // removed.
        deleteImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        mPhotoImageView.setImageDrawable(placeHolderDrawable);
        // Hidden while loading; onBitmapLoaded or onBitmapFailed shows it again.
        deleteImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending load before the views go away, so no callback reaches them.
        Picasso.with(getActivity()).cancelRequest(this);

        super.onDestroyView();
    }
}
