/*
 * Handles a tap on a unit button. It resets the old button's text color, colors the new one, and
 * puts the new unit's HTML text and key on the source-unit label. It then records the index on the
 * activity and refreshes the unit list only if the input field holds text. Last, it stores the
 * tvSourceUnit tag in UnitConfig.sourceUnit and runs a units-table query on that value.
 */
package app.settings;

import android.database.sqlite.SQLiteDatabase;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import jp.obmetra.unit_converter.CalcActivity;
import jp.obmetra.unit_converter.R;

/**
 * 単位一覧のクリックイベント
 */
public final class UnitSelectListener implements View.OnClickListener {

    public final int normalColor;
    public final int selectedColor;
    public final CalcActivity activity;
    public final TextView unitText;

    public UnitSelectListener (CalcActivity activity, int normalColor, int selectedColor, TextView unitText) {
        this.activity = activity;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.unitText = unitText;
    }

    @Override
    public void onClick(View view) {
        //　モードが2の場合、クリックさせない
        if (UnitConfig.unitsMenuStatus == 2) return;

        // The tag must read "index,unit" and is split at the first comma: "3,km" gives idx 3 and
        // unit "km". A tag with no comma makes indexOf return -1, and substring then throws.
        String unitTmp = view.getTag().toString();
        int tmpIndex = unitTmp.indexOf(",");
        String index = unitTmp.substring(0, tmpIndex);
        String unit = unitTmp.substring(tmpIndex + 1, unitTmp.length());
        int idx = Integer.parseInt(index);

// 現在の選択単位のボタン文字色を戻す
        try {
            // Any exception here, such as an index outside unitButtons, is swallowed so the new
            // selection below still applies.
            activity.unitButtons[activity.selectedButtonIndex]
                    .setTextColor(normalColor);
        } catch (Exception ignored) {
        }

//　選択した単位のボタン文字色を変える
        activity.unitButtons[idx].setTextColor(selectedColor);

//　選択した単位を入力単位に設定
        Spanned unitString = UiUtils.toSpanned(activity.unitHtmlTexts[idx]);
        unitText.setText(unitString);
        unitText.setTag(unit);
        activity.selectedButtonIndex = idx;

// 数値入力欄が空欄でなければ、更新する
        EditText numberText = activity.findViewById(R.id.etInputValue);
        if (!numberText.getText().toString().equals("")) {
            activity.refreshUnitList();
        }

// 単位情報を取得(現在の入力単位)
        UnitConfig.sourceUnit = ((TextView)activity.findViewById(R.id.tvSourceUnit)).getTag().toString().replace("\uff65","");
        UnitDatabaseHelper unitHelper = new UnitDatabaseHelper(activity);
        SQLiteDatabase unitDatabase = unitHelper.getWritableDatabase();
        String sql = "SELECT * FROM units WHERE unit = ?;";
        unitDatabase.rawQuery(sql, new String[]{UnitConfig.sourceUnit}).close();
        unitDatabase.close();
    }
}
