package app.settings;

 /**
  * One row in a selectable list. The id is what CheckToggleListener passes to setFavorite.
  */
 public final class UnitRow {

     public int id;

    public String label;

     public int iconId;

     /**
      * CheckToggleListener flips this value on click.
      */
     public boolean selected;

     public String unit;

}
