/*
 * Shows a web page in a WebView, choosing a bundled offline page or the remote site by checking
 * connectivity when the activity is created. When online, a WebViewClient subclass sends each link
 * through the same connectivity check and shows the progress bar while a page loads. The same
 * client falls back to the bundled page on load errors.
 */
package com.garteto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class MainActivity extends Activity {

    
	WebView MyWebView;
    ProgressBar PageProgressBar;
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);

		PageProgressBar = findViewById(R.id.PageProgressBar);
		// Hidden until onPageStarted in the client makes it visible.
		PageProgressBar.setVisibility(View.GONE);
		
		MyWebView=findViewById(R.id.SignInSite);
		
	    // No client is attached on this path, so none of MyViewClient's link or progress handling
	    // applies to the bundled page.
	    if(!isOnline(MainActivity.this)){
	    	
	    	MyWebView.loadUrl("file:///android_asset/Mypage.html");
	    }
	    	
	    else
	    {
			
			MyWebView.getSettings().setJavaScriptEnabled(true);
			MyWebView.loadUrl("http://site.example");//Your own Url
			
			MyWebView.setWebViewClient(new MyViewClient() {
				@SuppressWarnings("deprecation")
				@Override
				public void  onReceivedError  (WebView view,int errorCode, String description, String failingUrl)
				{
					// Wrapped so that an exception from stopLoading cannot skip the fallback steps
					// below.
					try{
						MyWebView.stopLoading();
					}catch(Exception e){}
					
					if (MyWebView.canGoBack())
						MyWebView.goBack();
					MyWebView.loadUrl("file:///android_asset/Mypage.html");
					super.onReceivedError(view,errorCode, description, failingUrl);
				}
				
			});
	    }
		
	}
	
	
	public class MyViewClient extends WebViewClient
	  {
		  @Override
		  public boolean shouldOverrideUrlLoading(WebView view, String url)
		 {
			  


				// Connectivity is checked again on each link, so a link followed after the network
				// drops opens the bundled page instead of the target.
				if(!isOnline(MainActivity.this)){
					
					view.loadUrl("file:///android_asset/Mypage.html");
				}
				else
		 	      view.loadUrl(url);
		 	      // Returning true tells WebView that the app has handled the URL, since it was
		 	      // loaded above.
		 	      return true;
		 }
		
		
		
		 @Override
		public void onPageFinished(WebView view, String url) {
			
			 PageProgressBar.setVisibility(View.GONE);
			 PageProgressBar.setProgress(100);
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			PageProgressBar.setVisibility(View.VISIBLE);
			PageProgressBar.setProgress(0);
		super.onPageStarted(view, url, favicon);
		}




	}
	

	
	  /**
	   * Writes progress straight to the bar without changing its visibility, so the value shows
	   * only while a page load has made the bar visible.
	   */
	  public void setValue(int progress) {
		  PageProgressBar.setProgress(progress);      
	  }
     
	  
	  //To check if there is a connection
	  public static boolean isOnline(Context context) {
		  boolean connected = false;
		  // A null context or no active network gives false, and a network that is still
		  // connecting counts as online.
		  if (context != null) {
			  ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			  NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			  if (activeNetwork != null && activeNetwork.isConnectedOrConnecting() ){
		               connected = true;
		     }
		  }
		     return connected;
	}
}
