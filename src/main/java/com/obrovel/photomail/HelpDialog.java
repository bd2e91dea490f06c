/*
 * Shows help either as plain text from the "helpText" argument or as a web page from "pageUrl",
 * each with an optional "title". The page variant needs a network connection, enables JavaScript,
 * and uses ProgressChromeClient to show load progress in progressDialog. Any exception while
 * building the view is ignored.
 */
package com.obrovel.photomail;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;

public class HelpDialog extends DialogFragment {
	WebView webView;
	/**
	 * Created with the WebView and driven by ProgressChromeClient, which shows it on each progress
	 * change and dismisses it at 100.
	 */
	ProgressDialog progressDialog;
	private View rootView;
	Bundle arguments;
	
 	
 	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			arguments = getArguments();
			TextView titleView;

			if (arguments.containsKey("helpText")) {
				// Only the text variant is retained across configuration changes.
				setRetainInstance(true);
				rootView = inflater.inflate(R.layout.diagfrag_info_txt, container);
				if (arguments.containsKey("title")) {
					titleView = (TextView) rootView.findViewById(R.id.title);
					titleView.setText(arguments.getString("title"));
				}
				final TextView txtInfo = (TextView) rootView.findViewById(R.id.info);
				txtInfo.setText(arguments.getString("helpText"));
				final ImageView close = (ImageView) rootView.findViewById(R.id.cancel);
				close.setOnClickListener(new HelpCloseListener(this));
			}
			// Checked after the text branch, so when both keys are present and the network is up,
			// the page view replaces the text view.
			if (arguments.containsKey("pageUrl")) {
				// Without a network a toast is shown and rootView is left as it was, which can be
				// the text view or null.
				if (!AppUtils.isNetworkAvailable(getActivity())) {
					AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.no_internet));
				} else {
					rootView = inflater.inflate(R.layout.diagfrag_info_url, null);
					if (arguments.containsKey("title")) {
						titleView = (TextView) rootView.findViewById(R.id.title);
						titleView.setText(arguments.getString("title"));
					}
					webView = (WebView) rootView.findViewById(R.id.webview);
					webView.getSettings().setJavaScriptEnabled(true);
					webView.getSettings().setLoadWithOverviewMode(true);
					webView.setWebViewClient(new NoOverrideWebViewClient(this));
					progressDialog = new ProgressDialog(getActivity());
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					webView.setWebChromeClient(new ProgressChromeClient(this));
					webView.loadUrl(arguments.getString("pageUrl"));
				}
			}
		} catch (Exception e) {
		}
		return rootView;
	}

	
	@Override
	public void onPause() {
		super.onPause();
		// Only the page variant creates a WebView, and only with a network. Failures of the call
		// below are ignored.
		if (arguments.containsKey("pageUrl") && webView != null) {
			// Pauses the WebView through reflection
			try {
				// Null parameter-type and argument arrays select and invoke the no-argument
				// onPause.
				Class.forName("android.webkit.WebView").getMethod("onPause", (Class[]) null).invoke(webView, (Object[]) null);
			} catch (ClassNotFoundException cnfe) {
			} catch (NoSuchMethodException nsme) {
			} catch (InvocationTargetException ite) {
			} catch (IllegalAccessException iae) {
			}
		}
	}
}
