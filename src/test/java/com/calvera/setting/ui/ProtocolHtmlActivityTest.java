/*
 * Checks that the service and register protocol screens load their bundled HTML assets into their
 * web views, that the service screen sets its title, and that the service route starts that
 * screen.
 */
package com.calvera.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calvera.user.ui.common.RegisterProtocolHtmlActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import router.Router;
import testing.AppTest;

public class ProtocolHtmlActivityTest extends AppTest {

    @Test
    public void serviceProtocolShowsTitleAndLoadsItsAsset() {
        ServiceProtocolHtmlActivity activity = Robolectric.setupActivity(ServiceProtocolHtmlActivity.class);
        assertEquals("协议", ((TextView) activity.findViewById(com.calvera.baseresource.R.id.base_title_text)).getText().toString());
        // The shadow web view records the last URL handed to loadUrl, so the asset path is checked
        // without rendering anything.
        assertEquals("file:///android_asset/service_protocol.html", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void registerProtocolLoadsItsAsset() {
        RegisterProtocolHtmlActivity activity = Robolectric.setupActivity(RegisterProtocolHtmlActivity.class);
        assertEquals("file:///android_asset/register_protocol.html", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void serviceProtocolRouteOpensIt() {
        Router.Holder.instance.navigate("calvera://biz/setting/protocol/service", null);
        // nextStarted reads the application's started intents, so the route starts the screen with
        // no activity in front.
        Intent started = nextStarted();
        assertEquals(ServiceProtocolHtmlActivity.class.getName(), started.getComponent().getClassName());
    }
}
