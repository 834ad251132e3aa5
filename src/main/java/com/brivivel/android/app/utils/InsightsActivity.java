/*
 * Activity whose app id and single-mode flag are filled by field injection. The fields are
 * package-private so the injector in the same package can assign them.
 */
package com.brivivel.android.app.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.IsSingle;

import javax.inject.Inject;

public class InsightsActivity extends AppCompatActivity {

    @Inject @AppId String appId;
    @Inject @IsSingle Boolean isSingle;
}
