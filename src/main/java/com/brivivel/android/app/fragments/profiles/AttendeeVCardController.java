/*
 * Shows a floating button that, when tapped, opens the device's contact editor pre-filled with a
 * badge holder's details. bindVCardButton decides whether the button is shown and wires its click.
 * addToContacts builds an ACTION_INSERT contact intent, copying each field only when the matching
 * HubSettings hide flag is false. It then starts the intent through IntentUtils.safeStartActivity
 * with a message for when no app can handle it.
 */
package com.brivivel.android.app.fragments.profiles;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.IntentUtils;
import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;

public class AttendeeVCardController {

    public void bindVCardButton(FloatingActionButton button, Badge badge, HubSettings settings,
                                BaseAppActivity activity) {
        // With no button there is nothing to bind, so nothing is shown, hidden or wired.
        if (button == null) {
            return;
        }
        // Without attributes there is nothing to export, so the button is removed from the layout
        // instead of being left with no action.
        if (badge == null || badge.attrs() == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        // badge.attrs() and the settings flags are read when the button is tapped, not when it is
        // bound.
        button.setOnClickListener(v -> addToContacts(badge.attrs(), settings, activity));
    }

    private void addToContacts(BadgeAttributes attrs, HubSettings settings, BaseAppActivity activity) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);

        // The name has no hide flag, so it is always passed to the contact editor.
        intent.putExtra(ContactsContract.Intents.Insert.NAME, attrs.name());

        putExtraInIntent(intent, ContactsContract.Intents.Insert.PHONE, attrs.phone(), settings.hideProfilePhone);
        putExtraInIntent(intent, ContactsContract.Intents.Insert.EMAIL, attrs.email(), settings.hideProfileEmail);
        putExtraInIntent(intent, ContactsContract.Intents.Insert.COMPANY, attrs.company(), settings.hideProfileCompany);
        putExtraInIntent(intent, ContactsContract.Intents.Insert.JOB_TITLE, attrs.position(), settings.hideProfilePosition);
        putExtraInIntent(intent, ContactsContract.Intents.Insert.POSTAL, attrs.address(), settings.hideProfileLocation);
        putExtraInIntent(intent, ContactsContract.Intents.Insert.NOTES, attrs.bio(), settings.hideProfileBio);

        // The website has no plain Insert extra, so it is sent as a Data row carrying the website
        // MIME type and the URL.
        ArrayList<ContentValues> data = new ArrayList<>(1);
        if (!TextUtils.isEmpty(attrs.website()) && !settings.hideProfileWebsite) {
            ContentValues row = new ContentValues();
            row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
            row.put(ContactsContract.CommonDataKinds.Website.URL, attrs.website());
            data.add(row);
        }
        // The list is attached even when it is empty, which happens when the website is blank or
        // hidden.
        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);

        IntentUtils.safeStartActivity(activity, intent, R.string.cant_find_app_to_save_contact);
    }

    /**
     * When hideValue is true the key is never added, so the editor leaves that field blank. A null
     * value with hideValue false is still put into the intent.
     */
    private void putExtraInIntent(Intent intent, String extraKey, String value, boolean hideValue) {
        if (!hideValue) {
            intent.putExtra(extraKey, value);
        }
    }
}
