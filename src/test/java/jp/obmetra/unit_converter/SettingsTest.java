/*
 * Drives the settings, about and web-view screens through Robolectric and checks what reaches
 * shared preferences, the items table, toasts and started intents. openSettings opens the settings
 * screen the way a user does, by selecting the drawer item on a started main screen and building
 * MenuActivity from the intent that main recorded. preference reaches individual entries of that
 * screen's preference fragment. Helpers from MainScreenTest and ConverterScreenTest supply the app
 * start, the preference and database reads, and the typing on the converter.
 */
package jp.obmetra.unit_converter;

import static jp.obmetra.unit_converter.ConverterScreenTest.click;
import static jp.obmetra.unit_converter.ConverterScreenTest.input;
import static jp.obmetra.unit_converter.ConverterScreenTest.results;
import static jp.obmetra.unit_converter.ConverterScreenTest.type;
import static jp.obmetra.unit_converter.MainScreenTest.prefs;
import static jp.obmetra.unit_converter.MainScreenTest.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * This is the exact address that both the settings screen and the about screen must send in an
     * ACTION_VIEW intent.
     */
    static final String POLICY = "https://vendor.example/cms/en/privacy-policy";

    /** The settings screen, opened from the drawer of a started main screen. */
    static MenuActivity openSettings(MainActivity main) {
        main.onNavigationItemSelected(
                ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.navigationView))
                        .getMenu().findItem(R.id.menu_settings));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The intent is built as the next started activity, so any extras that main put on it
        // reach MenuActivity.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
        // Idling the main looper lets posted work run, such as attaching the fragment, before the
        // caller looks up preferences.
        ShadowLooper.idleMainLooper();
        return menu;
    }

    static Preference preference(AppCompatActivity activity, String key) {
        // The first fragment of the activity is assumed to be the preference fragment; any other
        // fragment there makes the cast fail.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .getFragments().get(0);
        return fragment.findPreference(key);
    }

    @Test
    public void changedSettingsShowOnTheConverter() {
        MenuActivity menu = openSettings(MainScreenTest.start().get());
        ((ListPreference) preference(menu, "decimal_places")).setValue("2");
        ((ListPreference) preference(menu, "decimal_separator")).setValue("comma");
        assertEquals("comma", prefs().getString("decimal_separator", null));

        CalcActivity calc = ConverterScreenTest.open("Length");
        // With a comma separator, grouping uses dots, so "1234,5" is displayed as "1.234,5".
        type(calc, "1234,5");
        assertEquals("1.234,5", input(calc).getText().toString());
        click(calc, R.id.btn_enter);
        // With two decimal places, 1234.5 mm gives 123.45 cm, then 1.2345 m rounds to 1,23 and
        // 0.0012345 km rounds to 0. Only the first four results are compared.
        assertEquals(List.of("1.234,5 mm", "123,45 cm", "1,23 m", "0 km"), results(calc).subList(0, 4));
    }

    @Test
    public void resetRestoresDefaultsAfterConfirmation() {
        MainActivity main = MainScreenTest.start().get();
        MainScreenTest.row(main, 0).checkBox.performClick();
        // commit() writes synchronously, so the value is stored before the settings screen opens.
        prefs().edit().putString("decimal_places", "2").commit();
        MenuActivity menu = openSettings(main);

        preference(menu, "appReset").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling must leave the stored "2" and keep the settings screen open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2", prefs().getString("decimal_places", null));
        assertFalse(menu.isFinishing());

        preference(menu, "appReset").performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // After confirming, the key is removed rather than set to a default. Length's favourite
        // flag is back to 1, and the screen finishes.
        assertFalse(prefs().contains("decimal_places"));
        assertEquals("1", query("SELECT myfavorite FROM items WHERE name = 'Length'"));
        assertEquals("Reset done", ShadowToast.getTextOfLatestToast());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void settingsLinksOpenPolicyAndLicenses() {
        MainActivity main = MainScreenTest.start().get();
        MenuActivity menu = openSettings(main);
        preference(menu, "privacyPolicyScreen").performClick();
        Intent policy = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(POLICY, policy.getDataString());

        preference(menu, "ossLicenseScreen").performClick();
        // The licenses intent is looked for on main, not on menu, so it must be started through
        // the main activity.
        Intent licenses = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), licenses.getComponent().getClassName());
        assertEquals("Open source licenses", licenses.getStringExtra("TITLE"));
        assertEquals("file:///android_asset/licenses.html", licenses.getStringExtra("URL"));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void aboutScreenShowsPolicyAndLicenses() {
        MainActivity main = MainScreenTest.start().get();
        PreferenceActivity about = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        assertEquals("About this app", about.getSupportActionBar().getTitle().toString());
        // The home-as-up flag is tested by masking the display options, so other set flags do not
        // matter.
        assertTrue((about.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);

        preference(about, "privacyPolicyScreen").performClick();
        // The about screen sends the same policy address as the settings screen.
        assertEquals(POLICY, shadowOf(about).getNextStartedActivity().getDataString());
        preference(about, "ossLicenseScreen").performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(about.isFinishing());
    }

    @Test
    public void webViewShowsTitleAndPage() {
        // These are the same URL and TITLE extras that the settings screen puts on its licenses
        // intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("URL", "file:///android_asset/licenses.html").putExtra("TITLE", "Open source licenses");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("Open source licenses", web.getSupportActionBar().getTitle().toString());
        WebView page = web.findViewById(R.id.web_view);
        // The shadow records the last URL handed to the WebView, which shows that the URL extra
        // was loaded.
        assertEquals("file:///android_asset/licenses.html", shadowOf(page).getLastLoadedUrl());
    }
}
