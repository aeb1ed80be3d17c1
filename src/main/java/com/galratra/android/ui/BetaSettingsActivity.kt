/*
 * Shows a settings screen whose single switch reads and writes the "flutter_beta_config" entry in
 * the default shared preferences. On create, the stored value is parsed as a NativeDashboardConfig
 * and the switch starts checked only for DISABLE; toggling it then writes DISABLE when checked and
 * AUTO when unchecked.
 */
package com.galratra.android.ui

import android.content.SharedPreferences
import android.os.Bundle
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.welnolor.wiselymobile.R
import app.flutter.NativeDashboardConfig
import android.preference.PreferenceManager

/**
 * Activity class for changing beta settings.
 */
open class BetaSettingsActivity : AppCompatActivity() {

    companion object {
        private fun persistBetaConfig(
            prefs: SharedPreferences,
            buttonView: CompoundButton?,
            isChecked: Boolean,
        ) {
            val newBetaConfig = when {
                isChecked -> NativeDashboardConfig.DISABLE
                else -> NativeDashboardConfig.AUTO
            }
            // apply() commits to memory at once and writes to disk in the background, so the
            // switch callback does not wait on storage.
            prefs
                .edit()
                .putString("flutter_beta_config", newBetaConfig.toString())
                .apply()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        // Seter for adding toolbar
        val toolbar = findViewById<Toolbar>(dosh.core.arch.R.id.toolbar) as Toolbar
        toolbar.setTitle(getString(R.string.application_name) + " Settings")
        setSupportActionBar(toolbar)

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing key yields false, so the switch starts unchecked; valueOf throws on a stored
        // string that is not a NativeDashboardConfig name.
        val betaDisabled = prefs.getString("flutter_beta_config", null)?.let {
            val currentBetaConfig = NativeDashboardConfig.valueOf(it)
            when (currentBetaConfig) {
                NativeDashboardConfig.DISABLE -> true
                else -> false
            }
        } ?: false

        val betaSwitch = findViewById<SwitchCompat>(R.id.switchBetaExperienc)
        // The initial state is set before the listener is attached, so loading it does not write
        // back to preferences.
        betaSwitch.isChecked = betaDisabled
        betaSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            persistBetaConfig(prefs, buttonView, isChecked)

        }


    }
}
