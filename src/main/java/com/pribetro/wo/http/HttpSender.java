/*
 * Builds and sends a POST through xUtils. Entries from headers become request headers and entries
 * from map become body parameters, both added to the caller's RequestParams. The result goes to
 * requestCallBack.
 */
package com.pribetro.wo.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Iterator;
import java.util.Map;

public class HttpSender {
	public static void post(String url, RequestParams params,
			Map<String, String> headers, Map<String, Object> map,RequestCallBack<String> requestCallBack) {
        if(headers!=null && headers.size()>=0){
        	Iterator<String> it = headers.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                String value = headers.get(key);
                // Null values and the literal text "null" are skipped, so a missing value never
                // reaches the server as the word null.
                if(value!=null&&!value.equals("null"))
                	params.addHeader(key, value);
            }
        }
        if(map!=null && map.size()>=0){
        	Iterator<String> it = map.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                // Every value in map must be a String; any other type makes this cast throw
                // ClassCastException.
                String value = (String)map.get(key);
                if(value!=null&&!value.equals("null"))
                	params.addBodyParameter(key, value);
            }
        }
		HttpUtils postMethod = new HttpUtils();
		postMethod.send(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
	}
}
