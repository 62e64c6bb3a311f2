// Stand-in for the outside router library: resolves calvera://biz/... URIs through the
// intent filters of the app's manifest; query parameters become string extras.
package router;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

public class Router {
    private static Context appContext;

    public static class Holder {
        public static final Router instance = new Router();
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static RouteRequest build(String uri) {
        return new RouteRequest(uri);
    }

    /**
     * Opens the screen whose intent filter matches uri; unresolved, a toast says so.
     */
    public boolean navigate(String uri, Bundle extras) {
        return open(appContext, uri, extras);
    }

    static boolean open(Context context, String uri, Bundle extras) {
        Uri data = Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, data).setPackage(context.getPackageName());
        for (String name : data.getQueryParameterNames()) {
            intent.putExtra(name, data.getQueryParameter(name));
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        ComponentName target = intent.resolveActivity(context.getPackageManager());
        if (target == null) {
            Toast.makeText(context, "找不到页面: " + uri, Toast.LENGTH_SHORT).show();
            return false;
        }
        intent.setComponent(target);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
