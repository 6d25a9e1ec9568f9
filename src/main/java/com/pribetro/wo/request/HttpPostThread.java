/*
 * Sends one HTTP POST off the UI thread and reports the outcome back on it. run writes the body as
 * UTF-8 with a JSON content type and reads the whole reply into a buffer. It then hands the buffer
 * or the caught exception to one of four runnables, which call the listener through
 * Activity.runOnUiThread. Every dispatch casts the context to Activity, so the caller must pass
 * one.
 */
package com.pribetro.wo.request;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Set;

class HttpPostThread extends Thread {
	final BaseRequest request;
	private final String url;
	private final String body;
	private final Context context;
	private final ResponseListener listener;

	HttpPostThread(final BaseRequest aRequest, final String aURLString,
			final String body, final Context context,
			final ResponseListener aListener) {
		this.request = aRequest;
		this.url = aURLString;
		this.body = body;
		this.context = context;
		this.listener = aListener;
	}

	public void run() {
		// Filled only by the reader loop and queued for the success runnable after the reader is
		// closed, so the listener sees the complete reply.
		final StringBuffer buff = new StringBuffer("");

		try {
			final URL url = new URL(this.url);

			// using Http Post
			final HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);

			connection.setRequestMethod("POST");
			connection.setUseCaches(false);
			connection.setInstanceFollowRedirects(true);
			connection.setRequestProperty("Content-Type",
					"application/json");

			// iterates the signed map's keys without setting any header
			final Set<String> keys = request.getSignedMap().keySet();
			for (int k = 0; k < keys.size(); k++) {
			}

			try {
				connection.connect();
				final DataOutputStream out = new DataOutputStream(
						connection.getOutputStream());
				try {
					// sending payload
					out.write(body.getBytes("utf-8"));
					out.flush();
				} finally {
					// Runs even if write throws, so the output stream is closed before the reply
					// is read or the error is reported.
					out.close();
				}

				// Reading the result
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(connection.getInputStream()));

				try {
					String lines;
					while ((lines = reader.readLine()) != null) {
						lines = new String(lines.getBytes(), "utf-8");
						// readLine drops line terminators, so a reply of "a\nb" is appended as
						// "ab".
						buff.append(lines);
					}
				} finally {
					reader.close();
				}
			} finally {
				// Runs on success and on any IOException, so the connection is released before a
				// callback is queued.
				connection.disconnect();
			}

			((Activity) context)
					.runOnUiThread(new PostSuccessRunnable(this, listener, buff));
		} catch (final MalformedURLException mue) {
			mue.printStackTrace();
			((Activity) context)
					.runOnUiThread(new MalformedUrlErrorRunnable(this, listener, mue));
		} catch (final UnsupportedEncodingException uee) {
			uee.printStackTrace();
			((Activity) context)
					.runOnUiThread(new UnsupportedEncodingErrorRunnable(this, listener, uee));
		} catch (final IOException ioe) {
			ioe.printStackTrace();
			((Activity) context)
					.runOnUiThread(new IoErrorRunnable(this, listener, ioe));
		}
	}
}
