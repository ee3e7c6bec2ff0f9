/*
 * Holds the converter's shared state as public static fields, so any class can read or write it
 * without passing references, plus two fixed string tables. categoryTable has twelve rows of five
 * strings: a category name, a digit string, an icon name, a dotted three-part string and a flag
 * that is empty or "I". unitTable lists units for those same twelve categories, in the same order,
 * with each category's rows kept together. Only Length, Area, Volume and Mass have rows marked
 * "JP". No field is synchronized, and none is set here beyond language defaults, so null, 0 and
 * false hold until other code assigns them.
 */
package app.settings;

import android.content.SharedPreferences;

import jp.obmetra.unit_converter.CalcRecyclerAdapter;

/**
 * ユニット表示画面用の定数、グローバル変数をまとめたクラス
 */
public final class UnitConfig {

    /**
     * Every field is static, so this object carries no state of its own; members read the same
     * through the class name or through it.
     */
    public static final UnitConfig instance = new UnitConfig();

    // ===== ユーザー設定／画面状態 =====
    public static boolean dirty;
    public static String sourceUnit;                 // 入力単位
    public static String decimalSeparator;
    public static String sourceValue;
    public static String versionName;
    public static String groupingSeparator;
    public static String lastError;
    public static int decimalPlaces;
    public static int screenWidth;
    public static int mainMenuStatus;
    public static int sourcePanel;
    /**
     * UnitSelectListener returns at once while this equals 2, so unit taps do nothing in that
     * state.
     */
    public static int unitsMenuStatus;
    public static int versionCode;
    public static boolean isCopyToClipboard;
    public static boolean isSendToPanecal;
    public static int countShowPanecalDialog;
    public static int listPosition;

    // ===== 設定画面の共有状態 =====
    public static CalcRecyclerAdapter recyclerAdapter;
    /**
     * DragTouchListener, for any kind other than 0, casts its adapter to this same type and calls
     * host.startDrag on it.
     */
    public static ItemListAdapter selectionAdapter;
    /**
     * Stays null until assigned elsewhere; any call on it before then throws NullPointerException.
     */
    public static SharedPreferences prefs;
    public static String prefsName;
    public static int categoryIndex;
    public static boolean isFirebaseOption;

