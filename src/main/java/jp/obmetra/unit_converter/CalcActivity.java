/*
 * Drives the conversion screen for one unit category: a ten-key panel edits the input value, a row
 * of source-unit buttons built from the units database picks the source unit, and a
 * SortListFragment under fragmentTag lists the converted values. Screen state lives in static
 * UnitConfig fields: sourcePanel picks the layout that showSourcePanel applies (0 ten-key, 1
 * result list, 2 edit list), and unitsMenuStatus picks the all, favorite or edit tab. onCreate
 * sets sourcePanel to 0 and calls setupLayout, which adds the fragment and then calls
 * updateUnitTabs; that method reloads buttons, list or both according to sourcePanel. Tapping a
 * converted value copies it or sends its digits out through an Intent.
 */
package jp.obmetra.unit_converter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import calc.AppState;
import app.settings.NoOpDialogListener;
import app.settings.SortListFragment;
import app.settings.UiUtils;
import app.settings.UnitConfig;
import app.settings.UnitDatabaseHelper;
import app.settings.UnitSelectListener;

public class CalcActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tag the list fragment is added under in setupLayout; btn_unitText and refreshUnitList look
     * the fragment up by it.
     */
    public final String fragmentTag = "Unit Converter_CalcActiviy";

    public final String logTag = "ActivityCalc";

    /**
     * Count of real unit buttons from the last loadUnitButtons; "-" rows are not counted, so it
     * can be smaller than unitButtons.length.
     */
    public int buttonCount;
    /**
     * Sized to the cursor's full row count, so with "-" rows in the query the slots from
     * buttonCount on stay null.
     */
    public AppCompatButton[] unitButtons;
    /**
     * Raw unit_html markup, index-parallel to unitButtons.
     */
    public String[] unitHtmlTexts;
    /**
     * The eleven table rows that hold unit buttons; each "-" row from the database moves the
     * following buttons down one row.
     */
    public TableRow[] unitRows;
    /**
     * Unit name and markup of the first button from the last load, used when the shown source unit
     * matches no button.
     */
    public String firstUnit;
    public String firstUnitHtml;
    /**
     * Index into unitButtons of the highlighted source unit; showSourcePanel(2) greys the button
     * at this index.
     */
    public int selectedButtonIndex = 0;

    /**
     * Set in onCreate to the most recently created screen.
     */
    public static CalcActivity instance;


    /**
     * On the ten-key panel (sourcePanel 0) back leaves the screen; from the list or edit panel it
     * returns to the ten-key panel instead.
     */
    public void btn_arrow_back(@NonNull View v) {
        if (UnitConfig.sourcePanel == 0) {
            finish();
        } else {
            showSourcePanel(0);
        }
    }


    // Called when a converted unit value is tapped
    public void btn_unitText(@NonNull View v) {
        // Does nothing unless copying or sending is enabled, and never in edit mode (mode 2); &&
        // binds tighter, so the test is (!isCopyToClipboard && !isSendToPanecal)
        // || unitsMenuStatus == 2.
        if (!UnitConfig.isCopyToClipboard && !UnitConfig.isSendToPanecal || UnitConfig.unitsMenuStatus == 2) {
            return;
        }

        // The tapped view's tag must hold the item index as decimal text, which the fragment maps
        // to its value string.
        int id = Integer.valueOf(v.getTag().toString());
        SortListFragment fragment = (SortListFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        String sItemValue = fragment.getItemValue(id);
        String sOut;

        // Copy the value without markup to the clipboard
        if (UnitConfig.isCopyToClipboard) {
            // Only these six tag pairs are removed; any other markup stays in the copied text.
            sOut = sItemValue.replace("<small>", "").replace("</small>", "").replace("<sup>", "").replace("</sup>", "").replace("<sub>", "").replace("</sub>", "");
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = android.content.ClipData.newPlainText("LABEL", sOut);
            clipboard.setPrimaryClip(clip);
            String s1 = getString(R.string.Msg_Copy_to_clipboard);
            final Toast toast = Toast.makeText(CalcActivity.this, s1, Toast.LENGTH_SHORT);
            toast.show();
        }

        // Send the numeric part of the value to Panecal
        if (UnitConfig.isSendToPanecal) {
            // Empties a lone 2 or 3 between tags, as in "<sup>2</sup>", so the digit filter below
            // does not keep exponent digits: "1.5 m<sup>2</sup>" becomes "1.5 m<sup></sup>" and
            // then "1.5".
            sOut = sItemValue.replace(">2<", "><");
            sOut = sOut.replace(">3<", "><");
            StringBuilder sb = new StringBuilder();
            // Keeps digits, '.', ',', '-' and 'E' in their order and drops everything else, so
            // "-1,234.5E3 <small>km</small>" yields "-1,234.5E3".
            for (int i = 0; i < sOut.length(); i++) {
                char ch = sOut.charAt(i);
                if (ch == '0' ||
                        ch == '1' ||
                        ch == '2' ||
                        ch == '3' ||
                        ch == '4' ||
                        ch == '5' ||
                        ch == '6' ||
                        ch == '7' ||
                        ch == '8' ||
                        ch == '9' ||
                        ch == '.' ||
                        ch == ',' ||
                        ch == '-' ||
                        ch == 'E') {
                    sb.append(ch);
                }
            }
            sOut = sb.toString();

            // Only the characters kept above can reach the query, and they are appended as they
            // are.
            Uri paneuri = Uri.parse("panecal://add?text=" + sOut);
            Intent intent = new Intent(Intent.ACTION_VIEW, paneuri);
            try {
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                // After a successful start both this screen and the one held in
                // MainActivity.instance are closed.
                finish();
                MainActivity.instance.finish();
            } catch (Exception e) {
                // Panecal is not available: suggest it after repeated attempts
                UnitConfig.countShowPanecalDialog++;
                // The counter survives between taps, so failures 1 to 10 stay silent, the 11th
                // shows the dialog and the count restarts at 0.
                if (UnitConfig.countShowPanecalDialog > 10) {
                    var builder = new AlertDialog.Builder(CalcActivity.this);
                    builder.setTitle(getString(R.string.Title_Use_Panecal));
                    builder.setMessage(getString(R.string.Msg_Use_Panecal));
                    builder.setPositiveButton(R.string.Next, (dialog, which) ->
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example"))));
                    builder.setNegativeButton(getString(R.string.Later), new NoOpDialogListener());
                    builder.create().show();
                    UnitConfig.countShowPanecalDialog = 0;
                }
                // Written back on every failure, the reset to 0 included, under the key
                // CountShowPanecalDialog.
                SharedPreferences.Editor editor = UnitConfig.prefs.edit();
                try {
                    editor.putInt("CountShowPanecalDialog", UnitConfig.countShowPanecalDialog);
                } catch (Exception ex) {
                    Log.d(logTag, "Failed: Putting CountShowPanecalDialog");
                }
                editor.apply();
            }
        }
    }




    @Override
    public void onClick(@NonNull View v) {
        var edit_Value = (EditText) findViewById(R.id.etInputValue);
        // Read before any change so the sign key can move the cursor relative to where it was.
        int cursorPos = edit_Value.getSelectionStart();

        switch (v.getId()) {
            // Leaving the edit panel for the all tab returns to the ten-key panel first, since
            // updateUnitTabs branches on sourcePanel.
            case R.id.tvAllUnit -> {
                if (UnitConfig.sourcePanel == 2) {
                    UnitConfig.sourcePanel = 0;
                }
                // Tab 0 is all units; updateUnitTabs reloads according to the sourcePanel just
                // adjusted.
                updateUnitTabs( 0);

                SharedPreferences.Editor editor = UnitConfig.prefs.edit();
                // UnitConfig.unitsMenuStatus was just set by updateUnitTabs, so the chosen tab is
                // what gets saved.
                editor.putInt("MENU_STATUS_UNITS", UnitConfig.unitsMenuStatus);
                editor.apply();
            }
            case R.id.tvMyFavoriteUnit -> {
                if (UnitConfig.sourcePanel == 2) {
                    UnitConfig.sourcePanel = 0;
                }
                CalcActivity.this.updateUnitTabs(1);

                SharedPreferences.Editor editor = UnitConfig.prefs.edit();
                editor.putInt("MENU_STATUS_UNITS", UnitConfig.unitsMenuStatus);
                editor.apply();
            }
            case R.id.tvEditUnit -> {
                // sourcePanel goes to 2 first, so updateUnitTabs rebuilds the buttons, reloads the
                // list and shows the edit panel.
                UnitConfig.sourcePanel = 2;
                updateUnitTabs(2);
            }
            // Tapping either the input or the source unit brings back the ten-key.
            case R.id.etInputValue ->      showSourcePanel(0);
            case R.id.tvSourceUnit ->      showSourcePanel(0);

            case R.id.btn_backspace -> {
                backspace(edit_Value);
            }
            case R.id.btn_clear -> {
                edit_Value.setText("");
            }
            case R.id.btn_enter -> {
                var txt = edit_Value.getText().toString();
                // An empty input leaves the current panel as it is.
                if (!txt.equals("")) {
                    refreshUnitList();
                }
            }
            case R.id.btn_pm -> {
                var txt = edit_Value.getText().toString();
                // On an empty field the sign key starts the entry with a lone "-".
                if (txt.equals("")) {
                    edit_Value.setText("-");
                    edit_Value.setSelection(1);
                } else {
                    // A value that parses above zero gets a leading "-", e.g. "12" with the cursor
                    // at 2 becomes "-12" with the cursor at 3; zero or negative values lose every
                    // "-", e.g. "-5" becomes "5".
                    var parsed = AppState.parseValue(txt, UnitConfig.decimalSeparator, UnitConfig.groupingSeparator);
                    if (parsed > 0.0) {
                        edit_Value.setText("-" + txt);
                        edit_Value.setSelection(cursorPos + 1);
                    } else {
                        edit_Value.setText(txt.replace("-", ""));
                        // Keeps the selection from going below 0 when the cursor was at the start.
                        if (cursorPos - 1 >= 0) edit_Value.setSelection(cursorPos - 1);
                    }
                }
            }
            case R.id.tvUnitTitle -> finish();



            // Every other key, digits and the decimal key, must carry its text in its tag, which
            // appendChar inserts.
            default -> {
                var vTag = v.getTag().toString();
                appendChar(vTag, edit_Value, UnitConfig.decimalSeparator, UnitConfig.groupingSeparator);
            }
        }
    }


    /**
     * Any exception from AppState.backspace is caught and dropped, so a failed edit leaves the
     * screen running.
     */
    private void backspace(@NonNull EditText edSource) {
        try {
            AppState.backspace(edSource, UnitConfig.decimalSeparator, UnitConfig.groupingSeparator);
        } catch (Exception e) {
            // pass
        }
    }

    // Inserts the key text at the cursor and keeps the cursor behind it after reformatting
    private void appendChar(String vTag, @NonNull EditText edSource, String sDecimalSeparator, String sGroupingSeparator) {
        // A view with no tag inserts nothing.
        if (vTag == null) {
                // pass
        } else {
            var cursorPos = edSource.getSelectionStart();
            var sCurrentBuffer = edSource.getText().toString();
            // With the cursor at the end the whole buffer is reformatted and the cursor is put
            // after the last character.
            if (cursorPos == sCurrentBuffer.length()) {
                var sNewBuffer = AppState.formatValue(sCurrentBuffer + vTag, sDecimalSeparator, sGroupingSeparator);
                edSource.setText(sNewBuffer);
                edSource.setSelection(sNewBuffer.length());
            } else {
                var sBufferLHS = sCurrentBuffer.substring(0, cursorPos);
                var sBufferRHS = sCurrentBuffer.substring(cursorPos, sCurrentBuffer.length());
                // The cursor shift is the difference between AppState.countDigits of the text left
                // of the cursor before and after formatting; when both counts match, the cursor
                // lands just after the inserted key text.
                var nOldDigits  = AppState.countDigits(sBufferLHS + vTag, sDecimalSeparator);
                var sNewBuffer = AppState.formatValue(sBufferLHS + vTag + sBufferRHS, sDecimalSeparator, sGroupingSeparator);
                // If formatting shortens the buffer below cursorPos plus the key length, substring
                // or setSelection throws and the catch keeps the cursor at its old position.
                try {
                    var sNewBufferLHS = sNewBuffer.substring(0, cursorPos + vTag.length());
                    var nNewDigits = AppState.countDigits(sNewBufferLHS, sDecimalSeparator);
                    var nNewCharacters = nNewDigits - nOldDigits;
                    edSource.setText(sNewBuffer);
                    var nNewCursorPos = cursorPos + vTag.length() + nNewCharacters;
                    edSource.setSelection(nNewCursorPos);
                } catch (Exception e) {
                    edSource.setText(sNewBuffer);
                    edSource.setSelection(cursorPos);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc);

        // Published before setupLayout so other code can reach this screen.
        instance = this;

        Resources res = getResources();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Keeps the soft keyboard from opening for the focused EditText, leaving the ten-key as
        // the input.
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        /* Views */
        TextView textViewAllUnit = (TextView) findViewById(R.id.tvAllUnit);
        TextView textViewMyFavoriteUnit = (TextView) findViewById(R.id.tvMyFavoriteUnit);
        TextView textViewUnitTitle = (TextView) findViewById(R.id.tvUnitTitle);
        TextView textViewSourceUnit = (TextView) findViewById(R.id.tvSourceUnit);
        EditText edit_Value = (EditText) findViewById(R.id.etInputValue);

        // An empty source unit matches no unit name, so loadUnitButtons falls back to the first
        // button.
        textViewSourceUnit.setText("");

        Button btn_0 = (Button) findViewById(R.id.btn_0);
        Button btn_1 = (Button) findViewById(R.id.btn_1);
        Button btn_2 = (Button) findViewById(R.id.btn_2);
        Button btn_3 = (Button) findViewById(R.id.btn_3);
        Button btn_4 = (Button) findViewById(R.id.btn_4);
        Button btn_5 = (Button) findViewById(R.id.btn_5);
        Button btn_6 = (Button) findViewById(R.id.btn_6);
        Button btn_7 = (Button) findViewById(R.id.btn_7);
        Button btn_8 = (Button) findViewById(R.id.btn_8);
        Button btn_9 = (Button) findViewById(R.id.btn_9);
        Button btn_dot = (Button) findViewById(R.id.btn_dot);

       try {
            // When the setting is "comma" the decimal key shows and inserts ",", since appendChar
            // takes its text from the tag; a failure leaves the "." key.
            if (UnitConfig.decimalSeparator.equals("comma")) {
                btn_dot.setText(",");
                btn_dot.setTag(",");
            }
        } catch (Exception e) {
            // pass
        }

        try {
            // Only tablets, per the is_tablet resource, get the larger text sizes; phones keep the
            // layout's sizes.
            if (res.getBoolean(R.bool.is_tablet)) {
                textViewAllUnit.setTextSize(res.getDimension(R.dimen.textsize_small_tablet));
                textViewMyFavoriteUnit.setTextSize(res.getDimension(R.dimen.textsize_small_tablet));
                textViewUnitTitle.setTextSize(res.getDimension(R.dimen.textsize_large_tablet));
                textViewSourceUnit.setTextSize(res.getDimension(R.dimen.textsize_large_tablet));
                edit_Value.setTextSize(res.getDimension(R.dimen.textsize_xlarge_tablet));
                btn_0.setTextSize(res.getDimension(R.dimen.textsize_xlarge_tablet));
                btn_1.setTextSize(res.getDimension(R.dimen.textsize_xlarge_tablet));
                btn_2.setTextSize(res.getDimension(R.dimen.textsize_xlarge_tablet));
                btn_3.setTextSize(res.getDimension(R.dimen.textsize_xlarge_tablet));
                btn_4.setTextSize(res.getDimension(R.dimen.textsize_xlarge_tablet));
                btn_5.setTextSize(res.getDimension(R.dimen.textsize_xlarge_tablet));
                btn_6.setTextSize(res.getDimension(R.dimen.textsize_xlarge_tablet));
                btn_7.setTextSize(res.getDimension(R.dimen.textsize_xlarge_tablet));
                btn_8.setTextSize(res.getDimension(R.dimen.textsize_xlarge_tablet));
                btn_9.setTextSize(res.getDimension(R.dimen.textsize_xlarge_tablet));
                btn_dot.setTextSize(res.getDimension(R.dimen.textsize_xlarge_tablet));
            }
        } catch (Exception e) {
            // pass
        }


        // Each new screen opens on the ten-key, and updateUnitTabs inside setupLayout reads this
        // value.
        UnitConfig.sourcePanel = 0;
        try {
            setupLayout();
            edit_Value.requestFocus();
        } catch (Exception e) {
            // pass
        }



    }


    public final void setupLayout() {
        LinearLayout llTenKey = (LinearLayout) findViewById(R.id.llTenKey);
        LinearLayout llListview = (LinearLayout) findViewById(R.id.llListview);
        llTenKey.setVisibility(View.VISIBLE);
        llListview.setVisibility(View.GONE);

        float scale = getResources().getDisplayMetrics().density;
        // Eleven rows, matching the row loop bound in loadUnitButtons.
        int BUTTONS_MAX_FRAMES = 11;

        unitRows = new TableRow[BUTTONS_MAX_FRAMES];
        unitRows[0] = (TableRow) findViewById(R.id.tableRow_units1);
        unitRows[1] = (TableRow) findViewById(R.id.tableRow_units2);
        unitRows[2] = (TableRow) findViewById(R.id.tableRow_units3);
        unitRows[3] = (TableRow) findViewById(R.id.tableRow_units4);
        unitRows[4] = (TableRow) findViewById(R.id.tableRow_units5);
        unitRows[5] = (TableRow) findViewById(R.id.tableRow_units6);
        unitRows[6] = (TableRow) findViewById(R.id.tableRow_units7);
        unitRows[7] = (TableRow) findViewById(R.id.tableRow_units8);
        unitRows[8] = (TableRow) findViewById(R.id.tableRow_units9);
        unitRows[9] = (TableRow) findViewById(R.id.tableRow_units10);
        unitRows[10] = (TableRow) findViewById(R.id.tableRow_units11);

        TextView textView = (TextView) findViewById(R.id.tvUnitTitle);
        // categoryIndex is used as the row index into categoryTable; column 1 holds a string
        // resource id as text, column 2 a drawable name.
        int id = Integer.valueOf(UnitConfig.categoryTable[UnitConfig.categoryIndex][1]).intValue();
        String id_string = getString(id);
        textView.setText(id_string);

        ImageView photo = (ImageView) findViewById(R.id.image_view_icon);

        // getIdentifier returns 0 when no drawable has the name in column 2.
        int resId = getResources().getIdentifier(UnitConfig.categoryTable[UnitConfig.categoryIndex][2], "drawable", getPackageName());
        photo.setImageResource(resId);

        SortListFragment recycler = new SortListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace, not add: a list fragment restored with a recreated activity is removed, so one
        // fragment stands under the tag.
        transaction.replace(R.id.fragment_container_calc, recycler, fragmentTag);
        transaction.commit();

        // Restores the saved tab; since sourcePanel is 0 here, this loads the buttons and shows
        // the ten-key without touching the fragment's list.
        updateUnitTabs(UnitConfig.unitsMenuStatus);

    }


    /**
     * 0 shows the ten-key, 1 the converted list, 2 the unit list for editing; the mode is also
     * stored in sourcePanel.
     */
    public final void showSourcePanel(int mode) {
        UnitConfig.sourcePanel = mode;
        LinearLayout llSourceUnitList = (LinearLayout) findViewById(R.id.llSourceUnitList);
        LinearLayout llSourceUnitValue = (LinearLayout) findViewById(R.id.llSourceUnitValue);
        LinearLayout llSourceUnit = (LinearLayout) findViewById(R.id.llSourceUnit);
        LinearLayout llListview = (LinearLayout) findViewById(R.id.llListview);
        LinearLayout llTenKey = (LinearLayout) findViewById(R.id.llTenKey);

        // Each mode sets weights for two pairs of areas: mode 1, for example, gives the value area
        // all of its pair and splits the unit header and result list 0.1225 to 0.8775; a mode
        // outside 0 to 2 only stores sourcePanel.
        switch (mode) {
            case 0 -> {
                llSourceUnitValue.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.35F));
                llSourceUnitList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.65F));
                llSourceUnit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.35F));
                llListview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.65F));
                llSourceUnitValue.setVisibility(View.VISIBLE);
                llSourceUnitList.setVisibility(View.VISIBLE);
                llTenKey.setVisibility(View.VISIBLE);
                llListview.setVisibility(View.GONE);
            }
            case 1 -> {
                llSourceUnitValue.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
                llSourceUnitList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0));
                llSourceUnit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.1225F));
                llListview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.8775F));
                llSourceUnitValue.setVisibility(View.VISIBLE);
                llSourceUnitList.setVisibility(View.INVISIBLE);
                llTenKey.setVisibility(View.GONE);
                llListview.setVisibility(View.VISIBLE);
            }
            case 2 -> {

                /* Show the unit list for editing */
                llSourceUnitValue.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0));
                llSourceUnitList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
                llSourceUnit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.26F));
                llListview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.74F));
                llSourceUnitValue.setVisibility(View.INVISIBLE);
                llSourceUnitList.setVisibility(View.VISIBLE);
                llTenKey.setVisibility(View.GONE);
                llListview.setVisibility(View.VISIBLE);
                int grey100 = ContextCompat.getColor(getApplicationContext(), R.color.grey100);
                // Mode 2 needs loadUnitButtons to have run first, so unitButtons holds a button at
                // selectedButtonIndex.
                unitButtons[selectedButtonIndex].setTextColor(grey100);

            }
        }
    }

    /* Switches between the all, favorite and edit tabs */
    public final void updateUnitTabs(int position) {
        // The tab is stored before the switch below, which reads UnitConfig.unitsMenuStatus for
        // colors.
        UnitConfig.unitsMenuStatus = position;

        int orange500 = ContextCompat.getColor(CalcActivity.this, R.color.orange500);
        int grey100 = ContextCompat.getColor(CalcActivity.this, R.color.grey100);

        TextView textViewMyFavoriteUnit = (TextView) findViewById(R.id.tvMyFavoriteUnit);
        TextView textViewAllUnit = (TextView) findViewById(R.id.tvAllUnit);
        EditText edit_Value = (EditText) findViewById(R.id.etInputValue);
        TextView textViewEditUnit = (TextView) findViewById(R.id.tvEditUnit);
        TextView textViewSourceUnit = (TextView) findViewById(R.id.tvSourceUnit);

        // Panel 1 keeps the current buttons and reloads only the list; panels 0 and 2 rebuild the
        // buttons, which read the new unitsMenuStatus as their filter.
        switch (UnitConfig.sourcePanel) {
            case 0 -> {
                loadUnitButtons();
                showSourcePanel(0);
            }
            case 1 -> refreshUnitList();
            case 2 -> {
                loadUnitButtons();
                refreshUnitList();
                showSourcePanel(2);
            }

        }

        switch (UnitConfig.unitsMenuStatus) {
            case 0 -> {
                textViewAllUnit.setTextColor(orange500);
                textViewMyFavoriteUnit.setTextColor(grey100);
                textViewEditUnit.setTextColor(grey100);
                edit_Value.setEnabled(true);
                textViewSourceUnit.setEnabled(true);
            }
            case 1 -> {
                textViewAllUnit.setTextColor(grey100);
                textViewMyFavoriteUnit.setTextColor(orange500);
                textViewEditUnit.setTextColor(grey100);
                edit_Value.setEnabled(true);
                textViewSourceUnit.setEnabled(true);
            }
            case 2 -> {
                textViewAllUnit.setTextColor(grey100);
                textViewMyFavoriteUnit.setTextColor(grey100);
                textViewEditUnit.setTextColor(orange500);
                // In the edit tab the input and source unit are disabled, so their taps no longer
                // reach onClick.
                edit_Value.setEnabled(false);
                textViewSourceUnit.setEnabled(false);
            }
        }
    }


    /**
     * Copies the input into sourceValue and the tag of the source unit into sourceUnit before the
     * fragment reloads from them.
     */
    public final void refreshUnitList() {
        // Switches to the result list first, which also sets sourcePanel to 1.
        showSourcePanel(1);
        UnitConfig.sourceValue = ((EditText) findViewById(R.id.etInputValue)).getText().toString();
        TextView sourceUnit = (TextView) findViewById(R.id.tvSourceUnit);
        // With no tag on the source unit, as before any unit is chosen, only the panel changes.
        if (sourceUnit.getTag() == null) {
            // pass
        } else {
            UnitConfig.sourceUnit = sourceUnit.getTag().toString().replace("\uff65", "");

            SortListFragment fragment = (SortListFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
            fragment.reLoadList();

            // The favorites tab filters the freshly reloaded list down to checked items.
            if (UnitConfig.unitsMenuStatus == 1) {
                fragment.onlyCheckedList();
            }
        }
    }


    // Rebuilds the source unit buttons from the database
    public final void loadUnitButtons() {
        int grey100 = ContextCompat.getColor(getApplicationContext(), R.color.grey100);
        int grey500 = ContextCompat.getColor(getApplicationContext(), R.color.grey500);
        int transparent = ContextCompat.getColor(getApplicationContext(), R.color.transparent);
        int orange500 = ContextCompat.getColor(getApplicationContext(), R.color.orange500);
        TextView textViewSourceUnit = findViewById(R.id.tvSourceUnit);

        // A new helper and connection per call; both cursor and database are closed after the
        // loop.
        UnitDatabaseHelper mHelper = new UnitDatabaseHelper(CalcActivity.this);
        SQLiteDatabase myDatabase = mHelper.getWritableDatabase();
        // Column 0 of the category row is the unit_group value matched here.
        String selectSql = "unit_group = '" + UnitConfig.categoryTable[UnitConfig.categoryIndex][0] + "'";
        // favorites only
        if (UnitConfig.unitsMenuStatus == 1) selectSql += " AND myfavorite ";
        selectSql = "SELECT * FROM units WHERE " + selectSql + " ORDER BY sort";

        Cursor c = myDatabase.rawQuery(selectSql, null);
        // a "-" unit moves the following buttons to the next row
        int emptyId = 0;

        // Clears all eleven rows so buttons from the previous load or tab disappear.
        for (int i = 0; i < 11; i++) {
            unitRows[i].removeAllViews();
        }
        unitButtons = null;
        unitHtmlTexts = null;

        unitButtons = new AppCompatButton[c.getCount()];
        unitHtmlTexts = new String[c.getCount()];

        buttonCount = 0;
        selectedButtonIndex = 0;
        while (c.moveToNext()) {
            // Each "-" row moves later buttons to the next TableRow, so a query may hold at most
            // ten of them; rows A, B, -, C put A and B in row 0 and C in row 1, with buttonCount 3
            // and one null slot.
            if (c.getString(c.getColumnIndex("unit")).equals("-")) {
                emptyId++;
                continue;
            }
            unitButtons[buttonCount] = new AppCompatButton(this, null);
            unitButtons[buttonCount].setAllCaps(false);
            unitButtons[buttonCount].setText(UiUtils.toSpanned(c.getString(c.getColumnIndex("unit_html"))));
            unitHtmlTexts[buttonCount] = c.getString(c.getColumnIndex("unit_html"));
            // Tag format is index then unit name, e.g. "2,km".
            unitButtons[buttonCount].setTag(String.valueOf(buttonCount) + "," + c.getString(c.getColumnIndex("unit")));

            unitButtons[buttonCount].setTextColor(grey100);
            unitButtons[buttonCount].setBackgroundColor(transparent);

            // Text shrinks from 23 sp down to 3 sp in 1 sp steps so long unit names fit on one
            // line.
            unitButtons[buttonCount].setAutoSizeTextTypeUniformWithConfiguration(
                    3, 23, 1, TypedValue.COMPLEX_UNIT_SP);
            unitButtons[buttonCount].setSingleLine(true);

            unitButtons[buttonCount].setPadding(0, 0, 0, 0);
            unitButtons[buttonCount].setGravity(Gravity.LEFT);
            // Height is 30 dp rounded to pixels: density 2.0 gives 60.5, truncated to 60.
            LinearLayout.LayoutParams layoutParams = new TableRow.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (30 * getResources().getDisplayMetrics().density + 0.5));
            layoutParams.weight = 0.2F;
            unitButtons[buttonCount].setLayoutParams(layoutParams);

            unitButtons[buttonCount].setId(View.generateViewId());
            unitRows[emptyId].addView(unitButtons[buttonCount]);

            if (buttonCount == 0) {
                firstUnit = c.getString(c.getColumnIndex("unit"));
                firstUnitHtml = c.getString(c.getColumnIndex("unit_html"));
            }

            // Each button gets its own listener, all sharing the source unit view and the two
            // highlight colors.
            unitButtons[buttonCount].setOnClickListener(new UnitSelectListener(CalcActivity.this, grey100, orange500, textViewSourceUnit));
            // Compares against the displayed text; the block after the loop selects the first
            // button only when none matched.
            if (textViewSourceUnit.getText().toString().equals(c.getString(c.getColumnIndex("unit")))) {
                unitButtons[buttonCount].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.orange500));
                selectedButtonIndex = buttonCount;
            }

            buttonCount++;

        }
        c.close();
        myDatabase.close();

        // Falls back to the first button when the shown unit is not among these; with no units the
        // previous text and tag stay.
        if (buttonCount > 0 && selectedButtonIndex == 0) {
            textViewSourceUnit.setText(UiUtils.toSpanned(firstUnitHtml));
            textViewSourceUnit.setTag(firstUnit);

            unitButtons[0].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.orange500));
            selectedButtonIndex = 0;
        }
    }
}
