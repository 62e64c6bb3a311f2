// Stand-in for the outside router library: a URI with the extras to open it with.
package router;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;

public class RouteRequest {
    public final String uri;
    public final Bundle extras = new Bundle();

    RouteRequest(String uri) {
        this.uri = uri;
    }

    /**
     * An object extra travels as its JSON.
     */
    public RouteRequest withObject(String key, Object value) {
        extras.putString(key, new Gson().toJson(value));
        return this;
    }

    public RouteRequest putExtra(String key, Object value) {
        return withObject(key, value);
    }

    public boolean navigation(Context context) {
        return Router.open(context, uri, extras);
    }
}
