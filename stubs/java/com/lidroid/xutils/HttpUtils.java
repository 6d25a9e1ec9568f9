// Stand-in for xUtils 2's HttpUtils (written from its callers): send() makes a multipart/form-data
// request over HttpURLConnection on a background thread (query parameters in the URL, text and file
// parts in the body) and delivers the answer to the RequestCallBack on the main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Map;

public class HttpUtils {

	/**
	 * Returns nothing, whereas xUtils 2's send returns an HttpHandler for the request.
	 * RequestCallBack.onLoading is never called here, so no upload progress reaches the callback.
	 */
	public void send(final HttpRequest.HttpMethod method, final String url,
			final RequestParams params, final RequestCallBack<String> callBack) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		callBack.onStart();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final int status;
					final String body;
					HttpURLConnection conn = (HttpURLConnection) new URL(withQuery(url, params)).openConnection();
					try {
						String boundary = "----xutils" + System.currentTimeMillis();
						conn.setRequestMethod(method.name());
						conn.setDoOutput(true);
						// Every request goes as multipart/form-data, even with only text parts or
						// none. xUtils 2 sends text-only body parameters URL-encoded.
						conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
						for (Map.Entry<String, String> h : params.headers.entrySet()) {
							conn.setRequestProperty(h.getKey(), h.getValue());
						}
						OutputStream out = conn.getOutputStream();
						for (Map.Entry<String, Object> part : params.bodyParams.entrySet()) {
							out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey() + "\"").getBytes("UTF-8"));
							if (part.getValue() instanceof File) {
								File file = (File) part.getValue();
								out.write(("; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
								out.write(Files.readAllBytes(file.toPath()));
							} else {
								out.write(("\r\n\r\n" + part.getValue()).getBytes("UTF-8"));
							}
							out.write("\r\n".getBytes("UTF-8"));
						}
						out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
						out.close();
						status = conn.getResponseCode();
						InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
						ByteArrayOutputStream buf = new ByteArrayOutputStream();
						if (in != null) {
							byte[] b = new byte[4096];
							for (int n; (n = in.read(b)) != -1;) {
								buf.write(b, 0, n);
							}
							in.close();
						}
						body = buf.toString("UTF-8");
					} finally {
						conn.disconnect();
					}
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (status < 300) {
								callBack.onSuccess(new ResponseInfo<String>(body));
							} else {
								callBack.onFailure(new HttpException("HTTP " + status, null), body);
							}
						}
					});
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage());
						}
					});
				}
			}
		}).start();
	}

	private static String withQuery(String url, RequestParams params) throws Exception {
		StringBuilder sb = new StringBuilder(url);
		for (Map.Entry<String, String> q : params.queryParams.entrySet()) {
			sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(q.getKey(), "UTF-8"))
					.append('=').append(q.getValue() == null ? "" : URLEncoder.encode(q.getValue(), "UTF-8"));
		}
		return sb.toString();
	}
}
