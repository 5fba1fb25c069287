/*
 * Wraps one shared Gson for writing objects to JSON and reading them back, and turns any parse
 * failure into the unchecked JSONException. Dates are read only from strings shaped like
 * /Date(millis)/ with an optional offset. jsonToString turns a JSON object into a query string.
 */
package com.jh.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * JSON 工具。日期按服务端的 "/Date(毫秒)/" 读入。
 */
public class GsonUtil {

	/** 解析失败时抛出。 */
	public static class JSONException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public JSONException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	/**
	 * Group 1 is the signed millisecond count; group 2, a +hhmm or -hhmm offset, is optional and
	 * never read.
	 */
	private static final Pattern NET_DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");

	/**
	 * Only reading is customised, so format writes dates in Gson's default form, which the date
	 * reader rejects.
	 */
	private static final Gson gson = new GsonBuilder()
			.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
				@Override
				public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
					Matcher matcher = NET_DATE.matcher(json.getAsString());
					if (!matcher.matches()) {
						throw new JsonParseException("not a date: " + json);
					}
					// The offset is discarded: "/Date(1500000000000+0800)/" gives the instant
					// 1500000000000 ms exactly.
					return new Date(Long.parseLong(matcher.group(1)));
				}
			})
			.create();

	public static String format(Object object) {
		return gson.toJson(object);
	}

	public static <T> T parseMessage(String json, Class<T> clazz) {
		try {
			return gson.fromJson(json, clazz);
		} catch (RuntimeException e) {
			throw new JSONException("JSON 解析失败", e);
		}
	}

	public static <T> List<T> parseList(String json, Class<T> clazz) {
		try {
			// TypeToken builds List<clazz> at runtime, so the elements come back as clazz objects
			// rather than generic maps.
			return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
		} catch (RuntimeException e) {
			throw new JSONException("JSON 解析失败", e);
		}
	}

	/** 把一个 JSON 对象变成地址参数 "a=1&b=2"（值已编码）。 */
	public static String jsonToString(String json) {
		StringBuilder builder = new StringBuilder();
		try {
			JsonObject object = JsonParser.parseString(json).getAsJsonObject();
			for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
				// Null members are left out entirely rather than sent as empty values.
				if (entry.getValue().isJsonNull()) {
					continue;
				}
				// Primitives give their bare text; nested objects and arrays go in as their JSON
				// text before encoding.
				String value = entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString()
						: entry.getValue().toString();
				if (builder.length() > 0) {
					builder.append('&');
				}
				// Only values are URL-encoded and keys go in as they are: {"a":1,"b":"x y"} gives
				// a=1&b=x+y.
				builder.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (Exception e) {
			// Also covers input that is valid JSON but not an object, since getAsJsonObject throws
			// for it.
			throw new JSONException("JSON 解析失败", e);
		}
		return builder.toString();
	}
}
