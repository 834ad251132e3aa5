/*
 * Screen telling the user that email-change instructions were sent. When created, it reads the
 * target address from its SignUpParams and shows it in bold inside the instruction message. The
 * toolbar is styled once from the appearance colours held by the injected cursor. The toolbar's
 * back arrow and the back-to-settings button both close the screen.
 */
package com.brivivel.android.app.fragments.profile;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Cursor;

public class ChangeEmailConfirmationFragment extends BaseAppFragment implements
        ParametrizedFragment<SignUpParams>, AppStageInjectable {

    /**
     * Injected before use; only its current state is read, once, in onViewCreated.
     */
    Cursor<AppearanceSettings.Colors> colorsCursor;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView titleTextView;

    @BindView(R.id.message)
    TextView messageTextView;

    @BindView(R.id.icon)
    ImageView imageView;

    private String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so the address is ready before onViewCreated builds the message from
        // it.
        email = getContentParams(this).email();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The email fills the placeholder of the instruction string, so it appears inside the
        // message text.
        messageTextView.setText(
                getString(R.string.change_email_instructions, email)
        );

        // Must come after setText, because the bold span is placed on the email's occurrence in
        // the text already shown.
        Utils.textSpan(messageTextView, email, new StyleSpan(Typeface.BOLD));

        // Taken as a one-time snapshot, so colour changes made while the screen is open are not
        // applied to it.
        AppearanceSettings.Colors colors = colorsCursor.getState();

        titleTextView.setText(R.string.instructions_sent);
        imageView.setImageResource(R.drawable.mail);

        Drawable arrowBack = Utils.tintedDrawable(
                getContext(), R.drawable.ic_arrow_back, colors.foreground()
        );
        toolbar.setNavigationIcon(arrowBack);
        toolbar.setNavigationOnClickListener(v -> closeFragment());
        toolbar.setTitleTextColor(colors.text());
        toolbar.setBackgroundColor(colors.background());
        toolbar.setTitle(R.string.change_email);
    }

    @OnClick(R.id.button_back_to_settings)
    public void onBackToSettings() {
        closeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_confirm_email_change;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        // Injection through the flavour component supplies the colours cursor.
        appStageComponent.createFlavourAppComponent().inject(this);
    }
}
