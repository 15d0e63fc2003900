/*
 * Checks, under Robolectric, how MainActivity sets up its web view and its no-network text at
 * launch, and how it handles links and the back key. Each test builds the activity through its
 * setup lifecycle, then reads state from Robolectric's shadow of the WebView. That shadow records
 * the clients, the last loaded URL and the goBack calls rather than rendering pages. The
 * no-network test changes the connectivity shadow before building the activity, so the activity
 * already sees no network when it is created.
 */
package com.example.alpitpanchal.studenttelents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensPortalWithNetwork() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowWebView web = shadowOf(activity.comwebview);
        WebSettings settings = activity.comwebview.getSettings();

        assertEquals(View.VISIBLE, activity.comwebview.getVisibility());
        assertEquals(View.GONE, activity.txt_nonetwork.getVisibility());
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getJavaScriptCanOpenWindowsAutomatically());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        assertNotNull(web.getWebChromeClient());
        // Matches the client by simple class name only, so any class named GetUrl passes.
        assertEquals("GetUrl", web.getWebViewClient().getClass().getSimpleName());
        assertEquals("https://www.portal.example/market", web.getLastLoadedUrl());
    }

    @Test
    public void showsNoNetworkTextWithoutNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network info makes ConnectivityManager report no connection, and
        // this has to happen before buildActivity.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.txt_nonetwork.getVisibility());
        assertEquals(View.GONE, activity.comwebview.getVisibility());
        // A null last URL shows that no page load was even attempted.
        assertNull(shadowOf(activity.comwebview).getLastLoadedUrl());
    }

    @Test
    public void linkLoadsInSameWebView() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowWebView web = shadowOf(activity.comwebview);

        // Calls the override hook directly, as a tapped link would, and expects the URL to load in
        // this same view.
        web.getWebViewClient().shouldOverrideUrlLoading(activity.comwebview, "https://www.portal.example/market/item");

        assertEquals("https://www.portal.example/market/item", web.getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInWebViewThenFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowWebView web = shadowOf(activity.comwebview);

        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // The goBack count staying at 1 shows that the second press finished the activity instead
        // of navigating back.
        web.setCanGoBack(false);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }
}
