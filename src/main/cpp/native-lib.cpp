// Unit conversion for the converter screen: CA() prepares the unit table, CONV() converts a value
// between two unit keys of one group (the "unit" column of UnitConfig.unitTable).
#include <jni.h>

#include <map>
#include <string>

namespace {

// Factor of each unit to its group's base (m, m2, L, g, Pa, m/s, N, J, W, N·m, rad/s).
std::map<std::string, double> factors;

const double TSUBO = 400.0 / 121.0;
const double SHO = 2401.0 / 1331.0;
const double PI = 3.14159265358979323846;

void fill() {
    factors = {
        // Length, m
        {"mm", 0.001}, {"cm", 0.01}, {"m", 1}, {"km", 1000},
        {"寸", 1.0 / 33}, {"尺", 10.0 / 33}, {"間", 60.0 / 33}, {"町", 3600.0 / 33},
        {"里", 129600.0 / 33}, {"海里", 1852},
        {"in", 0.0254}, {"ft", 0.3048}, {"yd", 0.9144}, {"mi", 1609.344},
        // Area, m2
        {"mm2", 1e-6}, {"cm2", 1e-4}, {"m2", 1}, {"km2", 1e6},
        {"坪", TSUBO}, {"帖", 1.62}, {"畝", 30 * TSUBO}, {"反", 300 * TSUBO}, {"町面積", 3000 * TSUBO},
        {"a", 100}, {"ha", 1e4},
        {"in2", 0.00064516}, {"ft2", 0.09290304}, {"yd2", 0.83612736}, {"mi2", 2589988.110336},
        // Volume, L
        {"mL", 0.001}, {"cL", 0.01}, {"dL", 0.1}, {"L", 1}, {"kL", 1000},
        {"cc", 0.001}, {"cm3", 0.001}, {"m3", 1000},
        {"勺", SHO / 100}, {"合", SHO / 10}, {"升", SHO}, {"斗", 10 * SHO}, {"石", 100 * SHO},
        {"石woods", 10000 / 35.937},
        {"in3", 0.016387064}, {"ft3", 28.316846592}, {"ac ft", 1233481.83754752},
        {"UKgal", 4.54609}, {"USgal", 3.785411784}, {"USDRYgal", 4.40488377086},
        {"UKbu", 36.36872}, {"USbu", 35.23907016688},
        {"UKgi", 0.1420653125}, {"USgi", 0.11829411825},
        {"UKfloz", 0.0284130625}, {"USfloz", 0.0295735295625},
        {"UKpt", 0.56826125}, {"USpt", 0.473176473}, {"USDRYpt", 0.5506104713575},
        {"UKqt", 1.1365225}, {"USqt", 0.946352946}, {"USDRYqt", 1.101220942715},
        {"UKbl", 163.65924}, {"USbl", 119.240471196}, {"USDRYbl", 115.627123584},
        // Mass, g
        {"mg", 0.001}, {"g", 1}, {"kg", 1000}, {"t", 1e6},
        {"匁", 3.75}, {"両", 37.5}, {"斤", 600}, {"貫", 3750},
        {"gr", 0.06479891}, {"dr", 1.7718451953125}, {"oz", 28.349523125}, {"lb", 453.59237},
        // Pressure, Pa
        {"Pa", 1}, {"hPa", 100}, {"kPa", 1000}, {"MPa", 1e6}, {"bar", 1e5}, {"mbar", 100},
        {"mmH2O", 9.80665}, {"cmH2O", 98.0665}, {"mmHg", 133.322387415}, {"atm", 101325},
        {"at", 98066.5}, {"torr", 101325.0 / 760}, {"psi", 6894.757293168},
        // Velocity, m/s
        {"m/s", 1}, {"m/min", 1.0 / 60}, {"m/h", 1.0 / 3600},
        {"km/s", 1000}, {"km/min", 1000.0 / 60}, {"km/h", 1000.0 / 3600},
        {"ft/s", 0.3048}, {"ft/m", 0.3048 / 60}, {"ft/h", 0.3048 / 3600},
        {"mi/s", 1609.344}, {"mi/m", 1609.344 / 60}, {"mi/h", 1609.344 / 3600},
        {"kn", 1852.0 / 3600}, {"Mach", 340.29},
        // Force, N
        {"N", 1}, {"kgf", 9.80665}, {"dyn", 1e-5}, {"lbf", 4.4482216152605},
        // Work, J (kgfm serves Torque too, 9.80665 N·m)
        {"J", 1}, {"kJ", 1000}, {"cal", 4.184}, {"kcal", 4184}, {"kWh", 3.6e6}, {"kgfm", 9.80665},
        // Power, W
        {"W", 1}, {"kW", 1000}, {"MW", 1e6}, {"cal/s", 4.184}, {"kcal/s", 4184},
        {"kcal/h", 4184.0 / 3600}, {"PS", 735.49875}, {"HP", 745.69987158227022},
        // Torque, N·m
        {"Nm", 1}, {"cNm", 0.01}, {"kgfcm", 0.0980665},
        {"lbfft", 1.3558179483314004}, {"lbfin", 0.1129848290276167},
        // Angular velocity, rad/s
        {"rad/s", 1}, {"rps", 2 * PI}, {"rpm", 2 * PI / 60}, {"deg/s", PI / 180},
    };
}

// Temperatures convert through kelvin; false for a key that is not a temperature.
bool toKelvin(const std::string &unit, double value, double &kelvin) {
    if (unit == "K") kelvin = value;
    else if (unit == "°C") kelvin = value + 273.15;
    else if (unit == "°F") kelvin = (value + 459.67) * 5 / 9;
    else if (unit == "°R") kelvin = value * 5 / 9;
    else return false;
    return true;
}

bool fromKelvin(const std::string &unit, double kelvin, double &value) {
    if (unit == "K") value = kelvin;
    else if (unit == "°C") value = kelvin - 273.15;
    else if (unit == "°F") value = kelvin * 9 / 5 - 459.67;
    else if (unit == "°R") value = kelvin * 9 / 5;
    else return false;
    return true;
}

std::string text(JNIEnv *env, jstring string) {
    const char *chars = env->GetStringUTFChars(string, nullptr);
    std::string result(chars);
    env->ReleaseStringUTFChars(string, chars);
    return result;
}

double convert(double value, const std::string &from, const std::string &to) {
    double kelvin, result;
    if (toKelvin(from, value, kelvin)) {
        return fromKelvin(to, kelvin, result) ? result : 0;
    }
    auto f = factors.find(from);
    auto t = factors.find(to);
    if (f == factors.end() || t == factors.end()) return 0;
    return value * f->second / t->second;
}

}  // namespace

extern "C" JNIEXPORT void JNICALL
Java_jp_obmetra_unit_1converter_MainActivity_CA(JNIEnv *, jobject) {
    if (factors.empty()) fill();
}

extern "C" JNIEXPORT jdouble JNICALL
Java_jp_obmetra_unit_1converter_CalcRecyclerAdapter_CONV(JNIEnv *env, jobject, jdouble value,
                                                         jstring fromUnit, jstring toUnit) {
    return convert(value, text(env, fromUnit), text(env, toUnit));
}
