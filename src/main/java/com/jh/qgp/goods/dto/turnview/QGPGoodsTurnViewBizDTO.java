/*
 * Gson maps turn-view business data through the FlatFormat adapter named in the annotation,
 * reading three string fields by name; a payload in the newer shape fails on purpose so the caller
 * can switch parsers.
 */
package com.jh.qgp.goods.dto.turnview;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * 轮播图的商品业务数据（旧格式）：名称、推荐地址与 id。新格式 {UrlType, ObjectStr} 不按旧格式解析，
 * 解析时报错，调用方据此改按新格式解析。
 */
@JsonAdapter(QGPGoodsTurnViewBizDTO.FlatFormat.class)
public class QGPGoodsTurnViewBizDTO {

	private String name;
	private String recommendUrl;
	private String id;

	public String getName() {
		return name;
	}

	public String getRecommendUrl() {
		return recommendUrl;
	}

	public String getId() {
		return id;
	}

	static class FlatFormat implements JsonDeserializer<QGPGoodsTurnViewBizDTO> {
		@Override
		public QGPGoodsTurnViewBizDTO deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
			// A non-object element makes getAsJsonObject throw, so arrays or primitives also fail
			// parsing.
			JsonObject object = json.getAsJsonObject();
			// The presence of the UrlType key alone marks the newer shape; the exception tells the
			// caller to retry with the newer parser.
			if (object.has("UrlType")) {
				throw new JsonParseException("新格式");
			}
			QGPGoodsTurnViewBizDTO dto = new QGPGoodsTurnViewBizDTO();
			// Each field is read by its exact key; a missing key leaves that field null rather
			// than failing.
			dto.name = context.deserialize(object.get("name"), String.class);
			dto.recommendUrl = context.deserialize(object.get("recommendUrl"), String.class);
			dto.id = context.deserialize(object.get("id"), String.class);
			return dto;
		}
	}
}
