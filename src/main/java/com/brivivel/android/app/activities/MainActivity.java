/*
 * Main screen whose back handling needs two presses within two seconds to exit when the navigation
 * stack holds one entry or nothing is selected.
 */
package com.brivivel.android.app.activities;

import android.os.Handler;
import android.widget.Toast;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;

public class MainActivity extends BuilderAppNavigationDrawerActivity {
    private Toast mExitToast;
    private boolean mCanExit = false;

    @Override
    protected void onAppStageComponentReady(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    protected boolean confirmExit() {
        // A first press at 0 ms arms mCanExit and returns false; a press before 2000 ms returns
        // true, and a later one is refused again. A deeper stack with an item selected returns
        // true at once.
        if ((!mCanExit) && (navigationStack.isSingle() || currentItem == null)) {
            mCanExit = true;
            if (mExitToast == null) {
                mExitToast = Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_LONG);
                mExitToast.show();
            }

            new Handler().postDelayed(() -> mCanExit = false, 2_000);

            return false;
        } else {
            if (mExitToast != null) {
                mExitToast.cancel();
            }

            return true;
        }
    }
}
