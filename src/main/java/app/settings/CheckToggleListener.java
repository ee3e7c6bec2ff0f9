/*
 * Flips a row's selected flag on tap, saves the new value through the adapter's setFavorite keyed
 * by the row id, then asks the running CalcActivity to rebuild its unit buttons.
 */
package app.settings;

import android.view.View;

import jp.obmetra.unit_converter.CalcActivity;
import jp.obmetra.unit_converter.CalcRecyclerAdapter;

/**
 * 一覧のアイテムをクリックした場合に選択状態を切り替えるイベント処理
 */
public final class CheckToggleListener implements View.OnClickListener {
    public final CalcRecyclerAdapter adapter;
    public final UnitRow item;
    public CheckToggleListener(CalcRecyclerAdapter recyclerAdapter, UnitRow itemSettingSelect) {
        adapter = recyclerAdapter;
        item = itemSettingSelect;
    }

    @Override
    public void onClick(View v) {
        // 選択状態を切り替え
        item.selected = !item.selected;
        //　item.selectedの状態を渡し、更新
        adapter.setFavorite(item.id, item.selected);
        // Runs after setFavorite so the rebuilt buttons see the new state; it reaches the activity
        // through the static instance field.
        CalcActivity.instance.loadUnitButtons();
    }
}
