/*
 * Robolectric tests of the main screen's category list and its side effects, each one starting
 * MainActivity through setup and letting posted work run. Assertions read the app's preference
 * file and its SQLite tables through a fresh database helper. List rows are found through the
 * fragment the activity tags, laid out tall so that each row has a view. The tests cover the
 * first-start greeting and stored separators, tab filtering and edit mode, reordering and swipe
 * persistence, tapping a category to open it, the drawer items, upgrades from older stored
 * versions, a deep link and the analytics collection flag.
 */
package jp.obmetra.unit_converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.settings.FavoritesFragment;
import app.settings.ItemViewHolder;
import app.settings.UnitConfig;
import app.settings.UnitDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * This is the preference file the tests read and seed; it must match the file name the app
     * writes to.
     */
    static final String PREFS = "Unit Converter_preferences";

    static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling runs posted work, such as showing a dialog, before the test checks anything.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The list laid out tall enough that every row has its view. */
    static RecyclerView laidOut(RecyclerView list) {
        // An exact height of 8000 pixels keeps all rows laid out, because
        // findViewHolderForAdapterPosition gives null for a row that has no view.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 8000);
        return list;
    }

    static RecyclerView list(MainActivity activity) {
        return laidOut(((FavoritesFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getFragmentTag())).recyclerView);
    }

    static ItemViewHolder row(MainActivity activity, int position) {
        return (ItemViewHolder) list(activity).findViewHolderForAdapterPosition(position);
    }

    static List<String> names(MainActivity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Names are read from every adapter position, so they follow the filter of the current
            // tab.
            names.add(row(activity, i).text.getText().toString());
        }
        return names;
    }

    static String query(String sql) {
        // Each call opens the database through a new helper; the result is the first column of
        // each row joined by commas, and no rows give an empty string.
        SQLiteDatabase db = new UnitDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor c = db.rawQuery(sql, null)) {
            StringBuilder sb = new StringBuilder();
            while (c.moveToNext()) {
                sb.append(sb.length() > 0 ? "," : "").append(c.getString(0));
            }
            return sb.toString();
        }
    }

    static String dialogText(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void touchDown(View view) {
        long now = SystemClock.uptimeMillis();
        // Only a down event at (1, 1) is dispatched, with no matching up event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void firstStartShowsCategoriesGreetingAndStoresSeparators() {
        MainActivity activity = start().get();

        assertEquals(List.of("Length", "Area", "Volume", "Mass", "Pressure", "Temperature", "Velocity",
                "Force", "Work", "Power", "Torque", "Angular velocity"), names(activity));
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        // On a first start the greeting dialog opens with the version line.
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).startsWith("Version 3.1.3 (Code:27)"));
        // The default separators and the running version are stored on the first start.
        assertEquals("point", prefs().getString("decimal_separator", null));
        assertEquals("enable", prefs().getString("grouping_separator", null));
        assertEquals("3.1.3", prefs().getString("Previous_version", null));

        // A later start greets no more.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabsFilterEditAndAreRestored() {
        MainActivity activity = start().get();
        int orange = ContextCompat.getColor(activity, R.color.orange500);
        TextView all = activity.findViewById(R.id.tvAll);
        TextView favorite = activity.findViewById(R.id.tvMyFavorite);
        TextView edit = activity.findViewById(R.id.tvEdit);

        // Edit mode shows each row's checkbox and drag handle; unchecking Length clears its
        // favourite flag.
        edit.performClick();
        assertEquals(orange, edit.getCurrentTextColor());
        ItemViewHolder length = row(activity, 0);
        assertEquals(View.VISIBLE, length.checkBox.getVisibility());
        assertEquals(View.VISIBLE, length.dragHandle.getVisibility());
        length.checkBox.performClick();
        assertEquals("0", query("SELECT myfavorite FROM items WHERE name = 'Length'"));

        favorite.performClick();
        assertEquals(orange, favorite.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.grey500), all.getCurrentTextColor());
        // Without Length the favourite tab lists 11 of the 12 categories, the checkboxes turn
        // invisible, and the tab is saved as 1.
        assertEquals(11, names(activity).size());
        assertFalse(names(activity).contains("Length"));
        assertEquals(View.INVISIBLE, row(activity, 0).checkBox.getVisibility());
        assertEquals(1, prefs().getInt("MENU_STATUS_MAIN", -1));

        // A new activity opens on the saved tab; switching to all stores 0.
        MainActivity again = start().get();
        assertEquals(11, names(again).size());
        ((TextView) again.findViewById(R.id.tvAll)).performClick();
        assertEquals(12, names(again).size());
        assertEquals(0, prefs().getInt("MENU_STATUS_MAIN", -1));
    }

    @Test
    public void dragReordersAndSwipeDropsFavorite() {
        MainActivity activity = start().get();
        ((TextView) activity.findViewById(R.id.tvEdit)).performClick();
        FavoritesFragment fragment = (FavoritesFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getFragmentTag());
        RecyclerView list = list(activity);

        // Touching the handle picks the row up.
        ItemViewHolder area = row(activity, 1);
        touchDown(area.dragHandle);
        // A raised elevation is how the test sees that the row was picked up.
        assertTrue(area.itemView.getElevation() > 0);

        // Area moved above Length, then let go: the order is saved.
        app.touch.ItemTouchCallback callback = new app.touch.ItemTouchCallback(UnitConfig.selectionAdapter);
        // The callback wraps the static adapter the list uses and is called directly, standing in
        // for touch events.
        callback.onMove(list, area, row(activity, 0));
        callback.clearView(list, area);
        assertEquals("Area,Length,Volume", query("SELECT name FROM items ORDER BY sort LIMIT 3"));

        // After the move Volume is at position 2; the swipe drops it from the shown list and
        // clears its flag.
        callback.onSwiped(row(activity, 2), 0);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("0", query("SELECT myfavorite FROM items WHERE name = 'Volume'"));

        // Both survive a restart.
        MainActivity again = start().get();
        // After a restart the all tab keeps the saved order, and Volume stays out of the favourite
        // tab.
        assertEquals(List.of("Area", "Length", "Volume"), names(again).subList(0, 3));
        ((TextView) again.findViewById(R.id.tvMyFavorite)).performClick();
        assertFalse(names(again).contains("Volume"));
    }

    @Test
    public void tappingCategoryOpensConverterExceptInEditMode() {
        MainActivity activity = start().get();
        // Row 2 is the third category, and its index ends up in UnitConfig.categoryIndex.
        row(activity, 2).text.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalcActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, UnitConfig.categoryIndex);

        ((TextView) activity.findViewById(R.id.tvEdit)).performClick();
        // In edit mode a tap on the icon starts nothing.
        row(activity, 3).icon.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void drawerItemsOpenSettingsInfoAndPages() {
        MainActivity activity = start().get();
        NavigationView navigation = activity.findViewById(R.id.navigationView);
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // null marks the info item, which opens a dialog instead of an activity.
        String[] expected = {MenuActivity.class.getName(), null, "https://vendor.example",
                "https://play.google.com/store/apps/details?id=example.vendor.app"};
        int[] items = {R.id.menu_settings, R.id.menu_info, R.id.menu_website, R.id.menu_review};
        Canvas canvas = new Canvas(Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < items.length; i++) {
            // The drawer opens without animation and the dialog record is cleared, so each item is
            // checked on its own.
            drawer.openDrawer(navigation, false);
            ShadowLooper.idleMainLooper();
            ShadowDialog.reset();
            assertTrue(drawer.isDrawerOpen(navigation));
            navigation.getMenu().performIdentifierAction(items[i], 0);
            // The closing slide runs as the screen is drawn.
            for (int frame = 0; frame < 20; frame++) {
                // Twenty steps of 50 ms advance one second of looper time, each followed by a
                // draw.
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                activity.getWindow().getDecorView().draw(canvas);
            }
            assertFalse(drawer.isDrawerOpen(navigation));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Settings starts an activity by class, info only shows the dialog, and the last two
            // items open web pages with ACTION_VIEW.
            if (i == 0) {
                assertEquals(expected[i], intent.getComponent().getClassName());
            } else if (i == 1) {
                assertNull(intent);
                assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("What's new"));
            } else {
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertEquals(expected[i], intent.getDataString());
            }
        }
    }

    @Test
    public void upgradeShowsWhatsNewAndAddsNewerCategoriesAndUnits() {
        // A first start creates the tables that are edited below.
        start();
        // The tables as 1.0.0 left them: no units of later versions, ids in a row.
        SQLiteDatabase db = new UnitDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.delete("items", "name = ?", new String[]{"Angular_Velocity"});
        // Units whose unitTable entry has "I" in column 6 are deleted by an _id equal to their
        // index in the table.
        for (int i = 0; i < UnitConfig.unitTable.length; i++) {
            if (UnitConfig.unitTable[i][6].equals("I")) {
                db.delete("units", "_id = ?", new String[]{String.valueOf(i)});
            }
        }
        // Each row takes the count of rows with smaller ids, so the ids close up: 0, 1, 3 become
        // 0, 1, 2.
        db.execSQL("UPDATE units SET _id = (SELECT COUNT(*) FROM units AS o WHERE o._id < units._id)");
        ContentValues renamed = new ContentValues();
        renamed.put("unit_html", "old");
        // Changing UKgal's markup makes the upgrade's rewrite of existing units visible to the
        // test.
        db.update("units", renamed, "unit = ?", new String[]{"UKgal"});
        db.close();
        String ukgalId = query("SELECT _id FROM units WHERE unit = 'UKgal'");
        // An older stored version makes the next start take the upgrade path.
        prefs().edit().putString("Previous_version", "1.0.0").commit();
        ShadowDialog.reset();

        MainActivity activity = start().get();

        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("What's new"));
        assertTrue(names(activity).contains("Angular velocity"));
        assertEquals("rps,rpm,rad/s,deg/s", query("SELECT unit FROM units WHERE unit_group = 'Angular_Velocity' ORDER BY sort"));
        assertEquals("gal<small><sub>(UK)</sub></small>", query("SELECT unit_html FROM units WHERE unit = 'UKgal'"));
        // Updated units keep their ids; the added ones take the last ids, up to 164.
        assertEquals(ukgalId, query("SELECT _id FROM units WHERE unit = 'UKgal'"));
        // The table holds 164 rows, and its highest _id is 164.
        assertEquals("164,164", query("SELECT COUNT(*) || ',' || MAX(_id) FROM units"));
        assertEquals("3.1.3", prefs().getString("Previous_version", null));
    }

    @Test
    public void upgradeFromBetaResetsSettings() {
        // A beta version string is stored together with a saved tab value.
        prefs().edit().putString("Previous_version", "0.1 BETA").putInt("MENU_STATUS_MAIN", 1).commit();

        start();

        // The reset recreates the screen with one list.
        assertEquals(1, MainActivity.instance.getSupportFragmentManager().getFragments().size());
        // The reset removes the saved tab, so the default of -1 comes back.
        assertEquals(-1, prefs().getInt("MENU_STATUS_MAIN", -1));
        assertEquals("3.1.3", prefs().getString("Previous_version", null));
    }

    @Test
    public void deepLinkIsParsedAndNothingElseHappens() {
        ActivityController<MainActivity> controller = start();
        ShadowDialog.reset();
        // newIntent delivers the deep link to the running activity.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("example_unit_converter://id?(1+2)×3")));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void firebaseCollectionFollowsSetting() {
        prefs().edit().putBoolean("isFirebaseOption", false).commit();
        start();
        // The first log line of each tag ends with false, the value of the setting.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.endsWith("false"));
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg.endsWith("false"));
    }
}
