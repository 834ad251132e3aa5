/*
 * Shows the second password reset step: a message naming the email that the reset instructions
 * went to, shown in bold, and a Continue button that closes the hosting activity.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;
import com.brivivel.android.app.utils.Utils;

public class ResetPasswordStep2Fragment extends BaseAppFragment implements ParametrizedFragment<ResetPasswordParams> {

    @BindView(R.id.message)
    TextView messageTV;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The email comes from the same params type that the first step passes when switching
        // content.
        String email = getContentParams(this).email();

        messageTV.setText(getString(R.string.we_send_instructions_to_email, email));
        Utils.textSpan(messageTV, email, new StyleSpan(Typeface.BOLD));
    }

    @OnClick(R.id.continue_action)
    public void onContinueClick() {
        // Finishing the activity ends the whole reset flow rather than returning to step one.
        getBaseActivity().finish();
    }

    @Override
    public String getTitle(Context c) {
        return c.getString(R.string.reset_password);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_password_step_2;
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }
}
