/*
 * Plain data holder for one category row: its database `_id`, its display name and drawable id
 * already resolved, and its favourite flag.
 */
package app.settings;

public final class UnitItem {
    public int id;
    public String name;
    public int iconId;
    public boolean favorite;

    public UnitItem() {
    }
}
