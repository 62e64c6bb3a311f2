/*
 * Two callbacks for one backend answer, chosen by PostEngine.requestObject from the result's
 * success flag.
 */
package com.calvera.baselibrary.engine.net;

import com.calvera.baselibrary.engine.net.model.JSONResultO;

/**
 * Answer of a backend request, always called on the main thread.
 */
public abstract class NetResponseListener {
    public abstract void onSuccess(JSONResultO jsonResultO);

    public abstract void onFailed(JSONResultO jsonResultO);
}
