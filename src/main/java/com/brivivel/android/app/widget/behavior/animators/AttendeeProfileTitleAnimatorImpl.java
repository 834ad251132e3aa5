/*
 * Switches the toolbar between a fixed default title and the viewed attendee's name, company line
 * and avatar, depending on how much of the attendee header is still on screen. The base class
 * calls isHeaderVisible, showDefaultTitle and showUserTitle, and this class supplies those hooks.
 * setUserInfo must run before the user title can appear, because showUserTitle does nothing while
 * name is null. Tapping the avatar scrolls the list back to the top and calls setCollapsed(true).
 */
package com.brivivel.android.app.widget.behavior.animators;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.CustomToolbarTitle;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

public class AttendeeProfileTitleAnimatorImpl extends AbstractCollapsibleTitleAnimator {

    /**
     * A first visible position below this gets an animated scroll to the top. At this position or
     * beyond, the list jumps there at once.
     */
    private final static int MIN_ITEMS_FOR_FAST_SCROLL = 5;

    private final String defaultTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    CustomToolbarTitle title;
    @BindView(R.id.recycler_view)
    ObservableRecyclerView recyclerView;

    // params for user title
    private CharSequence name;
    private CharSequence positionCompany;
    private boolean isOwnProfile;

    public AttendeeProfileTitleAnimatorImpl(View rootView, String defaultTitle) {
        // Views must be bound before the avatar listener is set on title, or title is still null.
        ButterKnife.bind(this, rootView);
        this.defaultTitle = defaultTitle;

        title.setAvatarViewClickListener(v ->
                scrollUpAndCollapse());
    }

    private void scrollUpAndCollapse() {
        // The list must use a LinearLayoutManager, or this cast fails. For example, position 3
        // scrolls smoothly and position 12 jumps.
        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        if (firstVisibleItemPosition < MIN_ITEMS_FOR_FAST_SCROLL) {
            recyclerView.smoothScrollToPosition(0);
        } else {
            recyclerView.scrollToPosition(0);
        }

        setCollapsed(true);
    }

    public void setUserInfo(Attendee attendee, HubSettings hubInfo, boolean isCurrentUser) {
        name = attendee.badge().attrs().name();
        positionCompany = Utils.getAttendeeCompanyPosition(title.getContext(), attendee.badge(), hubInfo);
        isOwnProfile = isCurrentUser;
        title.loadAvatar(attendee);
        // Re-applying the current collapsed state redraws whichever title is showing, now with the
        // new attendee data.
        setCollapsed(isCollapsed());
    }

    @Override
    protected boolean isHeaderVisible() {
        // Only attached children are searched, so a header scrolled out and recycled returns null
        // and counts as hidden.
        View headerView = recyclerView.findViewById(R.id.attendee_header);
        if (headerView != null) {
            int[] pos = new int[2];
            headerView.getLocationOnScreen(pos);
            // Worked example: for a header 200 px tall this is true while its top is below -120 on
            // screen. The header counts as visible until more than 60% of it is above the screen
            // top.
            return pos[1] > -headerView.getHeight() * 0.6d;
        } else {
            return false;
        }
    }

    @Override
    protected void showDefaultTitle() {
        title.setTitle(defaultTitle);
        title.hideAvatar();
        title.setSubtitle("");
        // The toolbar menu must already contain the private message item when this runs.
        getPrivateMessagesItem().setVisible(false);
    }

    private MenuItem getPrivateMessagesItem() {
        return toolbar.getMenu().findItem(R.id.menu_private_message);
    }

    @Override
    protected void showUserTitle() {
        if (name != null) {
            title.setTitle(name);
            title.setSubtitle(positionCompany);
            title.showAvatar();
            // Viewers of their own profile never get the private message action.
            getPrivateMessagesItem().setVisible(!isOwnProfile);
        }
    }
}
