/*
 * Robolectric tests for MainActivity's WebView: it loads the site when online, keeps followed
 * links inside the WebView, falls back to a bundled asset page when offline or on a load error,
 * and drives the progress bar from page callbacks. launch() fills the shared fields a and client
 * that the other helpers read. goOffline() affects the first page only when called before
 * launch(), and affects later navigation when called after it.
 */
package com.garteto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebViewClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static final String OFFLINE = "file:///android_asset/Mypage.html";
	MainActivity a;
	WebViewClient client;

	void goOffline() {
		// Clearing the shadow ConnectivityManager's active network makes the activity see no
		// connection.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	void launch() {
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Captures the client the activity installed so tests can call its callbacks directly.
		client = shadowOf(a.MyWebView).getWebViewClient();
	}

	String loaded() {
		return shadowOf(a.MyWebView).getLastLoadedUrl();
	}

	@Test
	public void onlineLaunchKeepsLinksInside() {
		launch();
		assertEquals("http://site.example", loaded());
		assertTrue(a.MyWebView.getSettings().getJavaScriptEnabled());
		assertEquals(View.GONE, a.PageProgressBar.getVisibility());
		// true means the client handled the URL by loading it in the same WebView.
		assertTrue(client.shouldOverrideUrlLoading(a.MyWebView, "http://a.example"));
		assertEquals("http://a.example", loaded());
		goOffline();
		client.shouldOverrideUrlLoading(a.MyWebView, "http://b.example");
		// Connectivity is checked again on each navigation, not only at launch.
		assertEquals(OFFLINE, loaded());
	}

	@Test
	public void offlineLaunch() throws Exception {
		goOffline();
		launch();
		assertEquals(OFFLINE, loaded());
		// read() returns -1 for an empty stream, so this proves the asset exists and has content.
		assertTrue(a.getAssets().open("Mypage.html").read() > 0);
		assertFalse(MainActivity.isOnline(null));
	}

	@Test
	public void loadError() {
		launch();
		// An error with null description and URL still switches to the offline page.
		client.onReceivedError(a.MyWebView, -2, null, null);
		assertEquals(OFFLINE, loaded());
	}

	@Test
	public void progressBar() {
		launch();
		a.setValue(40);
		assertEquals(40, a.PageProgressBar.getProgress());
		// Page start shows the bar and resets progress from 40 to 0; page finish then sets 100 and
		// hides it.
		client.onPageStarted(a.MyWebView, null, null);
		assertEquals(View.VISIBLE, a.PageProgressBar.getVisibility());
		assertEquals(0, a.PageProgressBar.getProgress());
		client.onPageFinished(a.MyWebView, null);
		assertEquals(View.GONE, a.PageProgressBar.getVisibility());
		assertEquals(100, a.PageProgressBar.getProgress());
	}
}
