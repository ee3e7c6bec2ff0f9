/*
 * Builds the settings screen from R.xml.preferences and attaches a SettingsClickListener to the
 * reset, privacy policy and OSS license entries, passing codes 0, 1 and 2 so one listener type can
 * tell the three apart.
 */
package jp.obmetra.unit_converter;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.settings.SettingsClickListener;
import app.settings.UnitConfig;

public final class PreferenceFragment extends PreferenceFragmentCompat {

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PreferenceManager manager = getPreferenceManager();
        // Points the preferences at the file named by UnitConfig.prefsName instead of the
        // default file, so these settings and the app share one store.
        manager.setSharedPreferencesName(UnitConfig.prefsName);

        // Runs after the file name is set, so the loaded preferences read and write that file.
        setPreferencesFromResource(R.xml.preferences, rootKey);

        // Each lookup is null-checked, so a key missing from the XML leaves that entry without a
        // handler.
        Preference appReset = findPreference("appReset");
        if (appReset != null) {
            appReset.setOnPreferenceClickListener(new SettingsClickListener(this, 0));
        }

        Preference privacyPolicyScreen = findPreference("privacyPolicyScreen");
        if (privacyPolicyScreen != null) {
            privacyPolicyScreen.setOnPreferenceClickListener(new SettingsClickListener(this, 1));
        }

        Preference ossLicenseScreen = findPreference("ossLicenseScreen");
        if (ossLicenseScreen != null) {
            ossLicenseScreen.setOnPreferenceClickListener(new SettingsClickListener(this, 2));
        }
    }
}
