/*
 * Receives download requests from the web view and starts a FileDownloadTask for the URL, but only
 * when external storage is mounted. Otherwise it shows a centered long toast and downloads
 * nothing.
 */
package com.pribetro.wo.activity;

import android.os.Environment;
import android.view.Gravity;
import android.webkit.DownloadListener;
import android.widget.Toast;

class WebDownloadListener implements DownloadListener {

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {

        if (!Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            Toast temp = Toast.makeText(activity, "需要SD卡。", Toast.LENGTH_LONG);
            temp.setGravity(
                    Gravity.CENTER, 0, 0);
            temp.show();
            return;
        }
        // Only the URL is passed on; user agent, content disposition, MIME type and length are not
        // used.
        new FileDownloadTask(activity).execute(new String[]{url});
    }

    WebDownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    final WebViewActivity activity;

}
