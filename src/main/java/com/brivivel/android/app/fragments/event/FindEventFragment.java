/*
 * Presents the shared code form as a way to find an event. When the find presenter reports a
 * match, it resets navigation to home, records the opened profile, and opens the event's card with
 * the entered code. It then hides the keyboard and logs the entry.
 */
package com.brivivel.android.app.fragments.event;

import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.events.EventCodePresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.SwitcherParams;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.transition.TransitionParams;
import com.brivivel.android.app.utils.Utils;

import javax.inject.Inject;

public class FindEventFragment extends EventCodeFragment
        implements EventCodePresenter.ViewFind {

    @Inject EventCodePresenter.FindEventPresenter findEventPresenter;
    @Inject KeenHelper keenHelper;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the button label changes; this subclass leaves the description text untouched.
        eventCodeActionButton.setText(getString(R.string.continue_verb));
    }

    @Override
    protected EventCodePresenter getPresenter() {
        return findEventPresenter;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    public void onEventFound(String currentCode, Event event) {
        showEventCard(currentCode, event);
        Utils.hideKeyboard(getBaseActivity(), eventCodeText.getEditText());
        Logbook.logEventCodeEntered();
    }

    private void showEventCard(String currentCode, Event event) {
        // HOME is switched to first, with an activity transition that clears the back stack. The
        // event card is switched to afterwards, so it is requested only after that reset.
        final SwitcherParams params = SwitcherParams.create(ContentTypes.HOME,
                Empty.create(),
                TransitionParams.buildActivityTransition().clearBackStack(true).build()
        );
        contentSwitcher().switchContent(params);
        keenHelper.reportOpenEventProfile(event.id());
        // The card params are built for a hidden event and carry the typed code along with the
        // event.
        contentSwitcher().switchContent(ContentTypes.EVENT_CARD, EventCardParams.forHiddenEvent(event, currentCode));
    }
}
