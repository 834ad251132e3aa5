/*
 * Lists the profile's active sessions and lets the user log any of them out. Profile updates are
 * mapped to their session lists, sorted with the current session first, moved to the main thread,
 * swapped into the adapter, and then the refresh spinner is stopped. Pull-to-refresh only asks the
 * provider to reload, and the result comes back through that same subscription. Tapping a row's
 * logout button goes through the adapter's session listener to showLogoutConfirmation with that
 * session's logoutFrom call.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseLogoutFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.profile.ProfileSession;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.TimeUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.decorators.DividerItemDecoration;

import java.util.Collections;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.DateTimeUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Displays list of profile sessions, allows user to log out of them.
 */
public class DevicesManageFragment extends BaseLogoutFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_devices;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is set before the adapter is attached, so every bound row gets a logout
        // click handler.
        ProfileSessionsAdapter adapter = new ProfileSessionsAdapter(getBaseActivity());
        adapter.setSessionListener(session -> {
            // Passes session.current() as the second argument, the same slot AppSettingsFragment
            // fills with true for its own logout.
            showLogoutConfirmation(rpcApi.logoutFrom(session.token()), session.current());
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                ContextCompat.getDrawable(getActivity(), R.drawable.divider_guide_list)));

        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red);

        // Only starts a reload; the spinner is stopped by the profile subscription below once a
        // new profile arrives.
        mSwipeRefreshLayout.setOnRefreshListener(() -> userProfileProvider.reload());

        keepUntilDestroyView(userProfileProvider.profileUpdates()
                .filter(RxUtils.notNull)
                .map(Profile::activeSessions)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sessions -> {
                    // Sorts the list in place: a current session comes first, and the rest are
                    // ordered by token. For example, tokens "b" and "a" plus current "c" come out
                    // as c, a, b.
                    Collections.sort(sessions, (l, r) -> {
                        if (l.current()) {
                            return -1;
                        }
                        if (r.current()) {
                            return 1;
                        }

                        return l.token().compareTo(r.token());
                    });
                    adapter.swap(sessions);
                    mSwipeRefreshLayout.setRefreshing(false);
                }));
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.manage_devices);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    protected String getScreenName2() {
        return "manage_devices_screen";
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    static class ProfileSessionsAdapter extends ListRecyclerViewAdapter<ProfileSession, RecyclerView.ViewHolder> {

        /**
         * Used both to inflate rows and to read the strings shown in them.
         */
        private Context context;
        /**
         * Turns session tokens into the long ids that stable ids need.
         */
        private IdGenerator<String> idGenerator = new IdGenerator<>();
        private Action1<ProfileSession> sessionListener;

        public ProfileSessionsAdapter(Context context) {
            this.context = context;
            // RecyclerView allows stable ids to be switched on only before the adapter has
            // observers, which holds here because this runs in the constructor.
            setHasStableIds(true);
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the same layout and holder.
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SessionHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_profile_session, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ProfileSession session = getItem(position);
            SessionHolder sessionHolder = (SessionHolder) holder;

            // The session's last activity is converted to local date-time through Utils.nullSafe,
            // and the result is formatted as relative time below.
            LocalDateTime latestActivity = Utils.nullSafe(() -> latestActivityTimeOf(session));

            String lastSeen = TimeUtils.aLongTimeAgoIn(latestActivity, context);
            String thisDevice = context.getString(R.string.current_device);

            // The current session shows the "current device" text instead of its last-active time.
            String lastActive = !session.current()
                    ? context.getString(R.string.last_active, lastSeen)
                    : thisDevice;
            sessionHolder.mLastActive.setText(lastActive);
            // For example, name "Phone" and platform "android" show as "Phone, android".
            sessionHolder.mDeviceName.setText(String.format("%s, %s", session.name(), session.platform()));

            if (sessionListener != null) {
                // The click handler is reset on every bind, so a recycled row acts on the session
                // it now shows.
                sessionHolder.mLogout.setOnClickListener(view -> logoutSession(session, view));
            }
        }

        /**
         * Converts the session's last-activity value to an Instant and then to wall-clock time in
         * the device's default zone.
         */
        private static LocalDateTime latestActivityTimeOf(ProfileSession s) {
           return DateTimeUtils.toInstant(s.latestActivity())
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime();
        }

        /**
         * Forwards the tapped session to the listener set by the fragment.
         */
        private void logoutSession(ProfileSession session, View view) {
            sessionListener.call(session);
        }

        @Override
        public long getItemId(int position) {
            // Ids follow the token, not the position, so re-sorting keeps each session's id.
            return idGenerator.getId(getItem(position).token());
        }

        public void setSessionListener(Action1<ProfileSession> sessionListener) {
            this.sessionListener = sessionListener;
        }

        static class SessionHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_device_name)
            TextView mDeviceName;
            @BindView(R.id.tv_last_active)
            TextView mLastActive;
            @BindView(R.id.action_clear)
            View mLogout;

            public SessionHolder(View itemView) {
                super(itemView);
                // Binds this row's name, last-active and logout views from the inflated row
                // layout.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
