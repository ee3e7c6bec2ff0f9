/*
 * Shows each unit of the selected category as a row holding the current input converted into that
 * unit, and lets the user reorder rows and toggle their favorite flag. loadUnits reads the
 * category's rows from the units table in stored sort order. It converts the source value through
 * the native CONV call and formats it by the decimal, grouping and digit settings in UnitConfig,
 * and reloadUnits refills the shared units list from it. onBindViewHolder draws each row from
 * units, and unitsViewTypes must be filled in step with that list. moveItem swaps entries in
 * memory, and saveOrder later writes each row's index back as its sort value.
 */
package jp.obmetra.unit_converter

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Collections
import java.util.Locale

import calc.AppState

import app.settings.CheckToggleListener
import app.settings.DragTouchListener
import app.settings.UiUtils
import app.settings.UnitConfig
import app.settings.UnitDatabaseHelper
import app.settings.UnitRow
import app.settings.UnitViewHolder

import app.touch.DragStarter
import app.touch.SortableAdapter

/**
 * Row edits arrive through the SortableAdapter methods below, which change units in memory and
 * notify the RecyclerView; only saveOrder, removeItem and setFavorite write to the database.
 */
class CalcRecyclerAdapter(@JvmField val callback: DragStarter) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), SortableAdapter {
    /**
     * Backing list for the adapter, where a row's index is its adapter position; reloadUnits
     * replaces its contents in place, so the same list object is kept.
     */
    @JvmField
    val units = ArrayList<UnitRow>()
    /**
     * View type for each adapter position, read by getItemViewType; it must be assigned before
     * layout and hold an entry for every index of units.
     */
    @JvmField
    var unitsViewTypes: IntArray? = null

    /** ネイティブ側で値を単位間で換算する */
    external fun CONV(value: Double, fromUnit: String, toUnit: String): Double

