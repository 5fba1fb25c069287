/*
 * Stand-in backend: the patrol part's endpoints, computed from stubs/data/patrol.json.
 * - upload/<kind>?fileName=: the request body is the file; it is stored under <kind>/<fileName>
 *   when the kind takes its type and size, and its FileURL is answered.
 * - download/.../FileManage/GetFile?fileURL=: a stored file.
 * - patrol/getEnforceOptions: the check results and enforce options for the store in the param.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

class PatrolApi {

	private final JsonObject data = StubServer.loadData("patrol.json");
	private Path files;

	void register(StubServer server) {
		try {
			files = Files.createTempDirectory("patrol-files");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		server.route("/upload/*", this::upload);
		server.route("/download/*", this::download);
		server.route("/patrol/getEnforceOptions", this::enforceOptions);
	}

	private StubServer.Response upload(StubServer.Request request) throws IOException {
		String kind = request.path.substring("/upload/".length());
		String fileName = request.query.get("fileName");
		JsonObject rule = data.getAsJsonObject("uploadKinds").getAsJsonObject(kind);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		String error = null;
		if (rule == null) {
			error = "不支持的上传类型";
		} else if (fileName == null || !fileName.matches("[\\w.-]+\\.\\w+")) {
			error = "文件名无效";
		} else if (!contains(rule.getAsJsonArray("types"), fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase())) {
			error = "不支持的文件格式";
		} else if (request.bytes.length == 0 || request.bytes.length > rule.get("maxSize").getAsLong()) {
			error = "文件大小不符";
		}
		answer.put("IsSuccess", error == null);
		answer.put("Message", error);
		if (error == null) {
			Path dir = Files.createDirectories(files.resolve(kind));
			Files.write(dir.resolve(fileName), request.bytes);
			answer.put("FileURL", kind + "/" + fileName);
		}
		return StubServer.Response.json(answer);
	}

	private StubServer.Response download(StubServer.Request request) throws IOException {
		String fileURL = request.query.get("fileURL");
		if (!request.path.endsWith("/FileManage/GetFile") || fileURL == null) {
			return StubServer.Response.notFound();
		}
		Path file = files.resolve(fileURL).normalize();
		if (!file.startsWith(files) || !Files.isRegularFile(file)) {
			return StubServer.Response.notFound();
		}
		String type = Files.probeContentType(file);
		return new StubServer.Response(200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
	}

	private StubServer.Response enforceOptions(StubServer.Request request) {
		JsonObject param = request.json();
		String storeId = param.has("storeId") ? param.get("storeId").getAsString() : null;
		String appId = param.has("appId") ? param.get("appId").getAsString() : null;
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		for (JsonElement element : data.getAsJsonArray("stores")) {
			JsonObject store = element.getAsJsonObject();
			if (store.get("storeId").getAsString().equals(storeId)
					&& (appId == null || store.get("appId").getAsString().equals(appId))) {
				JsonObject category = data.getAsJsonObject("categories").getAsJsonObject(store.get("category").getAsString());
				JsonArray results = data.getAsJsonArray("checkResults").deepCopy();
				results.addAll(category.getAsJsonArray("checkResults"));
				answer.put("IsSuccess", true);
				answer.put("storeName", store.get("storeName").getAsString());
				answer.put("checkResults", results);
				answer.put("enforceOptions", category.getAsJsonArray("enforceOptions"));
				return StubServer.Response.json(answer);
			}
		}
		answer.put("IsSuccess", false);
		answer.put("Message", "门店不存在");
		return StubServer.Response.json(answer);
	}

	private static boolean contains(JsonArray array, String value) {
		for (JsonElement element : array) {
			if (element.getAsString().equals(value)) {
				return true;
			}
		}
		return false;
	}
}
