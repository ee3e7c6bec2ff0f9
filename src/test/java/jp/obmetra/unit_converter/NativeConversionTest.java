/*
 * Checks the conversion routine CONV on a CalcRecyclerAdapter built after the app has started.
 * Ratio units are checked by single-unit conversions, temperatures at fixed points of their
 * scales, the "-" key for a zero result, and every table unit for a round trip to itself.
 */
package jp.obmetra.unit_converter;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.settings.UnitConfig;

/** The native CONV, prepared by MainActivity's CA() as at the app's start. */
@RunWith(RobolectricTestRunner.class)
public class NativeConversionTest {

    private CalcRecyclerAdapter adapter;

    @Before
    public void startApp() {
        MainScreenTest.start();
        // The view-holder callback does nothing, because only CONV is called and no rows are
        // bound.
        adapter = new CalcRecyclerAdapter(viewHolder -> { });
    }

    @Test
    public void ratiosGoThroughTheGroupBase() {
        assertEquals(12, adapter.CONV(1, "ft", "in"), 1e-12);
        assertEquals(1.609344, adapter.CONV(1, "mi", "km"), 1e-12);
        assertEquals(400.0 / 121 * 3000, adapter.CONV(1, "町面積", "m2"), 1e-9);
        assertEquals(100, adapter.CONV(1, "石", "升"), 1e-9);
        assertEquals(9.80665, adapter.CONV(1, "kgfm", "Nm"), 1e-12);
    }

    @Test
    public void temperaturesGoThroughKelvin() {
        // The four cases are the freezing point, the point where Celsius and Fahrenheit agree, 0
        // °C as 273.15 K times 1.8, and absolute zero.
        assertEquals(0, adapter.CONV(32, "°F", "°C"), 1e-9);
        assertEquals(-40, adapter.CONV(-40, "°C", "°F"), 1e-9);
        assertEquals(491.67, adapter.CONV(0, "°C", "°R"), 1e-9);
        assertEquals(0, adapter.CONV(0, "K", "°R"), 1e-9);
    }

    @Test
    public void aKeyThatIsNoUnitGivesZero() {
        // The zero delta demands exactly zero, in either argument position and for a temperature
        // unit as well.
        assertEquals(0, adapter.CONV(5, "m", "-"), 0);
        assertEquals(0, adapter.CONV(5, "-", "m"), 0);
        assertEquals(0, adapter.CONV(5, "°C", "-"), 0);
    }

    @Test
    public void everyUnitOfTheTableHasItsFactor() {
        for (String[] unit : UnitConfig.unitTable) {
            if (!unit[1].equals("-")) {
                // Converting 2 from a unit to itself must give 2 back, and the unit key is the
                // assertion message, so a failure names the unit.
                assertEquals(unit[1], 2, adapter.CONV(2, unit[1], unit[1]), 1e-9);
            }
        }
    }
}
