/*
 * Sends HTTP POST requests through Apache HttpClient, with 20-second connect and read timeouts.
 * The static postJson builds a fresh client for each call and sends a UTF-8 JSON body. It returns
 * the body on status 200, null otherwise, and turns any failure into a RuntimeException. The
 * instance method postForm keeps its params, client and response in fields that each call
 * overwrites. It returns the body plus a newline on 200, and an empty string on any other status
 * or any exception. It always shuts the client down afterwards.
 */
package com.obvalio.yiwandian.http;

import com.obvalio.yiwandian.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Http访问辅助类
 **/
public final class HttpHelper {
	private static String TAG = "HttpHelper";

	/** httpClient */
	private DefaultHttpClient client;
	/** httpResponse */
	private HttpResponse response;
	/** 访问请求参数 */
	private HttpParams params;
	/** 访问响应输出流 */
	private InputStream inputStream;

	/**
	 * 以指定url发送json数据，并返回原始响应数据
	 * 
	 * @return 原始响应数据，状态码不是200时为null
	 */
	public static String postJson(String url, JSONObject jsonObject) {
		Logger.logError(TAG, "url=" + url);
		Logger.logError(TAG, ">>>>>>>>=" + jsonObject);
		HttpParams params = new BasicHttpParams();
		// 20 * 1000 ms is 20 s: the connection timeout bounds opening the connection, and the
		// socket timeout bounds each wait for data.
		HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
		HttpConnectionParams.setSoTimeout(params, 20 * 1000);
		HttpClient httpClient = new DefaultHttpClient(params);
		HttpPost httpPost = new HttpPost(url);
		try {
			StringEntity entity = new StringEntity(jsonObject.toString(),
					"utf-8");
			entity.setContentEncoding("utf-8");
			entity.setContentType("application/json; charset=utf-8");
			httpPost.setEntity(entity);
			HttpResponse resp = httpClient.execute(httpPost);
			Logger.logError(TAG,
					">>>>>>>>响应参数=" + resp.getStatusLine().getStatusCode());
			// Only exactly 200 yields a body, so a 201 or 204 also returns null.
			if (resp.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpEntity = resp.getEntity();
				if (null != httpEntity) {
					return EntityUtils.toString(httpEntity, "UTF-8");
				}
			}
			// Reached for any non-200 status, or for a 200 that carries no entity.
			return null;
		} catch (final Exception e) {
			// Timeouts and IO errors reach the caller as an unchecked exception rather than as
			// null.
			throw new RuntimeException(e);
		}
	}

	public final String postForm(String url, List paramList) {
		// 创建http请求参数
		params = new BasicHttpParams();
		// 设置连接超时和 Socket 超时
		HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
		HttpConnectionParams.setSoTimeout(params, 20 * 1000);
		client = new DefaultHttpClient(params);

		HttpPost httpPost = new HttpPost(url);
		// 返回结果
		StringBuilder resultBuffer = new StringBuilder();
		try {
			// With a null list the POST is sent with no body at all.
			if (paramList != null) {
				// only the url is logged: the parameters may hold passwords
				Logger.logError(TAG, "Url==" + url);
				httpPost.setEntity(new UrlEncodedFormEntity(paramList, "UTF-8"));
			}
			// 发送http post请求
			response = client.execute(httpPost);
			Logger.logError(TAG,
					">>>>>>>>响应参数=" + response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpEntity = response.getEntity();
				if (null != httpEntity) {
					String result = EntityUtils.toString(httpEntity, "UTF-8");
					// The newline is kept in the result, so a body "ok" comes back as "ok\n".
					resultBuffer.append(result + "\n");
				}
			} else {
				// The error body is read only to be logged; the result stays empty.
				String str = EntityUtils.toString(response.getEntity(), "UTF_8");
				Logger.logError(TAG, "错误信息=" + str);
			}
			// 请求结束
			httpPost.abort();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Runs on every path; client is assigned before the try, so it is never null here.
			client.getConnectionManager().shutdown();
		}
		return resultBuffer.toString();
	}

}
