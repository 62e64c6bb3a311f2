/*
 * Position keys matching the top-level keys of entries.json, passed to EntryManager.getEntries.
 */
package app.base.entry;

public class EntryConstants {
    /**
     * Where an entry shows on the home screen: the keys of the entries asset.
     */
    public static class Position {
        public static final String POSITION_TOP = "top";
        public static final String POSITION_SECONDLY = "secondly";
    }
}
