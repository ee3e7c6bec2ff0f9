package util;

/**
 * Version strings as numbers: "3.0.2" is 302.
 */
public final class VersionUtils {
    /**
     * Integer.parseInt throws NumberFormatException when the text has anything besides digits and
     * dots, such as " BETA".
     */
    public static int toNumber(String version) {
        return Integer.parseInt(version.replace(".", ""));
    }
}