    /**
     * Persists the on-screen order: each row's list index becomes its sort value, so rows read
     * back in that order when loadUnits sorts by the column. The activity's unit buttons are
     * rebuilt afterwards so they follow the new order.
     */
    override fun saveOrder() {
        val items: ArrayList<UnitRow> = units
        val db: SQLiteDatabase = UnitDatabaseHelper(CalcActivity.instance).writableDatabase
        // One ContentValues is reused for every row; its sort entry is overwritten on each pass
        // before the update by _id.
        val values = ContentValues()
        for (i in items.indices) {
            val dbName = "units"
            val whereClause = "_id=?"
            val whereArgs = arrayOfNulls<String>(1)
            val item: UnitRow = items[i]
            values.put("sort", i)
            whereArgs[0] = item.id.toString()
            db.update(dbName, values, whereClause, whereArgs)
        }
        db.close()
        CalcActivity.instance.loadUnitButtons()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var viewHolder: UnitViewHolder? = null
        // Only view type 0 inflates a row layout, so unitsViewTypes must hold 0 at every position.
        when (viewType) {
            0 -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.unit_item, parent, false)
                viewHolder = UnitViewHolder(view)
            }
        }
        return viewHolder!!
    }

    override fun getItemViewType(position: Int): Int {
        return unitsViewTypes!![position]
    }

    /**
     * Both branches set every visibility, size and colour, because a recycled holder may last have
     * shown the other kind of row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as UnitViewHolder
        when (viewHolder.itemViewType) {
            0 -> {
                val activity: AppCompatActivity = CalcActivity.instance
                val row: UnitRow = units[position]
                val tag = row.unit
                // A unit value of "-" marks a divider row rather than a real unit.
                val isDivider: Boolean = tag == "-"
                val icon: ImageView = viewHolder.icon
                val name: TextView = viewHolder.text
                val checkBox: CheckBox = viewHolder.checkBox
                val item: LinearLayout = viewHolder.layout
                val dragHandle: ImageView = viewHolder.dragHandle
                if (isDivider) {
                    // Dividers appear only when unitsMenuStatus is 2, the mode that also shows
                    // drag handles and checkboxes; in any other mode the whole divider is GONE and
                    // takes no space.
                    if (UnitConfig.unitsMenuStatus == 2) {
                        icon.visibility = View.GONE
                        name.visibility = View.GONE
                        checkBox.visibility = View.GONE
                        // The divider width uses the same UnitConfig.screenWidth value that the row
                        // text width uses below.
                        item.layoutParams = LinearLayout.LayoutParams(
                            UnitConfig.screenWidth,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        val padding =
                            activity.resources.getDimension(R.dimen.item_side_padding).toInt()
                        item.setPadding(padding, 0, padding, 0)
                        item.setBackgroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.grey300
                            )
                        )
                        item.gravity = Gravity.CENTER
                        item.visibility = View.VISIBLE
                        dragHandle.isEnabled = true
                        dragHandle.visibility =
                            if (UnitConfig.unitsMenuStatus == 2) View.VISIBLE else View.INVISIBLE
                        dragHandle.layoutParams = LinearLayout.LayoutParams(
                            activity.resources.getDimension(R.dimen.divider_width)
                                .toInt(),
                            activity.resources.getDimension(R.dimen.divider_height)
                                .toInt()
                        )
                        dragHandle.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                activity.resources,
                                R.drawable.drag_handle,
                                null
                            )
                        )
                        dragHandle.setBackgroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.grey300
                            )
                        )
                    } else {
                        icon.visibility = View.GONE
                        name.visibility = View.GONE
                        checkBox.visibility = View.GONE
                        item.visibility = View.GONE
                        dragHandle.visibility = View.GONE
                    }
                } else {
                    // Visibility is restored explicitly because this holder may last have been
                    // bound as a collapsed divider.
                    icon.visibility = View.VISIBLE
                    icon.tag = row.id.toString()
                    name.visibility = View.VISIBLE
                    checkBox.visibility = View.VISIBLE
                    item.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        activity.resources.getDimension(R.dimen.item_height).toInt()
                    )
                    val padding =
                        activity.resources.getDimension(R.dimen.item_side_padding).toInt()
                    item.setPadding(padding, 0, padding, 0)
                    item.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.grey100
                        )
                    )
                    item.gravity = Gravity.CENTER
                    dragHandle.isEnabled = true
                    dragHandle.layoutParams = LinearLayout.LayoutParams(
                        activity.resources.getDimension(R.dimen.drag_handle_width)
                            .toInt(),
                        activity.resources.getDimension(R.dimen.drag_handle_height)
                            .toInt()
                    )
                    dragHandle.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            activity.resources,
                            R.drawable.drag_handle,
                            null
                        )
                    )
                    dragHandle.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.grey100
                        )
                    )
                    // Outside status 2 the drag handle and checkbox are INVISIBLE rather than
                    // GONE, so they still reserve their width and the row layout does not shift
                    // between modes.
                    dragHandle.visibility =
                        if (UnitConfig.unitsMenuStatus == 2) View.VISIBLE else View.INVISIBLE
                    val spannedText: Spanned = UiUtils.toSpanned(row.label)
                    name.text = spannedText
                    name.tag = row.id.toString()
                    // loadUnits stores 0 when the icon name in the database has no matching
                    // drawable, so such rows fall back to the generic unknown icon.
                    val iconID: Int =
                        if (row.iconId == 0) R.drawable.icon_unit_unknown else row.iconId
                    icon.background = ResourcesCompat.getDrawable(activity.resources, iconID, null)
                    checkBox.visibility =
                        if (UnitConfig.unitsMenuStatus == 2) View.VISIBLE else View.INVISIBLE
                    checkBox.isChecked = row.selected
                    checkBox.tag = row.id.toString()
                    name.width = UnitConfig.screenWidth
                    item.visibility = View.VISIBLE
                }
                // Listeners are attached on every bind, replacing those left from the holder's
                // previous row, so clicks and drags refer to the row now shown.
                checkBox.setOnClickListener(CheckToggleListener(this, row))
                dragHandle.setOnTouchListener(DragTouchListener(this, viewHolder, 0))
            }
        }
    }

    /**
     * The favorite flag is cleared in the database before the row leaves the list, so removal
     * unmarks the unit instead of deleting its record.
     */
    override fun removeItem(position: Int) {
        val items: ArrayList<UnitRow> = units
        setFavorite(items[position].id, false)
        items.removeAt(position)
        notifyItemRangeRemoved(position, 1)
    }

    /**
     * Swaps only the two given positions, so a move across several rows gives the intended order
     * only as successive adjacent swaps; the order stays in memory until saveOrder runs.
     */
    override fun moveItem(fromPosition: Int, toPosition: Int) {
        Collections.swap(units, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun getItemCount(): Int {
        return units.size
    }

    /** 単位リストを読み込む */
    fun loadUnits(): ArrayList<UnitRow> {
        val list = ArrayList<UnitRow>()
        val activity: AppCompatActivity = CalcActivity.instance
        val db: SQLiteDatabase = UnitDatabaseHelper(activity).getWritableDatabase()
        val dbName = "units"
        // Selects rows whose unit_group equals the first column of the current category entry,
        // ordered by the sort value saveOrder writes.
        val c: Cursor = db.rawQuery(
            "SELECT * FROM ${dbName} WHERE unit_group = '${UnitConfig.categoryTable[UnitConfig.categoryIndex][0]}' ORDER BY sort",
            null
        )
        while (c.moveToNext()) {
            //入力値を取得
            var value: Double = AppState.parseValue(
                UnitConfig.sourceValue,
                UnitConfig.decimalSeparator,
                UnitConfig.groupingSeparator
            )
            // The input is parsed again for each row with the current separators and converted
            // from UnitConfig.sourceUnit into this row's unit.
            value = CONV(
                value,
                UnitConfig.sourceUnit,
                c.getString(c.getColumnIndex("unit"))
            )
            //結果表示桁数から表示用の書式文字列を作成
            val DISPLAY_DIGITS: Int = UnitConfig.decimalPlaces
            //小数点のスタイルの設定値から整形部クラスを作成
            val sDecimalSeparator: String = UnitConfig.decimalSeparator
            val sGroupingSeparator: String = UnitConfig.groupingSeparator
            // The JAPAN locale gives a point decimal with comma grouping, and the GERMANY locale,
            // chosen for the comma setting, swaps them; these symbols replace the ones written in
            // the pattern.
            var format = NumberFormat.getInstance(Locale.JAPAN) as DecimalFormat
            if (sDecimalSeparator == "comma") {
                format = NumberFormat.getInstance(Locale.GERMANY) as DecimalFormat
            }

            //整形部クラスに渡す文字列を作成
            var DecimalFormatString = ""
            // Example with 3 display digits: disable builds "0.###", so 1234.5 prints as 1234.5;
            // enable or enable_space builds "#,##0.###", giving 1,234.5, or 1.234,5 under the
            // comma setting.
            if (sGroupingSeparator == "disable")  //桁位置が表示されない整数部を一文字置いてあげる。
                DecimalFormatString += "0"
            if (sGroupingSeparator == "enable" || sGroupingSeparator == "enable_space")  //桁位置が表示される整数部を一文字置いてあげる。
                DecimalFormatString = "#,##0"
            if (DISPLAY_DIGITS > 0)  //小数点とその後に続く桁を指定する
                DecimalFormatString += "."
            //結果表示桁数分だけ#を重ねて渡してあげる。
            for (i in 0 until DISPLAY_DIGITS) DecimalFormatString += "#"

            //データの大きさによって出力方法を分岐する。
            var type: Int
            // Magnitudes up to 9.9e-14 are forced to exactly 0 and keep the plain pattern, so tiny
            // conversion noise prints as 0 instead of in exponent form.
            if (StrictMath.abs(value) <= 0.000000000000099) { //0.000000000000099 以下だったら0として扱う
                value = 0.0
                type = 1
            } else {
                type = 0
            }
            // Magnitudes above 999999999999999 or below 1e-9 switch to the pattern "0.00000E0":
            // 2e15 prints as 2.00000E15 and 1.5e-10 as 1.50000E-10, with a decimal comma under the
            // comma setting.
            if (type == 0 && StrictMath.abs(value) > 999999999999999.0) type = 2 //999999999999999.0より大きかったら2
            if (type == 0 && StrictMath.abs(value) < 0.000000001) type = 2 //0.000000001未満だったら2
            if (type != 0 && type != 1) { //2の場合は指数表記にする
                DecimalFormatString = "0."
                for (j in 0 until 5) DecimalFormatString += "0"
                DecimalFormatString += "E0"
            }
            format.applyPattern(DecimalFormatString)

            //整形部分で整形してあげる。
            var formatted: String = format.format(value)
            // enable_space turns the locale's grouping mark into a space: 1,234.5 becomes 1 234.5
            // with the point setting and 1.234,5 becomes 1 234,5 with the comma setting.
            if (sGroupingSeparator == "enable_space") {
                if (sDecimalSeparator == "point") formatted = formatted.replace(",", " ")
                if (sDecimalSeparator == "comma") formatted = formatted.replace(".", " ")
            }

            // getIdentifier looks up a drawable by the name stored in icon_id and returns 0 when
            // none exists.
            val icon: Int = activity.resources
                .getIdentifier(
                    c.getString(c.getColumnIndex("icon_id")),
                    "drawable",
                    activity.getPackageName()
                )
            val index = c.getInt(c.getColumnIndex("_id"))
            // The label joins the formatted number and the unit's HTML text, which
            // onBindViewHolder turns into styled text through UiUtils.toSpanned.
            val label = "${formatted} ${c.getString(c.getColumnIndex("unit_html"))}"
            // setFavorite stores a Boolean, which SQLite keeps as 1 or 0, so only "1" reads back
            // as a favorite.
            val isSelected: Boolean = c.getString(c.getColumnIndex("myfavorite")) == "1"
            val unit = UnitRow()
            unit.id = index
            unit.label = label
            unit.iconId = icon
            unit.selected = isSelected
            unit.unit = c.getString(c.getColumnIndex("unit"))
            list.add(unit)
        }
        c.close()
        db.close()
        return list
    }

    /** 単位リストのマイ単位を設定または解除 */
    fun setFavorite(id: Int, favorite: Boolean) {
        // Only the myfavorite column of the row with this _id changes; an id with no row updates
        // nothing.
        val db: SQLiteDatabase = UnitDatabaseHelper(CalcActivity.instance).getWritableDatabase()
        val cs = ContentValues()
        cs.put("myfavorite", favorite)
        db.update("units", cs, "_id = ?", arrayOf<String>(id.toString()))
        db.close()
    }

    /**
     * If loading fails for any reason, the database file is deleted and rebuilt through
     * MainActivity and loading is tried once more; a second failure is not caught here.
     */
    fun reloadUnits() {
        val items: ArrayList<UnitRow> = units
        try {
            // Clearing first leaves the list empty rather than half filled when loading throws,
            // since loadUnits only returns a finished list.
            items.clear()
            items.addAll(loadUnits())
        } catch (exception: Exception) {
            val context: MainActivity = MainActivity.instance
            context.deleteDatabase("Unit_Converter.db")
            context.resetDatabase()
            items.clear()
            items.addAll(loadUnits())
        }
    }
}
