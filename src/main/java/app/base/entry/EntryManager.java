/*
 * Keeps one shared map from position key to home entries, filled by init from the JSON asset and
 * read through getEntries, while open navigates to one entry. init must run before any lookup, or
 * getEntries searches the empty starting map.
 */
package app.base.entry;

import android.content.Context;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.utils.json.JsonUtils;
import com.google.gson.reflect.TypeToken;

import router.Router;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home entries by position, read from the asset entries.json at start.
 */
public class EntryManager {
    private static final EntryManager instance = new EntryManager();
    public Map<String, List<MainEntry>> entries = new HashMap<>();

    public static EntryManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        try (Reader in = new InputStreamReader(context.getAssets().open("entries.json"), "UTF-8")) {
            // The whole map is replaced, not merged, so calling init again drops the earlier
            // entries.
            instance.entries = JsonUtils.gson.fromJson(in, new TypeToken<Map<String, List<MainEntry>>>() {
            }.getType());
        } catch (Exception e) {
            // Any failure, a missing asset or bad JSON, stops start-up with an unchecked
            // exception.
            throw new IllegalStateException("no entries asset", e);
        }
    }

    public List<MainEntry> getEntries(String position) {
        // Null for a position the asset does not list.
        return entries.get(position);
    }

    /**
     * Opens the entry's router URI with the entry as entry_data.
     */
    public static void open(Context context, MainEntry entry) {
        Router.build(entry.getRouterUri()).withObject("entry_data", entry).navigation(context);
    }
}
