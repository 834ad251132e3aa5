/*
 * Hosts a single BaseFragment full-screen by sending the fragment's class name and arguments
 * through the launch Intent, not the fragment object itself. The static intent factories pack the
 * app and event ids plus those two extras. onCreate reads them back, builds a fresh fragment
 * instance by reflection and adds it to the content frame.
 */
package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseFragment;

/**
 * Just a simple utility activity to run some fragment.
 */
public class FullScreenActivity extends BaseAppActivity {
    
    /**
     * Only the fragment's class and getArguments() travel with the Intent, and the receiving side
     * creates a new instance. Any state the passed fragment holds outside its arguments is lost,
     * and a null arguments Bundle is stored as a null extra.
     */
    private static Intent intent(Context context, String appId, String eventId,
                                 BaseFragment fragment,
                                 Class<? extends BaseAppActivity> activityClass) {
        Intent activity = new Intent(context, activityClass);
        BaseAppActivity.putArgs(activity, appId, eventId);
        activity.putExtra("fragmentName", fragment.getClass().getName())
                .putExtra("fragmentArgs", fragment.getArguments());
        return activity;
    }
    
    /**
     * Creates intent to start {@link FullScreenActivity}
     */
    public static Intent intent(Context context, String appId, String eventId,
                                 BaseFragment fragment) {
        return intent(context, appId, eventId, fragment, FullScreenActivity.class);
    }
    
    /**
     * Copies the source activity's current appId and eventId, so the new screen runs under the
     * same app and event.
     */
    public static Intent intent(BaseAppActivity sourceActivity, BaseFragment fragment) {
        return intent(sourceActivity, sourceActivity.appId, sourceActivity.eventId, fragment, FullScreenActivity.class);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_full_screen);
        // On recreation the fragment manager restores the fragment added earlier by itself, so
        // adding it again here would stack a second copy in content_frame.
        if (savedInstanceState == null) {
            BaseFragment fragment =
                    (BaseFragment) Fragment.instantiate(this, getIntent().getStringExtra("fragmentName"),
                            getIntent().getBundleExtra("fragmentArgs"));
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content_frame, fragment)
                    .commit();
        }
    }

    @Override
    protected void onAppStageComponentReady(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

}
