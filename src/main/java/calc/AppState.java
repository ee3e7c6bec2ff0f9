package calc;

import android.widget.EditText;

/**
 * Reading and regrouping of the ten-key input. The separator settings are the preference values:
 * decimal "point" or "comma", grouping "enable", "enable_space" or "disable".
 */
public final class AppState {

    /**
     * Any value other than "comma", including null, gives '.'.
     */
    private static char decimalMark(String decimalSeparator) {
        return "comma".equals(decimalSeparator) ? ',' : '.';
    }

    // 桁区切り文字: "," (point) or "." (comma), a space, or none
    private static String groupingMark(String decimalSeparator, String groupingSeparator) {
        // "disable", or any other value, falls through to no mark.
        if ("enable_space".equals(groupingSeparator)) return " ";
        if ("enable".equals(groupingSeparator)) return "comma".equals(decimalSeparator) ? "." : ",";
        return "";
    }

    /**
     * Any character other than a digit, '-' or the decimal mark counts as a grouping mark. That
     * includes the other separator and spaces.
     */
    private static boolean isMark(char ch, char decimal) {
        return !Character.isDigit(ch) && ch != '-' && ch != decimal;
    }

    /** The value of the text; grouping marks are dropped and text without a number gives 0. */
    public static double parseValue(String text, String decimalSeparator, String groupingSeparator) {
        // Example with "comma": "1.234,5" becomes "1234.5" and parses to 1234.5.
        char decimal = decimalMark(decimalSeparator);
        StringBuilder sb = new StringBuilder();
        for (char ch : text.toCharArray()) {
            if (ch == decimal) sb.append('.');
            else if (!isMark(ch, decimal)) sb.append(ch);
        }
        try {
            // Empty text, "-" or a lone mark does not parse and gives 0.
            return Double.parseDouble(sb.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The text with its integer part regrouped; the sign and the decimal part stay as typed. */
    public static String formatValue(String text, String decimalSeparator, String groupingSeparator) {
        char decimal = decimalMark(decimalSeparator);
        String mark = groupingMark(decimalSeparator, groupingSeparator);
        // Only the first decimal mark splits the text. Everything from it on, including the mark,
        // is kept as typed.
        int point = text.indexOf(decimal);
        String integer = point < 0 ? text : text.substring(0, point);
        String rest = point < 0 ? "" : text.substring(point);
        // Only a leading '-' is kept. Any other '-' is dropped with the marks.
        String sign = integer.startsWith("-") ? "-" : "";
        StringBuilder digits = new StringBuilder();
        for (char ch : integer.toCharArray()) {
            if (Character.isDigit(ch)) digits.append(ch);
        }
        // Marks are inserted from the right so the lower indexes stay valid. For "1234567", marks
        // go in at 4 and then at 1, giving "1,234,567". Because i > 0, no mark is ever put in
        // front.
        for (int i = digits.length() - 3; i > 0; i -= 3) {
            digits.insert(i, mark);
        }
        // With no digits the integer part is empty, so "-" stays "-" and "0." stays "0.".
        return sign + digits + rest;
    }

    /** The number of digit-group marks (桁区切り) in the integer part of the text. */
    public static int countDigits(String text, String decimalSeparator) {
        char decimal = decimalMark(decimalSeparator);
        int count = 0;
        for (char ch : text.toCharArray()) {
            // Marks after the decimal mark are not counted.
            if (ch == decimal) break;
            if (isMark(ch, decimal)) count++;
        }
        return count;
    }

    /**
     * Removes the character left of the cursor (the digit before a grouping mark there), regroups
     * and keeps the cursor after the same characters.
     */
    public static void backspace(EditText editText, String decimalSeparator, String groupingSeparator) {
        char decimal = decimalMark(decimalSeparator);
        String text = editText.getText().toString();
        // The character to delete is the one just before the cursor.
        int delete = editText.getSelectionStart() - 1;
        // When that character is a mark, the digit before it is deleted instead. With "12,345" and
        // the cursor at 3, the '2' goes.
        if (delete >= 0 && isMark(text.charAt(delete), decimal)) delete--;
        // Nothing happens with the cursor at 0, or at 1 when the text starts with a mark.
        if (delete < 0) return;
        String formatted = formatValue(text.substring(0, delete) + text.substring(delete + 1), decimalSeparator, groupingSeparator);
        // Non-mark characters before the deleted one. The cursor is placed after this many
        // non-marks in the regrouped text, so it stays put as marks move.
        int kept = delete - countDigits(text.substring(0, delete), decimalSeparator);
        int cursor = 0;
        // With "1.234,56", "comma" and the cursor at 7, kept is 5 and the cursor ends at 6 in
        // "1.234,6".
        while (kept > 0 && cursor < formatted.length()) {
            if (!isMark(formatted.charAt(cursor), decimal)) kept--;
            cursor++;
        }
        editText.setText(formatted);
        editText.setSelection(cursor);
    }
}
