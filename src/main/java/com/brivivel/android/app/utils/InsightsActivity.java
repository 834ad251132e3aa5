package com.brivivel.android.app.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.IsSingle;
import com.brivivel.android.app.gcm.GcmUtils;

import javax.inject.Inject;

/**
 * Shows what this installation runs as, for support: the app id, single or multi event mode,
 * the version, the device and the push registration id.
 */
public class InsightsActivity extends AppCompatActivity {

    @Inject @AppId String appId;
    @Inject @IsSingle Boolean isSingle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseBrivivelApplication.getApp(this)
                .getOrCreateAppStageComponent(getString(R.string.builder_app_id), null)
                .inject(this);

        TextView insightsView = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        insightsView.setPadding(padding, padding, padding, padding);
        insightsView.setTextIsSelectable(true);
        insightsView.setText(buildInsights());

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(insightsView);
        setContentView(scrollView);
    }

    private String buildInsights() {
        StringBuilder insights = new StringBuilder();
        insights.append("App id: ").append(appId).append('\n');
        insights.append("Mode: ").append(isSingle ? "single event" : "multi event").append('\n');
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            insights.append("Version: ").append(packageInfo.versionName)
                    .append(" (").append(packageInfo.versionCode).append(")\n");
        } catch (PackageManager.NameNotFoundException e) {
            insights.append("Version: unknown\n");
        }
        insights.append("Package: ").append(getPackageName()).append('\n');
        insights.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(", Android ").append(Build.VERSION.RELEASE).append('\n');
        insights.append("Push registration id: ")
                .append(PreferenceManager.getDefaultSharedPreferences(this)
                        .getString(GcmUtils.PROPERTY_REG_ID, "none"))
                .append('\n');
        return insights.toString();
    }
}
