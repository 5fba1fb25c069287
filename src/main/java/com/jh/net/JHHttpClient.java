/*
 * Sends a JSON body by POST over HttpURLConnection and returns the response text decoded as UTF-8.
 * Every failure reaches the caller as a JHException, and the connection is disconnected in finally
 * on every path.
 */
package com.jh.net;

import com.jh.exception.JHException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP 客户端：把请求体 POST 到地址，返回应答文本。
 */
public class JHHttpClient {

	/**
	 * Milliseconds, applied separately to connecting and to reading, so each stage may take up to
	 * 15 s.
	 */
	private static final int TIMEOUT = 15000;

	public String request(String url, String body) throws JHException {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
			// A null body is sent as an empty POST instead of failing.
			byte[] data = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
			OutputStream out = connection.getOutputStream();
			out.write(data);
			out.close();
			int code = connection.getResponseCode();
			// Any status other than 200, such as 204 or 500, counts as failure and puts the code
			// in the message.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new JHException("请求失败: " + code);
			}
			return read(connection.getInputStream());
		} catch (JHException e) {
			throw e;
		} catch (Exception e) {
			throw new JHException("请求异常", e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** 读出应答文本（UTF-8）并关闭流。 */
	public static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		// Copies the stream in 4 KB chunks until read returns -1 at end of stream.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
