package app.settings;

 /**
  * One row in a selectable list. The index is what CheckToggleListener passes to setFavorite.
  */
 public final class UnitRow {

     public int index;

    public String label;

     public int kind;

     /**
      * CheckToggleListener flips this value on click.
      */
     public boolean selected;

     public String tag;

}
