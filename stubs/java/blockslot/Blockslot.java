// Stand-in for the outside Blockslot library: calls "module#method" on the module's provider,
// found in the table the app ships (assets/blockslot.properties), by reflection.
package blockslot;

import android.content.Context;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class Blockslot {
    private static final Properties table = new Properties();
    private static final Map<String, Object> providers = new HashMap<>();

    public static void init(Context context) {
        try (InputStream in = context.getAssets().open("blockslot.properties")) {
            table.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("no blockslot table", e);
        }
    }

    /**
     * Throws when the module is not in the table or has no such method.
     */
    public static Object invokeS(String target, Object... args) throws Exception {
        String[] parts = target.split("#");
        String className = table.getProperty(parts[0]);
        if (className == null) {
            throw new IllegalArgumentException("no module: " + parts[0]);
        }
        Object provider = providers.get(className);
        if (provider == null) {
            provider = Class.forName(className).getConstructor().newInstance();
            providers.put(className, provider);
        }
        for (Method method : provider.getClass().getMethods()) {
            if (method.getName().equals(parts[1]) && method.getParameterTypes().length == args.length) {
                return method.invoke(provider, args);
            }
        }
        throw new NoSuchMethodException(target);
    }
}
