/*
 * Loads images into ImageViews. display shows the placeholder at once and records the URL the view
 * now wants, decodes the image on a pool thread, then on the main thread sets the bitmap only if
 * the view still wants that same URL. All map access happens under the instance lock, and the weak
 * keys let discarded views drop out.
 */
package com.jh.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 图片加载：先显示占位图，再在后台取网络地址或本地路径的图片，取到后放进仍在等它的 ImageView。
 */
public class ImageLoader {

	private static ImageLoader instance;

	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** 仍在等图片的 ImageView 与它要的地址。 */
	private final Map<ImageView, String> targets = new WeakHashMap<ImageView, String>();
	/**
	 * Pending futures per view, kept so that clearLoad can cancel them.
	 */
	private final Map<ImageView, Future<?>> loads = new WeakHashMap<ImageView, Future<?>>();

	private ImageLoader() {
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public static void load(Context context, ImageView view, String url, int placeholderRes) {
		getInstance(context).display(view, url, placeholderRes);
	}

	/**
	 * Synchronized because both maps are also read by the main-thread callback and by the clear
	 * methods.
	 */
	private synchronized void display(final ImageView view, final String url, int placeholderRes) {
		if (view == null) {
			return;
		}
		if (TextUtils.isEmpty(url)) {
			// Dropping the target means an earlier load still running for this view will not
			// overwrite the placeholder.
			targets.remove(view);
			view.setImageResource(placeholderRes);
			return;
		}
		// A SimpleDraweeView loads its own URI, so no decode thread or target entry is used for
		// it.
		if (view instanceof SimpleDraweeView) {
			((SimpleDraweeView) view).setImageURI(Uri.parse(url));
			return;
		}
		view.setImageResource(placeholderRes);
		// Replaces any earlier URL for the view, so when a recycled view is rebound the older
		// result fails the check below.
		targets.put(view, url);
		loads.put(view, executor.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(url);
				if (bitmap == null) {
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						synchronized (ImageLoader.this) {
							// Example: a view asked for A and then B; when A's bitmap arrives,
							// targets holds B, so A is dropped.
							if (url.equals(targets.get(view))) {
								targets.remove(view);
								view.setImageBitmap(bitmap);
							}
						}
					}
				});
			}
		}));
	}

	/**
	 * Opens an http or https address as a stream; any other value is decoded as a local file path.
	 * Any failure gives null, and no image is set.
	 */
	private static Bitmap decode(String url) {
		try {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				InputStream in = new URL(url).openStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			}
			return BitmapFactory.decodeFile(url);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 不再把图片放进之前等待中的 ImageView。 */
	public synchronized void clearTmpImageView(Context context) {
		// Pending loads still finish, but their bitmaps find no target and are dropped.
		targets.clear();
	}

	/** 取消还没取完的图片。 */
	public synchronized void clearLoad() {
		// cancel(true) interrupts loads that are already running and prevents queued ones from
		// starting.
		for (Future<?> future : loads.values()) {
			future.cancel(true);
		}
		loads.clear();
	}
}
