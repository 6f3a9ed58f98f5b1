/*
 * Checks the launcher screen and the way back to it. StartApp.launch resolves and starts the
 * activity of the manifest's MAIN/LAUNCHER filter, which must be Start_Activity. Its buttons must
 * open MainActivity or priv_policy. The policy screen is built from the intent that Start_Activity
 * sent, so its extras reach it as they would on a device.
 */
package com.syvotec.app.vdobcchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartButtonOpensMainActivity() throws Exception {
        Activity start = StartApp.launch();
        assertTrue(start instanceof Start_Activity);
        start.findViewById(R.id.start_btn).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyButtonOpensThePolicyPage() throws Exception {
        Activity start = StartApp.launch();
        start.findViewById(R.id.privacy_btn).performClick();
        // setup is needed before the WebView is read, since the page is expected to be loaded
        // during creation.
        priv_policy policy = Robolectric.buildActivity(priv_policy.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        WebView webView = policy.findViewById(R.id.wv);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backFromMainActivityOpensTheLauncher() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back must start Start_Activity explicitly; merely finishing would leave no started
        // intent, and the test would fail on null.
        main.onBackPressed();
        assertEquals(Start_Activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
