/*
 * Checks AppState's regrouping, parsing, mark counting and cursor-keeping backspace under both the
 * point and the comma decimal settings.
 */
package calc;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Robolectric runner supplies the real EditText that backspace reads and edits.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

    @Test
    public void formatGroupsTheIntegerPartByTheSetting() {
        assertEquals("1,234,567.891", AppState.formatValue("1234567.891", "point", "enable"));
        // With the point setting the comma is only a mark: digits 12345 get a space at index 2,
        // and the sign is put back in front.
        assertEquals("-12 345", AppState.formatValue("-12,345", "point", "enable_space"));
        assertEquals("1.234,5", AppState.formatValue("1234,5", "comma", "enable"));
        assertEquals("1234,50", AppState.formatValue("1.234,50", "comma", "disable"));
        // No digits means the grouping loop never runs, so only the sign remains.
        assertEquals("-", AppState.formatValue("-", "point", "enable"));
        assertEquals("0.", AppState.formatValue("0.", "point", "enable"));
    }

    @Test
    public void parseReadsTheDecimalMarkAndDropsGrouping() {
        assertEquals(-1234.5, AppState.parseValue("-1,234.5", "point", "enable"), 0);
        assertEquals(1234.5, AppState.parseValue("1.234,5", "comma", "enable"), 0);
        assertEquals(1234.5, AppState.parseValue("1 234,5", "comma", "enable_space"), 0);
        assertEquals(0, AppState.parseValue("-", "point", "enable"), 0);
        assertEquals(0, AppState.parseValue("", "point", "enable"), 0);
    }

    @Test
    public void countDigitsCountsMarksBeforeTheDecimalMark() {
        assertEquals(1, AppState.countDigits("123,4", "point"));
        assertEquals(2, AppState.countDigits("1.234.567,8", "comma"));
        assertEquals(0, AppState.countDigits("1234.5", "point"));
    }

    private static EditText field(String text, int cursor) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText(text);
        editText.setSelection(cursor);
        return editText;
    }

    @Test
    public void backspaceStepsOverAMarkAndKeepsTheCursor() {
        // Cursor 3 sits just after the comma, so the '2' at index 1 is removed; "1,345" keeps one
        // digit before the cursor, which lands at 1.
        EditText overMark = field("12,345", 3);
        AppState.backspace(overMark, "point", "enable");
        assertEquals("1,345", overMark.getText().toString());
        assertEquals(1, overMark.getSelectionStart());

        // The '5' at index 6 is removed; six characters minus one mark keep five, and the walk
        // counts the decimal comma as kept, giving cursor 6.
        EditText decimals = field("1.234,56", 7);
        AppState.backspace(decimals, "comma", "enable");
        assertEquals("1.234,6", decimals.getText().toString());
        assertEquals(6, decimals.getSelectionStart());

        // At cursor 0 there is nothing to the left to remove, so the text is left as it was.
        EditText start = field("12", 0);
        AppState.backspace(start, "point", "enable");
        assertEquals("12", start.getText().toString());
    }
}
