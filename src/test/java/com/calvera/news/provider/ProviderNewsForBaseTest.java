/*
 * Checks the news provider, reached both through Blockslot string keys and directly: the home news
 * refresh, the list of maps built from its result, the views built from the same result, and the
 * list fragment. refreshHomeNews is the shared step. It invokes the refresh with a listener and
 * pumps the main looper until success fills the result, which the other calls then take as input.
 */
package com.calvera.news.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.news.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import blockslot.Blockslot;
import testing.AppTest;

public class ProviderNewsForBaseTest extends AppTest {

    private static JSONResultO refreshHomeNews() throws Exception {
        // onFailed leaves the slot null, so a failed refresh ends in await's timeout rather than
        // in a null return.
        final JSONResultO[] out = new JSONResultO[1];
        Blockslot.invokeS("news#refreshHomeNews", new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO result) {
                out[0] = result;
            }

            @Override
            public void onFailed(JSONResultO result) {
            }
        });
        await(() -> out[0] != null);
        return out[0];
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeNewsInfoIsPageOneOfNewsWithImageAndRoute() throws Exception {
        // Each map carries a title and a route; the image key is present only for news that has an
        // image, as index 0 shows.
        List<Map<String, String>> info = (List<Map<String, String>>) Blockslot.invokeS("news#getNewsInfoList", refreshHomeNews());
        assertEquals(10, info.size());
        assertEquals("青年医师科研能力提升沙龙", info.get(2).get("title"));
        assertEquals("http://127.0.0.1:1/news10.png", info.get(2).get("img_url"));
        assertEquals("calvera://biz/news/detail?news_id=10", info.get(2).get("router_uri"));
        assertFalse(info.get(0).containsKey("img_url"));
        // A null result gives null rather than an empty list; the Object cast passes null as a
        // single argument value.
        assertNull(Blockslot.invokeS("news#getNewsInfoList", (Object) null));
    }

    @Test
    public void newsViewsShowEachNewsTaggedWithItsId() throws Exception {
        List<View> views = new ProviderNewsForBase().getNewsViewList(RuntimeEnvironment.getApplication(), refreshHomeNews());
        assertEquals(10, views.size());
        // Each view is tagged with its news id as a string, and the newest news, id 12, comes
        // first.
        assertEquals("12", views.get(0).getTag());
        assertEquals("影像医学分会病例讨论会", ((TextView) views.get(0).findViewById(R.id.news_tv_title)).getText().toString());
    }

    @Test
    public void listFragmentGetsTheBundle() {
        Bundle bundle = new Bundle();
        // The fragment must keep the very same Bundle instance as its arguments.
        assertSame(bundle, new ProviderNewsForBase().getNewsListFragment(bundle).getArguments());
    }
}
