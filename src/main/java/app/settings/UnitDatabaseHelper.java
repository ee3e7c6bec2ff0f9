/*
 * Opens or creates the SQLite file "Unit_Converter.db" at schema version 1. On creation, it builds
 * two tables: `items` holds 12 categories from `UnitConfig.categoryTable`, and `units` holds 164
 * units from `UnitConfig.unitTable`. Each row stores resource names, a sort value and a favourite
 * flag. On an upgrade, both tables are dropped and rebuilt, so saved order and favourites return
 * to the defaults.
 */
package app.settings;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

public final class UnitDatabaseHelper extends SQLiteOpenHelper {

    public UnitDatabaseHelper(Context context) {
        super(context, "Unit_Converter.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {

        String sql;
        // カテゴリ用テーブルの作成
        sql = "create table items ( _id integer primary key , sort integer not null, name string not null, icon_id string not null, myfavorite bool true );";
        db.execSQL(sql);

        ContentValues values = new ContentValues();
        // Column 0 of each category row is a string resource name and column 2 a drawable name.
        // `ItemListAdapter.loadItems` resolves both.
        for (int i = 0; i < 12; i++) {
            values.put("_id", i);
            values.put("sort", i);
            values.put("name", UnitConfig.categoryTable[i][0]);
            values.put("icon_id", UnitConfig.categoryTable[i][2]);
            values.put("myfavorite", true);
            db.insert("items", null, values);
        }

        // 単位用テーブルの作成
        sql = "create table units ( _id integer primary key , unit_group string not null, sort integer not null, unit string not null, unit_html string not null, icon_id string not null, myfavorite bool true );";
        db.execSQL(sql);


        int num = 0;
        String lastGroup = "";
        boolean myFavorite;

        // One `ContentValues` serves every row, because each pass overwrites the same keys.
        values = new ContentValues();
        String lang = Locale.getDefault().getCountry();

        // The sort value restarts at 0 whenever the group changes, so each group is numbered on
        // its own. For example, groups L, L, W get 0, 1, 0. This works only for groups listed next
        // to each other.
        for (int i = 0; i < 164; i++) {
            // グループが変わったら並び順を0から振り直す
            if (!lastGroup.equals(UnitConfig.unitTable[i][0]))
                num = 0;

            values.put("_id", i);
            values.put("unit_group", UnitConfig.unitTable[i][0]);
            values.put("sort", num);
            values.put("unit", UnitConfig.unitTable[i][1]);
            values.put("unit_html", UnitConfig.unitTable[i][2]);
            values.put("icon_id", UnitConfig.unitTable[i][4]);

            myFavorite = true;
            // A unit marked "JP" starts as a favourite only when the device's locale country is
            // JP.
            if (UnitConfig.unitTable[i][3].equals("JP") && !lang.equals("JP")) {
                myFavorite = false;
            }
            values.put("myfavorite", myFavorite);

            db.insert("units", null, values);
            lastGroup = UnitConfig.unitTable[i][0];
            num++;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping both tables and calling `onCreate` again discards every saved sort value and
        // favourite.
        db.execSQL("drop table items;");
        db.execSQL("drop table units;");
        onCreate(db);
    }
}
