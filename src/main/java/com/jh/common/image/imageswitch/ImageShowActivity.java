/*
 * Full-screen pager that browses the image paths passed in the intent. Each page is a new
 * ImageView filled through ImageLoader, and tapping any page closes the activity. The "paths"
 * extra must be present, because the adapter reads its size and entries directly.
 */
package com.jh.common.image.imageswitch;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jh.common.image.ImageLoader;

import java.util.ArrayList;

/**
 * 图片浏览：左右滑动查看 "paths" 中的图片，从 "image" 那张开始；点击图片关闭。
 */
public class ImageShowActivity extends Activity {

	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Declared final so the anonymous adapter can read it.
		final ArrayList<String> paths = getIntent().getStringArrayListExtra("paths");
		String image = getIntent().getStringExtra("image");
		viewPager = new ViewPager(this);
		viewPager.setBackgroundColor(Color.BLACK);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return paths.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(ImageShowActivity.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				// Passes 0 as the placeholder resource while the image loads.
				ImageLoader.load(ImageShowActivity.this, imageView, paths.get(position), 0);
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removes the page's view so the pager keeps only the views near the current page.
				container.removeView((View) object);
			}
		});
		// Starts at the index of "image"; if it is missing or not in the list, indexOf gives -1
		// and max turns that into page 0.
		viewPager.setCurrentItem(Math.max(0, paths.indexOf(image)));
		setContentView(viewPager);
	}
}
