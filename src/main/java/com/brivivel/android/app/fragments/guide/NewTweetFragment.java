/*
 * Lets the user edit a tweet, prefilled from the arguments, and post it through the Twitter
 * network of mSocialNetworkManager using a send item in the options menu. A successful post shows
 * a toast and closes the fragment; a failed one shows the error message in an alert.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.androidsocialnetworks.lib.listener.OnPostingCompleteListener;
import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.utils.Utils;

public class NewTweetFragment extends BaseAppFragment {

    private static final String PARAM_TEXT = "NewTweetFragment.PARAM_TEXT";
    /**
     * Id that onOptionsItemSelected uses to recognise the send item.
     */
    private static final int MENU_SEND = 1;

    @BindView(R.id.tweet_text)
    EditText mTweetText;

    public static NewTweetFragment newInstance(String text) {
        final Bundle args = new Bundle();
        args.putString(PARAM_TEXT, text);
        final NewTweetFragment fragment = new NewTweetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_tweet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the send item does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The prefill happens only on first creation, so restored edits are kept; the cursor goes
        // to the end of the text, or to 0 when the argument is null.
        if (savedInstanceState == null) {
            final String text = getArguments().getString(PARAM_TEXT);
            mTweetText.setText(text);
            mTweetText.setSelection(text == null ? 0 : text.length());
        }
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.new_tweet);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item = menu.add(Menu.NONE, MENU_SEND, Menu.NONE, getString(R.string.tweet));
        item.setIcon(R.drawable.ic_action_feather);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SEND) {
            sendTweet();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void sendTweet() {
        // Trimming means text that is only spaces becomes empty and nothing is posted.
        final String text = mTweetText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mSocialNetworkManager.getTwitterSocialNetwork().requestPostMessage(text, new OnPostingCompleteListener() {
            @Override
            public void onPostSuccessfully(int socialNetworkID) {
                // The reply can arrive after the fragment has left its activity; in that case it
                // is ignored.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), R.string.tweet, Toast.LENGTH_SHORT).show();
                closeFragment();
            }

            @Override
            public void onError(int socialNetworkID, String requestID, String errorMessage, Object data) {
                if (getActivity() == null) return;
                Utils.showAlert(getActivity(), errorMessage);
            }
        });
    }
}
