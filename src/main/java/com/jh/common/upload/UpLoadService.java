/*
 * Uploads files in the background with retries. executeRetryUploadTask records an UploadTask under
 * its file path and runs it on a two-thread pool. Each attempt streams the file in a POST request,
 * reports progress, and parses the JSON answer. All listener calls go through deliver, which runs
 * them on the main thread only while the task is not stopped. stopUpload removes the task and sets
 * its flag, which ends the byte loop and suppresses any later callbacks.
 */
package com.jh.common.upload;

import android.os.Handler;
import android.os.Looper;

import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件上传：在后台把文件 POST 到上传地址（地址参数 fileName 为服务端文件名），失败时重试，
 * 进度与结果在主线程交给 UploadListener。服务端应答 {"IsSuccess":true,"FileURL":"..."}，
 * 下载地址为 downUrl 加编码后的 FileURL。stopUpload(filePath) 停止该文件的上传，之后不再回调。
 */
public class UpLoadService {

	/**
	 * Total attempts, not extra retries: a file is sent at most 3 times.
	 */
	private static final int RETRY_TIMES = 3;
	/**
	 * Connect and read timeout, in milliseconds.
	 */
	private static final int TIMEOUT = 15000;

	private static UpLoadService instance;

	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Concurrent because workers remove entries while the main thread adds or stops them. The file
	 * path is the key, so a second upload of the same path replaces the first mapping.
	 */
	private final Map<String, UploadTask> tasks = new ConcurrentHashMap<String, UploadTask>();

	private static class UploadResult {
		boolean IsSuccess;
		String FileURL;
	}

	private UpLoadService() {
	}

	public static synchronized UpLoadService getInstance() {
		if (instance == null) {
			instance = new UpLoadService();
		}
		return instance;
	}

	public void executeRetryUploadTask(String upUrl, String downUrl, String filePath, String fileName,
			UploadListener listener) {
		UploadTask task = new UploadTask(upUrl, downUrl, filePath, fileName, listener);
		tasks.put(filePath, task);
		executor.execute(task);
	}

	public void stopUpload(String filePath) {
		if (filePath == null) {
			return;
		}
		UploadTask task = tasks.remove(filePath);
		if (task != null) {
			task.stopped = true;
		}
	}

	private class UploadTask implements Runnable {
		private final String upUrl;
		private final String downUrl;
		private final String filePath;
		private final String fileName;
		private final UploadListener listener;
		volatile boolean stopped;

		UploadTask(String upUrl, String downUrl, String filePath, String fileName, UploadListener listener) {
			this.upUrl = upUrl;
			this.downUrl = downUrl;
			this.filePath = filePath;
			this.fileName = fileName;
			this.listener = listener;
		}

		@Override
		public void run() {
			// The length is read once and serves as both the total reported to the listener and
			// the fixed request length; a missing file gives 0.
			final long allSize = new File(filePath).length();
			deliver(new Runnable() {
				public void run() {
					listener.setUpAllSize(allSize);
				}
			});
			IOException error = null;
			// Checks stopped before each attempt, so a stopped task starts no new attempt.
			for (int i = 0; i < RETRY_TIMES && !stopped; i++) {
				try {
					UploadResult result = GsonUtil.parseMessage(send(allSize), UploadResult.class);
					// A rejected answer, a false IsSuccess, or a missing FileURL gives a null
					// uploadSrc but still counts as success; only I/O or parse failures lead to a
					// retry.
					final String uploadSrc = result != null && result.IsSuccess && result.FileURL != null
							? downUrl + URLEncoder.encode(result.FileURL, "UTF-8") : null;
					finish(new Runnable() {
						public void run() {
							listener.success(filePath, uploadSrc);
						}
					});
					// Returns at once after the first answer, so no later attempt runs.
					return;
				} catch (IOException e) {
					error = e;
				} catch (GsonUtil.JSONException e) {
					// Wrapped so that a parse failure is retried and reported just like an I/O
					// error.
					error = new IOException(e);
				}
			}
			// Holds the last attempt's error; it is null only if the task was stopped before any
			// attempt.
			final IOException e = error;
			finish(new Runnable() {
				public void run() {
					listener.failed(filePath, e);
				}
			});
		}

		private String send(long allSize) throws IOException {
			// The server file name is URL-encoded into the query string.
			HttpURLConnection connection = (HttpURLConnection) new URL(upUrl + "?fileName="
					+ URLEncoder.encode(fileName, "UTF-8")).openConnection();
			try {
				connection.setConnectTimeout(TIMEOUT);
				connection.setReadTimeout(TIMEOUT);
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				// Streams with the known length instead of buffering the whole file in memory.
				connection.setFixedLengthStreamingMode(allSize);
				connection.setRequestProperty("Content-Type", "application/octet-stream");
				InputStream in = new FileInputStream(filePath);
				OutputStream out = connection.getOutputStream();
				try {
					byte[] buffer = new byte[8192];
					long uploaded = 0;
					int lastPercent = -1;
					int n;
					while ((n = in.read(buffer)) != -1) {
						// Checked per 8192-byte chunk, so stopping aborts the transfer within one
						// chunk.
						if (stopped) {
							throw new IOException("upload stopped");
						}
						out.write(buffer, 0, n);
						uploaded += n;
						// Example: 8192 of 100000 bytes gives 8. Progress is posted only when the
						// whole percent changes, so there are at most 101 progress posts per
						// attempt.
						int percent = (int) (uploaded * 100 / allSize);
						if (percent != lastPercent) {
							lastPercent = percent;
							final long size = uploaded;
							deliver(new Runnable() {
								public void run() {
									listener.setUploadedSize(size);
								}
							});
						}
					}
				} finally {
					in.close();
					out.close();
				}
				// Any status other than 200 becomes an IOException and is retried.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("upload answer " + connection.getResponseCode());
				}
				return JHHttpClient.read(connection.getInputStream());
			} finally {
				connection.disconnect();
			}
		}

		/**
		 * Checks stopped on the main thread at run time, so callbacks already queued before
		 * stopUpload are also dropped.
		 */
		private void deliver(final Runnable callback) {
			mainHandler.post(new Runnable() {
				public void run() {
					if (!stopped) {
						callback.run();
					}
				}
			});
		}

		private void finish(Runnable callback) {
			deliver(callback);
			// Removes the entry only if it still maps to this task, so a newer upload of the same
			// path stays registered.
			tasks.remove(filePath, this);
		}
	}
}
