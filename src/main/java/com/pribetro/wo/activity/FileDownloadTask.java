package com.pribetro.wo.activity;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file the web page offers to the SD card root under the last path segment of its url,
 * with the activity's progress dialog up, then opens it. Cancelling the dialog stops the copy and
 * nothing is opened.
 */
class FileDownloadTask extends AsyncTask<String, Void, File> {
	final WebViewActivity activity;

	FileDownloadTask(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.cancelDownload = false;
		activity.showDownloadDialog();
	}

	@Override
	protected File doInBackground(String... params) {
		String url = params[0];
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (activity.progressDialog != null) {
					activity.progressDialog.setMax(conn.getContentLength());
				}
				InputStream in = conn.getInputStream();
				try {
					activity.saveStreamToSdCard(fileName, in);
				} finally {
					in.close();
				}
				return new File(Environment.getExternalStorageDirectory(), fileName);
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file) {
		activity.hideDownloadDialog();
		if (file != null && !activity.cancelDownload) {
			activity.startActivity(activity.createOpenFileIntent(file));
		}
	}
}
