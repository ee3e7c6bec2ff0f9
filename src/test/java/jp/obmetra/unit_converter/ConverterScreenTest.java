/*
 * Robolectric tests of the converter screen, reached the way a user gets there: a category row on
 * the main screen is clicked, the intent it started is caught, and the converter activity is built
 * from it. Helpers press ten-key and unit buttons by their labels and read back the unit button
 * rows and the visible rows of the converted list. The database and preferences are checked
 * through MainScreenTest's query and prefs helpers. Several tests reach shared static state, such
 * as the list adapter in UnitConfig and the current instances of both activities.
 */
package jp.obmetra.unit_converter;

import static jp.obmetra.unit_converter.MainScreenTest.prefs;
import static jp.obmetra.unit_converter.MainScreenTest.query;
import static jp.obmetra.unit_converter.MainScreenTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.settings.SortListFragment;
import app.settings.UnitConfig;
import app.settings.UnitViewHolder;
import app.touch.ItemTouchCallback;

@RunWith(RobolectricTestRunner.class)
public class ConverterScreenTest {

    /** Starts the app, taps the category on the main screen and opens the converter it started. */
    static CalcActivity open(String category) {
        MainActivity main = MainScreenTest.start().get();
        // The loop has no end condition; it stops at the first row whose text equals the category,
        // so the category must be on the list.
        for (int i = 0; ; i++) {
            if (row(main, i).text.getText().toString().equals(category)) {
                row(main, i).text.performClick();
                break;
            }
        }
        // Robolectric records the started intent instead of launching it, so the converter is
        // built here and taken through create, start and resume by setup.
        Intent intent = shadowOf(main).getNextStartedActivity();
        CalcActivity calc = Robolectric.buildActivity(CalcActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // Clearing the recorded dialogs means later checks see only dialogs the test itself opens.
        ShadowDialog.reset();
        return calc;
    }

    static void click(CalcActivity calc, int... ids) {
        for (int id : ids) {
            calc.findViewById(id).performClick();
        }
    }

    static void type(CalcActivity calc, String keys) {
        // Each character is matched against the first character of every key label, so a character
        // that starts no key label presses nothing.
        for (char key : keys.toCharArray()) {
            for (int id : new int[]{R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5,
                    R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_dot}) {
                Button button = calc.findViewById(id);
                if (button.getText().charAt(0) == key) {
                    button.performClick();
                }
            }
        }
    }

    static EditText input(CalcActivity calc) {
        return calc.findViewById(R.id.etInputValue);
    }

    /** The unit buttons, a row of the button table each. */
    static List<String> buttons(CalcActivity calc) {
        List<String> rows = new ArrayList<>();
        // One string per table row, with the labels joined by spaces; a row with no buttons gives
        // an empty string.
        for (TableRow row : calc.unitRows) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < row.getChildCount(); i++) {
                sb.append(i > 0 ? " " : "").append(((Button) row.getChildAt(i)).getText());
            }
            rows.add(sb.toString());
        }
        return rows;
    }

    static Button button(CalcActivity calc, String unit) {
        // Only the first buttonCount entries are searched; a label that is not found fails the
        // test with the unit as the message.
        for (int i = 0; i < calc.buttonCount; i++) {
            if (calc.unitButtons[i].getText().toString().equals(unit)) {
                return calc.unitButtons[i];
            }
        }
        throw new AssertionError(unit);
    }

    static RecyclerView list(CalcActivity calc) {
        // The fragment is found by the activity's tag, and its list is laid out tall so every row
        // has a holder.
        return MainScreenTest.laidOut(((SortListFragment) calc.getSupportFragmentManager()
                .findFragmentByTag(calc.fragmentTag)).recyclerView);
    }

    static UnitViewHolder unitRow(CalcActivity calc, int position) {
        return (UnitViewHolder) list(calc).findViewHolderForAdapterPosition(position);
    }

    /** The texts of the shown rows of the converted list. */
    static List<String> results(CalcActivity calc) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list(calc).getAdapter().getItemCount(); i++) {
            UnitViewHolder holder = unitRow(calc, i);
            // A row counts only when both its layout and its text are visible.
            if (holder.layout.getVisibility() == View.VISIBLE && holder.text.getVisibility() == View.VISIBLE) {
                texts.add(holder.text.getText().toString());
            }
        }
        return texts;
    }

    static String convert(String category, String unit, String value) {
        CalcActivity calc = open(category);
        button(calc, unit).performClick();
        type(calc, value);
        click(calc, R.id.btn_enter);
        // The texts are joined with "|", the separator the assertions below expect.
        return String.join("|", results(calc));
    }

    @Test
    public void openShowsTitleIconAndUnitButtons() {
        CalcActivity calc = open("Length");
        assertEquals("Length", ((TextView) calc.findViewById(R.id.tvUnitTitle)).getText().toString());
        assertTrue(((android.widget.ImageView) calc.findViewById(R.id.image_view_icon)).getDrawable() != null);
        // Eleven button rows are expected: four filled with the length units and seven left empty.
        assertEquals(List.of("mm cm m km", "寸 尺 間 町", "里 海里", "in ft yd mi", "", "", "", "", "", "", ""), buttons(calc));
        int orange = ContextCompat.getColor(calc, R.color.orange500);
        // At open the first unit is the source and its label is orange; picking another unit turns
        // the first grey.
        assertEquals(orange, calc.unitButtons[0].getCurrentTextColor());
        TextView source = calc.findViewById(R.id.tvSourceUnit);
        assertEquals("mm", source.getText().toString());

        button(calc, "ft").performClick();
        // The chosen unit is held as the tag of the source unit view.
        assertEquals("ft", source.getTag());
        assertEquals(orange, button(calc, "ft").getCurrentTextColor());
        assertEquals(ContextCompat.getColor(calc, R.color.grey100), calc.unitButtons[0].getCurrentTextColor());

        // Recreated, the screen keeps one list.
        calc.recreate();
        ShadowLooper.idleMainLooper();
        // After recreate the static instance points at the new activity, whose fragment manager
        // must hold one fragment, not a restored one plus a new one.
        assertEquals(1, CalcActivity.instance.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void tenKeyInsertsRegroupsTogglesSignAndDeletes() {
        CalcActivity calc = open("Length");
        EditText input = input(calc);
        type(calc, "1234567");
        assertEquals("1,234,567", input.getText().toString());

        // Index 4 is after "1,23"; inserting 0 gives the digits 12304567, regrouped as
        // "12,304,567", and the cursor stays after the same four digits "1230", at 5.
        input.setSelection(4);
        type(calc, "0");
        assertEquals("12,304,567", input.getText().toString());
        assertEquals(5, input.getSelectionStart());

        // The 0 before the cursor is removed, the text regroups back, and the cursor stays after
        // "1,23", at 4.
        click(calc, R.id.btn_backspace);
        assertEquals("1,234,567", input.getText().toString());
        assertEquals(4, input.getSelectionStart());

        click(calc, R.id.btn_pm);
        assertEquals("-1,234,567", input.getText().toString());
        click(calc, R.id.btn_pm);
        assertEquals("1,234,567", input.getText().toString());

        click(calc, R.id.btn_clear);
        assertEquals("", input.getText().toString());
    }

    @Test
    public void enterListsEveryUnitConverted() {
        // One metre expressed in every length unit, in list order.
        assertEquals("1,000 mm|100 cm|1 m|0.001 km|33 寸|3.3 尺|0.55 間|0.0091667 町|0.0002546 里|0.00054 海里"
                        + "|39.3700787 in|3.2808399 ft|1.0936133 yd|0.0006214 mi",
                convert("Length", "m", "1"));
        assertTrue(convert("Temperature", "°C", "100").startsWith("373.15 K|100 °C|212 °F|"));
        assertTrue(convert("Work", "kgf･m", "1").startsWith("9.80665 J|"));

        // The typed value is no version: Info still shows the app's.
        MainActivity.instance.showWhatsNewDialog();
        assertTrue(MainScreenTest.dialogText(ShadowDialog.getLatestDialog()).startsWith("Version 3.1.3 "));
    }

    @Test
    public void emptyInputOpensNoListAndBackReturnsThenLeaves() {
        CalcActivity calc = open("Mass");
        // Enter with no input keeps the ten-key shown and does not open the list.
        click(calc, R.id.btn_enter);
        assertEquals(View.VISIBLE, calc.findViewById(R.id.llTenKey).getVisibility());
        assertEquals(View.GONE, calc.findViewById(R.id.llListview).getVisibility());

        type(calc, "2");
        click(calc, R.id.btn_enter);
        assertEquals(View.VISIBLE, calc.findViewById(R.id.llListview).getVisibility());
        assertEquals(View.GONE, calc.findViewById(R.id.llTenKey).getVisibility());

        // The first back press returns from the list to the ten-key; only the second one finishes
        // the screen.
        calc.btn_arrow_back(null);
        assertEquals(View.VISIBLE, calc.findViewById(R.id.llTenKey).getVisibility());
        assertFalse(calc.isFinishing());
        calc.btn_arrow_back(null);
        assertTrue(calc.isFinishing());
    }

    @Test
    public void unitTabsFilterAndEditUnits() {
        CalcActivity calc = open("Length");
        click(calc, R.id.tvMyFavoriteUnit);
        // In the favourite tab the second button row comes out empty, and the tab is saved as 1.
        assertEquals(List.of("mm cm m km", "", "in ft yd mi"), buttons(calc).subList(0, 3));
        assertEquals(1, prefs().getInt("MENU_STATUS_UNITS", -1));

        click(calc, R.id.tvEditUnit);
        assertEquals(View.VISIBLE, unitRow(calc, 0).checkBox.getVisibility());
        // Unchecking mm in edit mode clears its favourite flag in the units table at once.
        unitRow(calc, 0).checkBox.performClick();
        assertEquals("0", query("SELECT myfavorite FROM units WHERE unit = 'mm'"));

        // cm dragged above mm and let go: the order is saved and the buttons follow it.
        RecyclerView list = list(calc);
        // The callback wraps the same static adapter the list uses, and its methods are called
        // directly instead of sending touch events.
        ItemTouchCallback callback = new ItemTouchCallback(UnitConfig.recyclerAdapter);
        // onMove moves position 1 to 0; only clearView saves the new order.
        callback.onMove(list, unitRow(calc, 1), unitRow(calc, 0));
        callback.clearView(list, unitRow(calc, 0));
        assertEquals("cm,mm,m", query("SELECT unit FROM units WHERE unit_group = 'Length' ORDER BY sort LIMIT 3"));
        assertEquals("cm", calc.unitButtons[0].getText().toString());

        // After the move m is at position 2, so this swipe clears its favourite flag.
        callback.onSwiped(unitRow(calc, 2), 0);
        assertEquals("0", query("SELECT myfavorite FROM units WHERE unit = 'm'"));

        click(calc, R.id.tvMyFavoriteUnit);
        // With mm and m unchecked, only cm and km stay in the favourite tab's first row.
        assertEquals(List.of("cm km", "", "in ft yd mi"), buttons(calc).subList(0, 3));
        click(calc, R.id.tvAllUnit);
        // The all tab lists every unit in the saved order and stores 0 as the tab.
        assertEquals("cm mm m km", buttons(calc).get(0));
        assertEquals(0, prefs().getInt("MENU_STATUS_UNITS", -1));
    }

    @Test
    public void dividerHiddenInListShowsWhenRowIsBoundForEditing() {
        CalcActivity calc = open("Length");
        type(calc, "1");
        click(calc, R.id.btn_enter);
        // Position 4 comes after the four length units; in the result list its layout is hidden.
        UnitViewHolder divider = unitRow(calc, 4);
        assertEquals(View.GONE, divider.layout.getVisibility());
        click(calc, R.id.tvEditUnit);
        // The holder is bound again by hand, so the check is on the edit-mode binding.
        UnitConfig.recyclerAdapter.onBindViewHolder(divider, 4);
        assertEquals(View.VISIBLE, divider.layout.getVisibility());
    }

    @Test
    public void tappedValueIsCopiedOrSentToPanecal() {
        // With sending off, the tap below copies the value together with its unit.
        prefs().edit().putBoolean("isSendToPanecal", false).commit();
        CalcActivity calc = open("Area");
        button(calc, "m2").performClick();
        type(calc, "1");
        click(calc, R.id.btn_enter);
        unitRow(calc, 0).text.performClick();
        ClipboardManager clipboard = (ClipboardManager) calc.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1,000,000 mm2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast());

        // Panecal takes the number when it is installed, and both screens close.
        prefs().edit().putBoolean("isSendToPanecal", true).putBoolean("isCopyToClipboard", false).commit();
        calc = open("Area");
        button(calc, "m2").performClick();
        type(calc, "1");
        click(calc, R.id.btn_enter);
        // The expected link carries the grouped number without the unit.
        Intent panecal = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("panecal://add?text=1,000,000"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "panecal";
        info.activityInfo.name = "Panecal";
        // The resolver entry makes the link resolve to an installed app, and checkActivities(true)
        // makes Robolectric throw for any intent that nothing resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(panecal, info);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        unitRow(calc, 0).text.performClick();
        assertEquals(panecal.getData(), shadowOf(calc).getNextStartedActivity().getData());
        // Both activities finish after the hand-off.
        assertTrue(calc.isFinishing());
        assertTrue(MainActivity.instance.isFinishing());
    }

    @Test
    public void eleventhFailedSendProposesPanecal() {
        // No resolver is registered here, so each send fails while checking is on.
        prefs().edit().putBoolean("isCopyToClipboard", false).commit();
        CalcActivity calc = open("Force");
        type(calc, "1");
        click(calc, R.id.btn_enter);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Ten failed sends open no dialog; the eleventh shows one and leaves the screen open.
        for (int i = 0; i < 10; i++) {
            unitRow(calc, 1).text.performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        unitRow(calc, 1).text.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(calc.isFinishing());

        // Checking is turned off so that the positive button's web intent is recorded instead of
        // throwing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://vendor.example", shadowOf(calc).getNextStartedActivity().getDataString());
    }
}
