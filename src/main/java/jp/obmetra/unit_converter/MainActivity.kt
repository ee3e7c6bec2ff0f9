/*
 * Shows the unit categories in a FavoritesFragment, with a navigation drawer and a three-state
 * menu: 0 is all, 1 is favorites and 2 is edit. That state lives in UnitConfig.mainMenuStatus, and
 * states 0 and 1 are saved in SharedPreferences under MENU_STATUS_MAIN. onCreate registers the
 * static instance, sets up the toolbar, drawer and fragment, and opens the preferences file, whose
 * name it stores in UnitConfig.prefsName for loadPreferences and resetDatabase. It then compares
 * the stored Previous_version with the current version name. On first launch it shows a greeting
 * and records the locale's number separators; after an upgrade it inserts or updates rows in the
 * items and units tables.
 */
package jp.obmetra.unit_converter

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import app.settings.DialogClickListener
import app.settings.FavoritesFragment
import app.settings.UnitConfig
import app.settings.UnitDatabaseHelper

import util.VersionUtils

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in onStart, so reading it before the first onStart throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * The same tag is used to add the fragment in onCreate and to find it in onClick, so both must
     * keep this value.
     */
    val fragmentTag = "Unit Converter_MainActivity"

    //　ネイティブコード(外部C)関数
    external fun CA()

    // ネイティブ・ライブラリー読込とインスタンスの保持
    companion object {

        //　単位変換 用ネイティブ・ライブラリー読込
        init {
            // Runs once, when the class is first loaded and before any call to CA; if the library
            // cannot be found, loading the class fails with UnsatisfiedLinkError.
            System.loadLibrary("native-lib")
        }

        // インスタンスの保持
        @JvmStatic
        lateinit var instance: MainActivity
    }

    // インスタンスを保持
    private fun setInstance() {
        // Called first in onCreate, so the static reference points at the newest activity; the
        // upgrade code below passes it to UnitDatabaseHelper as its context.
        instance = this
    }

    // ユニットタイトル
    fun btnTitle(v: View) {

        // Menu status 2 is the edit mode. While editing, tapping a category title must not open
        // the converter.
        if (UnitConfig.mainMenuStatus != 2) {

            // The tapped view's tag must be a decimal string such as "3", or toInt throws
            // NumberFormatException; the index is stored before CalcActivity is started.
            UnitConfig.categoryIndex = v.tag.toString().toInt()

            // 単位変換　アクテビティ呼出
            startActivity(Intent(application, CalcActivity::class.java))
        }
    }

    /**
     * Each branch sets mainMenuStatus and recolors the menu. Only the all and favorites branches
     * save the status, so edit mode is not kept across restarts; the last saved 0 or 1 is loaded
     * instead.
     */
    fun onClick(v: View) {

        // one instance FavoritesFragment
        val localFavoritesFragment =
            supportFragmentManager.findFragmentByTag(fragmentTag) as FavoritesFragment?

        when (v.id) {

            R.id.tvAll -> {

                // The bare !! throws NullPointerException if no fragment is attached under
                // fragmentTag, and it smart-casts the value to non-null for the lines that follow.
                localFavoritesFragment!!

                // The shared adapter is reloaded and then attached to the fragment's RecyclerView,
                // replacing whatever adapter the list showed before.
                UnitConfig.selectionAdapter.reload()
                localFavoritesFragment.recyclerView.apply {
                    adapter = UnitConfig.selectionAdapter
                }
                UnitConfig.mainMenuStatus = 0
                // メニューの色変更
                updateMenuColors()

                // 終了時のメニューの状態を保存
                UnitConfig.prefs.edit().apply {
                    putInt("MENU_STATUS_MAIN", UnitConfig.mainMenuStatus) // 0:すべて 1：お気に入り 2 : カスタマイズ
                    apply()
                }
            }

            R.id.tvMyFavorite -> {

                // In favorites mode, the fragment's showFavorites decides the list contents,
                // instead of the shared adapter.
                localFavoritesFragment!!.showFavorites()

                UnitConfig.mainMenuStatus = 1
                // メニューの色変更
                updateMenuColors()

                // 終了時のメニューの状態を保存
                UnitConfig.prefs.edit().apply {
                    putInt("MENU_STATUS_MAIN", UnitConfig.mainMenuStatus) // 0:すべて 1：お気に入り 2 : カスタマイズ
                    apply()
                }
            }

            // Edit mode reuses the full list; status 2 is the value btnTitle checks to stop a tap
            // from opening the converter.
            R.id.tvEdit -> {

                localFavoritesFragment!!

                UnitConfig.selectionAdapter.reload()
                localFavoritesFragment.recyclerView.apply {
                    adapter = UnitConfig.selectionAdapter
                }
                UnitConfig.mainMenuStatus = 2
                // メニューの色変更
                updateMenuColors()
            }
        }

    }

    // ActionBar menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // No menu is inflated; returning true still lets the (empty) options menu be shown.
        return true
    }

    // ActionBar item click
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Every item is reported as handled without doing anything.
        return true
    }

    // NavigationView item click
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Ids not listed here fall through; the drawer is closed and true is returned for every
        // item.
        when (item.itemId) {
            R.id.menu_settings -> {
                val intentSettings = Intent(applicationContext, MenuActivity::class.java)
                startActivity(intentSettings)
            }
            R.id.menu_info -> showWhatsNewDialog()
            R.id.menu_website -> {
                val uri = Uri.parse("https://vendor.example")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            R.id.menu_review -> {
                val reviewUrl = "https://play.google.com/store/apps/details?id=example.vendor.app"
                val uri2 = Uri.parse(reviewUrl)
                startActivity(Intent(Intent.ACTION_VIEW, uri2))
            }
        }
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)
        drawerLayout.closeDrawers()
        return true
    }

    // Activity Created 時に呼び出される
    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The instance is assigned before super.onCreate, so code run later in onCreate, such as
        // the upgrade below, can use it.
        setInstance()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        CA()

        // 画面の向きを縦方向に限定する。
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // ツールバーの設定
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)

        // The toggle links the drawer to the toolbar's navigation icon; syncState, called after
        // the listener is added, makes the icon match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            this, drawerLayout, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        val navigationView = findViewById<NavigationView>(R.id.navigationView)
        navigationView.setNavigationItemSelectedListener(this)

        // Fragmentのインスタンスを生成
        val favoritesFragment = FavoritesFragment()

        // Fragmentをセット
        // FragmentManagerを取得
        val fragmentManager = supportFragmentManager
        // FragmentTransactionを開始
        val fragmentTransaction = fragmentManager.beginTransaction()
        // R.id.fragment_container は、アプリ側のレイアウト内でフラグメントを配置する場所の ID
        // replace: a fragment restored by recreate() is removed, so one list stands under the tag
        fragmentTransaction.replace(R.id.fragment_container, favoritesFragment, fragmentTag)
        // トランザクションをコミット
        fragmentTransaction.commit()

        // アプリ名を取得して、接尾辞をつけて保存ファイルの名前を作成
        UnitConfig.prefsName = getString(R.string.app_name) + "_preferences"

        // 保存ファイルの名前を使って、SharedPreferencesファイルを取得
        UnitConfig.prefs = getSharedPreferences(UnitConfig.prefsName, MODE_PRIVATE)

        //load設定値
        loadPreferences()

        // 現在の画面解像度のサイズを取得
        val metrics = DisplayMetrics()
        // From API 30 the activity's display gives the full real size; older versions use the
        // deprecated defaultDisplay. The !! throws if the activity has no display yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val disp = display
            disp!!.getRealMetrics(metrics)
        } else {
            val disp = windowManager.defaultDisplay
            disp.getMetrics(metrics)
        }
        // Only the width in pixels is kept in UnitConfig.
        UnitConfig.screenWidth = metrics.widthPixels

        // Runs after loadPreferences, so the colors match the menu status that was read back.
        updateMenuColors()

        // 各Versionと移行コードを取得　3.0.2 → 302
        var Last_version_number = -1
        // Default values: a missing key reads as "unknown", which marks a first launch below.
        var Previous_version: String? = "unknown"

        // 現在のVersion情報取得
        try {
            UnitConfig.versionName = "3.1.3"
            packageName
            UnitConfig.versionCode = 27

        } catch (e: PackageManager.NameNotFoundException) {

            UnitConfig.versionName = "unknown"
            UnitConfig.versionCode = -1
        }

        // 前回インストール時のVersion情報取得
        try {
            // The stored name is turned into a number by dropping the dots, so "3.1.2" gives 312.
            // A name that still has other text, such as "unknown" or "0.1 BETA", makes toInt
            // throw, and the catch sets 0.
            Previous_version = UnitConfig.prefs.getString("Previous_version", "unknown")

            if (Previous_version != null) {
                Last_version_number = Previous_version.replace(".", "").toInt()
            }

        } catch (e: Exception) {
            Last_version_number = 0
        }

        // ------------------ Version Up情報の処理----------------------------

        // 初回起動時とVersion Up 以外何もしない。
        if (Previous_version != UnitConfig.versionName) {

            // A stored "unknown" means no earlier version was saved, so the else branch handles
            // the first launch; any other differing name is an upgrade.
            if (Previous_version != "unknown") {

                // 新機能の説明画面
                showWhatsNewDialog()

                // AppDatabase

                val myDatabaseHelper = UnitDatabaseHelper(instance)
                val db = myDatabaseHelper.writableDatabase
                val contentValues = ContentValues()
                // Column 3 of categoryTable holds the version at which that category is applied;
                // column 0 is its name, column 2 its icon id and column 4 its action.
                val col = 3
                var nameToAdd: String
                var action: String


                // 新規で追加した項目がお気に入りに反映されるよう対応
                for (i in 0..11) //カテゴリ項目数
                {
                    // A category is applied only if its version is newer than the last installed
                    // one and not newer than the current one.
                    if (VersionUtils.toNumber(UnitConfig.categoryTable[i][col]) <= VersionUtils.toNumber(UnitConfig.versionName))
                        if (VersionUtils.toNumber(UnitConfig.categoryTable[i][col]) > Last_version_number)
                        {
                            // The same ContentValues is reused on every pass; each key is put
                            // again, so the sort value removed for an update is restored for the
                            // next insert.
                            contentValues.put("_id", i)
                            contentValues.put("sort", i)
                            contentValues.put("name", UnitConfig.categoryTable[i][0])
                            contentValues.put("icon_id", UnitConfig.categoryTable[i][2])
                            contentValues.put("myfavorite", true)

                            action = UnitConfig.categoryTable[i][4]
                            //I: insert 追加
                            // U: update 名前をキーに更新

                            if (action == "I") {
                                // insert returns -1 on failure; break ends only the category loop,
                                // and the unit migration below still runs.
                                val result = db.insert("items", null, contentValues)
                                if (result == -1L) {
                                    break
                                }
                            } else {

                                // An update matches the existing row by name and leaves its sort
                                // order as it was; _id stays in the values, so the row's id is
                                // also set to i.
                                if (action == "U") {
                                    contentValues.remove("sort")
                                    val whereClause = "name=?"
                                    nameToAdd = UnitConfig.categoryTable[i][0]
                                    val whereArgs = arrayOf("" + nameToAdd)
                                    db.update("items", contentValues, whereClause, whereArgs)
                                }
                            }
                        }
                } // for i

                // --------------------------------------------

                val content2 = ContentValues()
                // The device's country code is used below to decide whether units marked "JP"
                // start as favorites.
                val myCountry = Locale.getDefault().country

                // 単位数
                val Last_version_unit_number = 164
                var newUnitId = 0
                for (n in 0 until Last_version_unit_number) {
                    // This counts the units inserted since the last installed version.
                    if (VersionUtils.toNumber(UnitConfig.unitTable[n][5]) <= VersionUtils.toNumber(UnitConfig.versionName)) if (VersionUtils.toNumber(UnitConfig.unitTable[n][5]) > Last_version_number) if (UnitConfig.unitTable[n][6] == "I") newUnitId++
                }
                // The count is subtracted from the table size so that new inserts get the last
                // ids. For example, 3 new units give newUnitId = 161, and the inserts take ids 162
                // to 164.
                newUnitId = Last_version_unit_number - newUnitId

                for (k in 0 until Last_version_unit_number) {
                    // Same version window as for categories: newer than the last installed
                    // version, up to the current one.
                    if (VersionUtils.toNumber(UnitConfig.unitTable[k][5]) <= VersionUtils.toNumber(UnitConfig.versionName)) if (VersionUtils.toNumber(UnitConfig.unitTable[k][5]) > Last_version_number) {

                        //I: insert 追加
                        // U: update 単位名をキーに更新
                        // Only inserts take a new id; updates keep the unit's own.
                        if (UnitConfig.unitTable[k][6] == "I") newUnitId++
                        content2.put("_id", newUnitId)
                        content2.put("unit_group", UnitConfig.unitTable[k][0])
                        content2.put("sort", newUnitId)
                        content2.put("unit", UnitConfig.unitTable[k][1])
                        content2.put("unit_html", UnitConfig.unitTable[k][2])
                        content2.put("icon_id", UnitConfig.unitTable[k][4])
                        // A unit is a favorite unless column 3 is "JP" and the device country is
                        // not; for example, a "JP" row on a device set to "US" is stored as false.
                        content2.put("myfavorite", UnitConfig.unitTable[k][3] != "JP" || myCountry == "JP")
                        action = UnitConfig.unitTable[k][6]
                        if (action == "I") {
                            // A failed insert stops the unit loop; db.close below still runs.
                            val result = db.insert("units", null, content2)
                            if (result == -1L) {
                                break
                            }
                        } else {
                            if (action == "U") {
                                // sort and _id are removed, so an update keyed on the unit name
                                // keeps the row's id and order.
                                content2.remove("sort")
                                content2.remove("_id")
                                val whereClause = "unit=?"
                                nameToAdd = UnitConfig.unitTable[k][1]
                                val whereArgs = arrayOf("" + nameToAdd)
                                db.update("units", content2, whereClause, whereArgs)
                            }
                        }
                    }
                }
                // Closed only after both tables have been migrated.
                db.close()

                // 旧バージョンからの更新時は設定とデータベースを初期化
                if (Previous_version == "0.1 BETA") {
                    // The match is an exact text comparison with the stored name; resetDatabase
                    // clears the preferences and the database and then recreates the activity.
                    resetDatabase()
                }
                // -----------------------------------------------------------
            } else {
                // if Version = unknown (初回起動時の処理)
                val Greeting_msg = "Version " + UnitConfig.versionName + " (Code:" + UnitConfig.versionCode + ")" + "\nCopyright: 2017-2024 Example Works" +
                        "\n\n" +
                        getString(R.string.Greeting_massage_install)

                AlertDialog.Builder(this)
                    .setTitle("Unit Converter\n")
                    .setMessage(Greeting_msg)
                    .setPositiveButton(R.string.Ok, DialogClickListener(0))
                    .show()

                //Set decimal separator and grouping separator original values
                val format1 = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat

                // The sample number yields nine integer digits in three groups; for example, the
                // US locale gives "123,456,789.12".
                format1.applyPattern("#,##0.##")
                // Some locales use a narrow no-break space to group digits; it is turned into
                // U+00A0, so one test below covers both kinds of space.
                val strSample = format1.format(123456789.12).replace("\u202F", "\u00A0")   // 分離文字をノーブレークスペースへ変換

                // ---------------------------------
                val separator1 = strSample.substring(11, 12)
                // With single-character separators, index 11 is the decimal mark: in
                // "123,456,789.12", index 3 is ',' and index 11 is '.'. Any mark other than '.' is
                // stored as "comma".
                val separator2 = if (separator1 == ".") "point" else "comma"
                val separator3 = strSample.substring(3, 4)
                // A no-break space used for grouping is saved as "enable_space"; any other
                // grouping character is saved as "enable".
                val separator4 = if (separator3 == "\u00A0") "enable_space" else "enable"
                try {
                    UnitConfig.prefs.edit().apply {
                        putString("decimal_separator", separator2)
                        putString("grouping_separator", separator4)
                        apply()
                    }
                } catch (e: Exception) {
                }
            }
            // Previous_version is written only when it differs from the current version, so the
            // greeting or what's-new dialog appears once per version.
            try {
                UnitConfig.prefs.edit().apply {
                    putString("Previous_version", UnitConfig.versionName)
                    apply()
                }
            } catch (e: Exception) {
            }
        }
        // 以上、DB移行のコード

    }

    // オブジェクトが再利用された場合、他のアプリから呼び出しが可能
    // アクティビティのtaskが最上位に存在する場合にのみ有効
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (Intent.ACTION_VIEW == intent.action) {
            // If the intent has no data, this yields the text "null", which fails the check below.
            val data = intent.data.toString()
            var setstr = " "
            var sRet: String
            // 自アプリ以外から呼び出し時、引数解析
            if (data.indexOf("id?") >= 0) {
                sRet = data.replace("example_unit_converter://id?", "")
                setstr = sRet.replace(" ", "")
                    .replace("(", "")
                    .replace(")", "")
                    .replace("+", "")
                    .replace("-", "")
                    .replace("×", "")
                    .replace("*", "")
                    .replace("÷", "")
                    .replace("/", "")
                    .replace("^", "")
                    .replace("√", "")
                    .replace("%", "")
                    .replace("!", "")
            }
        }

    }

    public override fun onStart() {
        super.onStart()

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Preferences are read again on each start, so settings changed while another activity was
        // in front take effect when this one returns.
        loadPreferences()

        // Private Policy 対応 データ解析
        // Get Firebase Analytics enable status
        if (UnitConfig.isFirebaseOption) {
            // One flag switches both analytics and crash reporting collection.
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(true)
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        } else {
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(false)
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
        }

    } // end of onStart

    // Load preferences
    fun loadPreferences() {
        // The file is opened by UnitConfig.prefsName, so onCreate must set that name first. Each
        // value below is read inside its own try, so a value stored with the wrong type falls back
        // to its default.
        val prefs = getSharedPreferences(UnitConfig.prefsName, MODE_PRIVATE)

        // load menu status
        try {
            UnitConfig.mainMenuStatus = prefs.getInt("MENU_STATUS_MAIN", 0)
        } catch (e: Exception) {
            UnitConfig.mainMenuStatus = 0
        }
        // load menu status
        try {
            UnitConfig.unitsMenuStatus = prefs.getInt("MENU_STATUS_UNITS", 0)
        } catch (e: Exception) {
            UnitConfig.unitsMenuStatus = 0
        }

        // decimal places
        try {
            val value = prefs.getString("decimal_places", "7")
            // decimal_places is stored as a string; text that is not a number makes toInt throw,
            // and the catch uses 7.
            UnitConfig.decimalPlaces = value!!.toInt()
        } catch (e: Exception) {
            UnitConfig.decimalPlaces = 7
        }

        //Load Preferences 小数点の区切り文字
        try {
            UnitConfig.decimalSeparator = prefs.getString("decimal_separator", "point")
        } catch (e: Exception) {
            UnitConfig.decimalSeparator = "point"
        }

        //Load Preferences 桁区切り
        try {
            UnitConfig.groupingSeparator = prefs.getString("grouping_separator", "enable")
        } catch (e: Exception) {
            UnitConfig.groupingSeparator = "enable"
        }

        //Load Preferences クリップボードへのコピー
        try {
            UnitConfig.isCopyToClipboard = prefs.getBoolean("isCopyToClipboard", true)
        } catch (e: Exception) {
            UnitConfig.isCopyToClipboard = true
        }

        //Load Preferences Panecal への送信
        try {
            UnitConfig.isSendToPanecal = prefs.getBoolean("isSendToPanecal", true)
        } catch (e: Exception) {
            UnitConfig.isSendToPanecal = true
        }

        //Load Preferences FIREBASE　処理 ( Firebase情報収集を許可する) 既定値
        try {
            UnitConfig.isFirebaseOption = prefs.getBoolean("isFirebaseOption", true)
        } catch (e: Exception) {
            UnitConfig.isFirebaseOption = true
        }
    }

    //updateColors
    fun updateMenuColors() {

        val tvMyFavorite = findViewById<TextView>(R.id.tvMyFavorite)
        val tvAll = findViewById<TextView>(R.id.tvAll)
        val tvEdit = findViewById<TextView>(R.id.tvEdit)

        //Set Menu color
        val colorOrg = ContextCompat.getColor(this, R.color.orange500)
        val colorGray = ContextCompat.getColor(this, R.color.grey500)
        // A status outside 0 to 2 leaves the colors unchanged.
        when (UnitConfig.mainMenuStatus) {
            0 -> {
                tvMyFavorite.setTextColor(colorGray)
                tvAll.setTextColor(colorOrg)
                tvEdit.setTextColor(colorGray)
            }

            1 -> {
                tvMyFavorite.setTextColor(colorOrg)
                tvAll.setTextColor(colorGray)
                tvEdit.setTextColor(colorGray)
            }
            2 -> {
                tvMyFavorite.setTextColor(colorGray)
                tvAll.setTextColor(colorGray)
                tvEdit.setTextColor(colorOrg)
            }

        }
    }


    // SharedPreferences とデータベースを全て削除
    fun resetDatabase()
    {
        // SharedPreferencesのすべてのデータを削除
        val prefs = getSharedPreferences(UnitConfig.prefsName, MODE_PRIVATE)
        // Every stored key is removed; when the file is already empty, nothing is written.
        val editor = prefs.edit()
        val all = prefs.all
        if (!all.isEmpty()) {
            for (key in all.keys) {
                editor.remove(key)
            }
            editor.apply()
        }

        // データベースを削除
        val databaseName = "Unit_Converter.db"
        // Deletes the database file by this name and returns false if there was nothing to delete.
        deleteDatabase(databaseName)

        try {
            UnitConfig.mainMenuStatus = 0
            updateMenuColors()

            // Sets the menu back to "all" and then recreates the activity, so onCreate runs again
            // and reads the cleared preferences; any exception here is ignored.
            recreate()
        } catch (e: Exception) { }
    }

    /**
     * Used by the drawer's info item and after an upgrade; the message combines the version, the
     * what's-new text and the greeting text.
     */
    fun showWhatsNewDialog()
    {
        val Greeting_msg = ("Version " + UnitConfig.versionName + " (Code:" + UnitConfig.versionCode+ ")" + "\nCopyright: 2017-2024 Example Works" +
                "\n\nWhat's new\n" + getString(R.string.WhatNew_massage) +
                "\n\n" + getString(R.string.Greeting_massage))
        AlertDialog.Builder(this)
            .setTitle("Unit Converter\n")
            .setMessage(Greeting_msg)
            .setPositiveButton(R.string.Ok, DialogClickListener(0))
            .show()
    }
}