    // ===== マスタ定数 =====
    public static final String[][] categoryTable = {
            {"Length", "2131886099", "icon_length", "1.0.0", ""},
            {"Area", "2131886085", "icon_area", "1.0.0", ""},
            {"Volume", "2131886123", "icon_volume", "1.0.0", ""},
            {"Mass", "2131886101", "icon_mass", "1.0.0", ""},
            {"Pressure", "2131886112", "icon_pressure", "1.0.0", ""},
            {"Temperature", "2131886119", "icon_temperature", "1.0.0", ""},
            {"Velocity", "2131886122", "icon_velocity", "1.0.0", ""},
            {"Force", "2131886093", "icon_force", "1.0.0", ""},
            {"Work", "2131886126", "icon_work", "1.0.0", ""},
            {"Power", "2131886111", "icon_power", "1.0.0", ""},
            {"Torque", "2131886121", "icon_torque", "1.4.0", ""},
            {"Angular_Velocity", "2131886083", "icon_angular_velocity", "1.4.0", "I"}
    };
    public static final String[][] unitTable = {
            {"Length", "mm", "mm", "ALL", "icon_unit_mm", "1.0.0", ""},
            {"Length", "cm", "cm", "ALL", "icon_unit_cm", "1.0.0", ""},
            {"Length", "m", "m", "ALL", "icon_unit_m", "1.0.0", ""},
            {"Length", "km", "km", "ALL", "icon_unit_km", "1.0.0", ""},
            {"Length", "-", "", "ALL", "0", "1.0.0", ""},
            {"Length", "寸", "寸", "JP", "icon_unit_sun", "1.0.0", ""},
            {"Length", "尺", "尺", "JP", "icon_unit_syaku", "1.0.0", ""},
            {"Length", "間", "間", "JP", "icon_unit_ken", "1.0.0", ""},
            {"Length", "町", "町", "JP", "icon_unit_tyou", "1.0.0", ""},
            {"Length", "-", "", "JP", "0", "1.4.0", "I"},
            {"Length", "里", "里", "JP", "icon_unit_ri", "1.0.0", ""},
            {"Length", "海里", "海里", "JP", "icon_unit_kairi", "1.4.0", "I"},
            {"Length", "-", "", "ALL", "0", "1.0.0", ""},
            {"Length", "in", "in", "ALL", "icon_unit_in", "1.0.0", ""},
            {"Length", "ft", "ft", "ALL", "icon_unit_ft", "1.0.0", ""},
            {"Length", "yd", "yd", "ALL", "icon_unit_yd", "1.0.0", ""},
            {"Length", "mi", "mi", "ALL", "icon_unit_mi", "1.0.0", ""},
            {"Area", "mm2", "mm<small><sup>2</sup></small>", "ALL", "icon_unit_mm2", "1.0.0", ""},
            {"Area", "cm2", "cm<small><sup>2</sup></small>", "ALL", "icon_unit_cm2", "1.0.0", ""},
            {"Area", "m2", "m<small><sup>2</sup></small>", "ALL", "icon_unit_m2", "1.0.0", ""},
            {"Area", "km2", "km<small><sup>2</sup></small>", "ALL", "icon_unit_km2", "1.0.0", ""},
            {"Area", "-", "", "ALL", "0", "1.0.0", ""},
            {"Area", "坪", "坪", "JP", "icon_unit_tubo", "1.0.0", ""},
            {"Area", "帖", "帖", "JP", "icon_unit_zyou", "2.0.0", "I"},
            {"Area", "畝", "畝", "JP", "icon_unit_se", "1.0.0", ""},
            {"Area", "反", "反", "JP", "icon_unit_tan", "1.0.0", ""},
            {"Area", "町面積", "町", "JP", "icon_unit_tyou", "1.0.0", ""},
            {"Area", "-", "", "ALL", "0", "1.0.0", ""},
            {"Area", "a", "a", "ALL", "icon_unit_a", "1.0.0", ""},
            {"Area", "ha", "ha", "ALL", "icon_unit_ha", "1.0.0", ""},
            {"Area", "in2", "in<small><sup>2</sup></small>", "ALL", "icon_unit_in2", "1.0.0", ""},
            {"Area", "ft2", "ft<small><sup>2</sup></small>", "ALL", "icon_unit_ft2", "1.0.0", ""},
            {"Area", "yd2", "yd<small><sup>2</sup></small>", "ALL", "icon_unit_yd2", "1.0.0", ""},
            {"Area", "-", "", "ALL", "0", "1.0.0", ""},
            {"Area", "mi2", "mi<small><sup>2</sup></small>", "ALL", "icon_unit_mi2", "1.0.0", ""},
            {"Volume", "mL", "mL", "ALL", "icon_unit_ml", "1.0.0", ""},
            {"Volume", "cL", "cL", "ALL", "icon_unit_cl", "1.0.0", ""},
            {"Volume", "dL", "dL", "ALL", "icon_unit_dl", "1.0.0", ""},
            {"Volume", "L", "L", "ALL", "icon_unit_l", "1.0.0", ""},
            {"Volume", "kL", "kL", "ALL", "icon_unit_kl", "1.0.0", ""},
            {"Volume", "-", "", "ALL", "0", "1.0.0", ""},
            {"Volume", "cc", "cc", "ALL", "icon_unit_cc", "1.0.0", ""},
            {"Volume", "cm3", "cm<small><sup>3</sup></small>", "ALL", "icon_unit_cm3", "1.0.0", ""},
            {"Volume", "m3", "m<small><sup>3</sup></small>", "ALL", "icon_unit_m3", "1.0.0", ""},
            {"Volume", "-", "", "ALL", "0", "1.0.0", ""},
            {"Volume", "勺", "勺", "JP", "icon_unit_syaku_q", "1.0.0", ""},
            {"Volume", "合", "合", "JP", "icon_unit_gou", "1.0.0", ""},
            {"Volume", "升", "升", "JP", "icon_unit_syou", "1.0.0", ""},
            {"Volume", "斗", "斗", "JP", "icon_unit_to", "1.0.0", ""},
            {"Volume", "-", "", "ALL", "0", "2.0.0", "I"},
            {"Volume", "石", "石", "JP", "icon_unit_koku", "1.0.0", ""},
            {"Volume", "石woods", "石<small><sub>(木材)</sub></small>", "JP", "icon_unit_koku_woods", "2.0.0", "I"},
            {"Volume", "-", "", "ALL", "0", "1.0.0", ""},
            {"Volume", "in3", "in<small><sup>3</sup></small>", "ALL", "icon_unit_in3", "1.0.0", ""},
            {"Volume", "ft3", "ft<small><sup>3</sup></small>", "ALL", "icon_unit_ft3", "1.0.0", ""},
            {"Volume", "ac ft", "ac<small> </small>ft", "ALL", "icon_unit_acft", "1.0.0", ""},
            {"Volume", "-", "", "ALL", "0", "1.0.0", ""},
            {"Volume", "UKgal", "gal<small><sub>(UK)</sub></small>", "ALL", "icon_unit_ukgal", "2.0.0", "U"},
            {"Volume", "USgal", "gal<small><sub>(US)</sub></small>", "ALL", "icon_unit_usgal", "2.0.0", "U"},
            {"Volume", "USDRYgal", "gal<small><sub>(US dry)</sub></small>", "ALL", "icon_unit_usdrygal", "2.0.0", "U"},
            {"Volume", "-", "", "ALL", "0", "1.0.0", ""},
            {"Volume", "UKbu", "bu<small><sub>(UK)</sub></small>", "ALL", "icon_unit_ukbu", "2.0.0", "U"},
            {"Volume", "USbu", "bu<small><sub>(US)</sub></small>", "ALL", "icon_unit_usbu", "2.0.0", "U"},
            {"Volume", "UKgi", "gi<small><sub>(UK)</sub></small>", "ALL", "icon_unit_ukgi", "2.0.0", "U"},
            {"Volume", "USgi", "gi<small><sub>(US)</sub></small>", "ALL", "icon_unit_usgi", "2.0.0", "U"},
            {"Volume", "-", "", "ALL", "0", "1.0.0", ""},
            {"Volume", "UKfloz", "fl<small> </small>oz<small><sub>(UK)</sub></small>", "ALL", "icon_unit_ukfloz", "2.0.0", "U"},
            {"Volume", "USfloz", "fl<small> </small>oz<small><sub>(US)</sub></small>", "ALL", "icon_unit_usfloz", "2.0.0", "U"},
            {"Volume", "-", "", "ALL", "0", "1.0.0", ""},
            {"Volume", "UKpt", "pt<small><sub>(UK)</sub></small>", "ALL", "icon_unit_ukpt", "2.0.0", "U"},
            {"Volume", "USpt", "pt<small><sub>(US)</sub></small>", "ALL", "icon_unit_uspt", "2.0.0", "U"},
            {"Volume", "USDRYpt", "pt<small><sub>(US dry)</sub></small>", "ALL", "icon_unit_usdrypt", "2.0.0", "U"},
            {"Volume", "-", "", "ALL", "0", "1.0.0", ""},
            {"Volume", "UKqt", "qt<small><sub>(UK)</sub></small>", "ALL", "icon_unit_ukqt", "2.0.0", "U"},
            {"Volume", "USqt", "qt<small><sub>(US)</sub></small>", "ALL", "icon_unit_usqt", "2.0.0", "U"},
            {"Volume", "USDRYqt", "qt<small><sub>(US dry)</sub></small>", "ALL", "icon_unit_usdryqt", "2.0.0", "U"},
            {"Volume", "-", "", "ALL", "0", "1.0.0", ""},
            {"Volume", "UKbl", "bl<small><sub>(UK)</sub></small>", "ALL", "icon_unit_ukbl", "2.0.0", "U"},
            {"Volume", "USbl", "bl<small><sub>(US)</sub></small>", "ALL", "icon_unit_usbl", "2.0.0", "U"},
            {"Volume", "USDRYbl", "bl<small><sub>(US dry)</sub></small>", "ALL", "icon_unit_usdrybl", "2.0.0", "U"},
            {"Mass", "mg", "mg", "ALL", "icon_unit_mg", "1.0.0", ""},
            {"Mass", "g", "g", "ALL", "icon_unit_g", "1.0.0", ""},
            {"Mass", "kg", "kg", "ALL", "icon_unit_kg", "1.0.0", ""},
            {"Mass", "t", "t", "ALL", "icon_unit_t", "1.0.0", ""},
            {"Mass", "-", "", "ALL", "0", "1.0.0", ""},
            {"Mass", "匁", "匁", "JP", "icon_unit_monme", "1.0.0", ""},
            {"Mass", "両", "両", "JP", "icon_unit_ryou", "1.0.0", ""},
            {"Mass", "斤", "斤", "JP", "icon_unit_kin", "1.0.0", ""},
            {"Mass", "貫", "貫", "JP", "icon_unit_kan", "1.0.0", ""},
            {"Mass", "-", "", "ALL", "0", "1.0.0", ""},
            {"Mass", "gr", "gr", "ALL", "icon_unit_gr", "1.0.0", ""},
            {"Mass", "dr", "dr", "ALL", "icon_unit_dr", "1.0.0", ""},
            {"Mass", "oz", "oz", "ALL", "icon_unit_oz", "1.0.0", ""},
            {"Mass", "lb", "lb", "ALL", "icon_unit_lb", "1.0.0", ""},
            {"Pressure", "Pa", "Pa", "ALL", "icon_unit_pa", "1.0.0", ""},
            {"Pressure", "hPa", "hPa", "ALL", "icon_unit_hpa", "1.0.0", ""},
            {"Pressure", "kPa", "kPa", "ALL", "icon_unit_kpa", "1.0.0", ""},
            {"Pressure", "MPa", "MPa", "ALL", "icon_unit_mpa", "1.0.0", ""},
            {"Pressure", "-", "", "ALL", "0", "1.0.0", ""},
            {"Pressure", "bar", "bar", "ALL", "icon_unit_bar", "1.0.0", ""},
            {"Pressure", "mbar", "mbar", "ALL", "icon_unit_mbar", "1.0.0", ""},
            {"Pressure", "mmH2O", "mmH<small><sub>2</sub></small>O", "ALL", "icon_unit_mmh2o", "2.0.0", "U"},
            {"Pressure", "cmH2O", "cmH<small><sub>2</sub></small>O", "ALL", "icon_unit_cmh2o", "2.0.0", "U"},
            {"Pressure", "-", "", "ALL", "0", "1.0.0", ""},
            {"Pressure", "mmHg", "<small>mmHg</small>", "ALL", "icon_unit_mmhg", "1.0.0", ""},
            {"Pressure", "atm", "atm", "ALL", "icon_unit_atm", "1.0.0", ""},
            {"Pressure", "at", "at", "ALL", "icon_unit_at", "1.0.0", ""},
            {"Pressure", "torr", "torr", "ALL", "icon_unit_torr", "1.0.0", ""},
            {"Pressure", "-", "", "ALL", "0", "1.0.0", ""},
            {"Pressure", "psi", "psi", "ALL", "icon_unit_psi", "1.0.0", ""},
            {"Temperature", "K", "K", "ALL", "icon_unit_k", "1.0.0", ""},
            {"Temperature", "\u00B0C", "\u00B0C", "ALL", "icon_unit_c", "1.0.0", ""},
            {"Temperature", "\u00B0F", "\u00B0F", "ALL", "icon_unit_f", "1.0.0", ""},
            {"Temperature", "\u00B0R", "\u00B0R", "ALL", "icon_unit_r", "1.0.0", ""},
            {"Velocity", "m/s", "m/s", "ALL", "icon_unit_mps", "1.0.0", ""},
            {"Velocity", "m/min", "m/min", "ALL", "icon_unit_mpm", "1.0.0", ""},
            {"Velocity", "m/h", "m/h", "ALL", "icon_unit_mph", "1.0.0", ""},
            {"Velocity", "-", "", "ALL", "0", "1.0.0", ""},
            {"Velocity", "km/s", "km/s", "ALL", "icon_unit_kmps", "1.0.0", ""},
            {"Velocity", "km/min", "km/min", "ALL", "icon_unit_kmpm", "1.0.0", ""},
            {"Velocity", "km/h", "km/h", "ALL", "icon_unit_kmph", "1.0.0", ""},
            {"Velocity", "-", "", "ALL", "0", "1.0.0", ""},
            {"Velocity", "ft/s", "ft/s", "ALL", "icon_unit_ftps", "1.0.0", ""},
            {"Velocity", "ft/m", "ft/m", "ALL", "icon_unit_ftpm", "1.0.0", ""},
            {"Velocity", "ft/h", "ft/h", "ALL", "icon_unit_ftph", "1.0.0", ""},
            {"Velocity", "-", "", "ALL", "0", "1.0.0", ""},
            {"Velocity", "mi/s", "mi/s", "ALL", "icon_unit_mips", "1.0.0", ""},
            {"Velocity", "mi/m", "mi/m", "ALL", "icon_unit_mipm", "1.0.0", ""},
            {"Velocity", "mi/h", "mi/h", "ALL", "icon_unit_miph", "1.0.0", ""},
            {"Velocity", "-", "", "ALL", "0", "1.0.0", ""},
            {"Velocity", "kn", "kn", "ALL", "icon_unit_kn", "1.0.0", ""},
            {"Velocity", "Mach", "Mach", "ALL", "icon_unit_mach", "1.0.0", ""},
            {"Force", "N", "N", "ALL", "icon_unit_n", "1.0.0", ""},
            {"Force", "kgf", "kgf", "ALL", "icon_unit_kgf", "1.0.0", ""},
            {"Force", "dyn", "dyn", "ALL", "icon_unit_dyn", "1.0.0", ""},
            {"Force", "lbf", "lbf", "ALL", "icon_unit_lbf", "1.0.0", ""},
            {"Work", "J", "J", "ALL", "icon_unit_j", "1.0.0", ""},
            {"Work", "kJ", "kJ", "ALL", "icon_unit_kj", "1.0.0", ""},
            {"Work", "cal", "cal", "ALL", "icon_unit_cal", "1.0.0", ""},
            {"Work", "kcal", "kcal", "ALL", "icon_unit_kcal", "1.0.0", ""},
            {"Work", "-", "", "ALL", "0", "1.0.0", ""},
            {"Work", "kWh", "kW\uff65h", "ALL", "icon_unit_kwh", "1.0.0", ""},
            {"Work", "kgfm", "kgf\uff65m", "ALL", "icon_unit_kgfm", "1.0.0", ""},
            {"Power", "W", "W", "ALL", "icon_unit_w", "1.0.0", ""},
            {"Power", "kW", "kW", "ALL", "icon_unit_kw", "1.0.0", ""},
            {"Power", "MW", "MW", "ALL", "icon_unit_mw", "1.0.0", ""},
            {"Power", "-", "", "ALL", "0", "1.0.0", ""},
            {"Power", "cal/s", "cal/s", "ALL", "icon_unit_calps", "1.0.0", ""},
            {"Power", "kcal/s", "kcal/s", "ALL", "icon_unit_kcalps", "1.0.0", ""},
            {"Power", "kcal/h", "kcal/h", "ALL", "icon_unit_kcalph", "1.0.0", ""},
            {"Power", "-", "", "ALL", "0", "1.0.0", ""},
            {"Power", "PS", "PS", "ALL", "icon_unit_ps", "1.0.0", ""},
            {"Power", "HP", "HP", "ALL", "icon_unit_hp", "1.0.0", ""},
            {"Torque", "Nm", "N\uff65m", "ALL", "icon_unit_nm", "1.4.0", "I"},
            {"Torque", "cNm", "cN\uff65m", "ALL", "icon_unit_cnm", "1.4.0", "I"},
            {"Torque", "kgfm", "kgf\uff65m", "ALL", "icon_unit_kgfm", "1.4.0", "I"},
            {"Torque", "-", "", "ALL", "0", "1.4.0", "I"},
            {"Torque", "kgfcm", "kgf\uff65cm", "ALL", "icon_unit_kgfcm", "1.4.0", "I"},
            {"Torque", "lbfft", "lbf\uff65ft", "ALL", "icon_unit_lbfft", "1.4.0", "I"},
            {"Torque", "lbfin", "lbf\uff65in", "ALL", "icon_unit_lbfin", "1.4.0", "I"},
            {"Angular_Velocity", "rps", "rps", "ALL", "icon_unit_rps", "1.4.0", "I"},
            {"Angular_Velocity", "rpm", "rpm", "ALL", "icon_unit_rpm", "1.4.0", "I"},
            {"Angular_Velocity", "rad/s", "rad/s", "ALL", "icon_unit_radps", "1.4.0", "I"},
            {"Angular_Velocity", "deg/s", "deg/s", "ALL", "icon_unit_degps", "1.4.0", "I"}
    };
}
