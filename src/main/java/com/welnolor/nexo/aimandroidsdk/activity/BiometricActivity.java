/*
 * Hosts the biometric screen: onCreate applies the biometric theme before super.onCreate so the
 * window is built with it, then sets the layout; each onResume, including after returning from the
 * background, calls BiometricLauncher.show with this activity.
 */
package com.welnolor.nexo.aimandroidsdk.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import aim.sdk.AppTheme;
import aim.sdk.BiometricLayouts;
import analytics.BiometricLauncher;

public final class BiometricActivity extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setTheme(AppTheme.biometric);
        super.onCreate(savedInstanceState);
        setContentView(BiometricLayouts.biometricActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BiometricLauncher.show(BiometricActivity.this);
    }
}
