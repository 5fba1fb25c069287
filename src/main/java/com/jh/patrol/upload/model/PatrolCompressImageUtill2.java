/*
 * Builds a PatrolCompressImageBean for an upload. A bounds-only decode first checks that the file
 * is an image and records its size. The file length then decides between passing the original
 * through and writing a re-encoded JPEG copy into the cache's patrol folder. deleteTempImg deletes
 * a file by path and ignores null.
 */
package com.jh.patrol.upload.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jh.common.app.application.AppSystem;
import com.jh.util.GUID;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：不超过 min KB 的图片原样上传（压缩路径即原路径）；更大的图片以 JPEG 质量 compress
 * 写到缓存目录。localPath_guid 为上传用的文件名（GUID 加扩展名）；图片读不出时 isfailed 为 true。
 */
public class PatrolCompressImageUtill2 {

	public PatrolCompressImageBean compressImage(String path, int compress, int min) {
		PatrolCompressImageBean bean = new PatrolCompressImageBean();
		bean.setLocalPath(path);
		// The temp path starts as the original, so the small-file and bounds-failure returns still
		// point at a readable file.
		bean.setLocalPath_temp(path);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// inJustDecodeBounds reads only width and height without allocating pixels; a non-image
		// leaves them non-positive.
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			bean.setIsfailed(true);
			return bean;
		}
		bean.setWidth(options.outWidth);
		bean.setHeight(options.outHeight);
		String guid = GUID.getGUID();
		File file = new File(path);
		// min is in KB: with min 200, a 204800-byte file is kept as is, while a 204801-byte file
		// is compressed.
		if (file.length() <= min * 1024L) {
			// The guid name keeps the original extension, so a.png gives <guid>.png.
			bean.setLocalPath_guid(guid + path.substring(path.lastIndexOf(".")));
			return bean;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			bean.setIsfailed(true);
			return bean;
		}
		File dir = new File(AppSystem.getInstance().getContext().getCacheDir(), "patrol");
		File temp = new File(dir, guid + ".jpg");
		FileOutputStream out = null;
		try {
			dir.mkdirs();
			out = new FileOutputStream(temp);
			bitmap.compress(Bitmap.CompressFormat.JPEG, compress, out);
			bean.setLocalPath_temp(temp.getAbsolutePath());
			bean.setLocalPath_guid(temp.getName());
		} catch (Exception e) {
			e.printStackTrace();
			bean.setIsfailed(true);
		} finally {
			// Recycled in finally, so the decoded bitmap's memory is released even when writing
			// fails.
			bitmap.recycle();
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bean;
	}

	public static void deleteTempImg(String path) {
		if (path != null) {
			new File(path).delete();
		}
	}
}
