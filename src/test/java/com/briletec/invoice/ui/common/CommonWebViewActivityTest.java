/*
 * Tests under Robolectric that CommonWebViewActivity.startWithParams records a start intent, and
 * that the activity built from that intent loads the URL with the extra parameters added.
 */
package com.briletec.invoice.ui.common;

import android.content.Intent;
import android.webkit.WebView;

import com.briletec.invoice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Test
    public void loadsTheGivenUrlWithItsParams() {
        CommonWebViewActivity.startWithParams(RuntimeEnvironment.getApplication(), "http://127.0.0.1/help.html?a=1",
                Collections.singletonMap("from", "app"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        // The URL already has the query a=1, so from=app is expected to be joined with & rather
        // than starting a new query with ?.
        assertEquals("http://127.0.0.1/help.html?a=1&from=app", shadowOf(webView).getLastLoadedUrl());
    }
}
