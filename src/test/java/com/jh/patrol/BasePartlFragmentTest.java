/*
 * Drives BasePartlFragment through a small subclass hosted in a JHFragmentActivity under
 * Robolectric. It checks picture compression and upload, the audio and video size limits, failure
 * handling, the delete dialog, the image viewer launch, and location lookup with its ten-second
 * time-out. The subclass creates the three bean lists and the address views that the base reads.
 * Its addAttach fills them the way a screen would before upload() starts compressImages. Each test
 * starts Backend, writes its files into a fresh temporary directory and resets the LocationService
 * singleton before and after, so a fix or error set in one test never reaches the next.
 */
package com.jh.patrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.fragment.JHFragmentActivity;
import com.jh.location.LocationService;
import com.jh.patrol.fragment.BasePartlFragment;
import com.jh.patrol.upload.model.PatrolCompressImageBean;
import com.jh.patrol.upload.utils.Constants;
import com.jh.patrol.upload.view.PatrolPicView.PublishAttachType;
import com.jh.patrol.upload.view.PatrolPicView.UploadStatus;
import com.jh.testsupport.Backend;
import com.jinher.commonlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class BasePartlFragmentTest {

	/** A patrol form's attachment fragment, written as a screen would subclass the base. */
	public static class PatrolAttachFragment extends BasePartlFragment {
		/**
		 * Counts updateUi callbacks; the picture test needs at least four for its two pictures.
		 */
		int uiUpdates;
		int locationSuccesses;
		/**
		 * Holds the flag joined with the upload type passed to initGridAdapter, e.g. flag "1" and
		 * TYPE_AUD give "1TYPE_AUD".
		 */
		String gridRefresh;
		/**
		 * Boxed so that null means cancleDeal was never called; otherwise it holds the reUpload
		 * argument.
		 */
		Boolean cancelled;

		/**
		 * Every view creation replaces the lists with empty ones, so beans must only be added
		 * after the fragment's view exists, which commitNow in setUp ensures.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			list = new ArrayList<PatrolCompressImageBean>();
			uploadList = new ArrayList<PatrolCompressImageBean>();
			imageList = new ArrayList<PatrolCompressImageBean>();
			LinearLayout root = new LinearLayout(getActivity());
			patrolAddress = new TextView(getActivity());
			deleteAddress = new ImageView(getActivity());
			// Starts hidden; the location test checks that a successful fix makes it VISIBLE.
			deleteAddress.setVisibility(View.GONE);
			root.addView(patrolAddress);
			root.addView(deleteAddress);
			return root;
		}

		/**
		 * Every bean goes into list and uploadList, pictures also into imageList, and audio also
		 * becomes the MVP audio bean, matching what the delete and viewer code look up.
		 */
		PatrolCompressImageBean addAttach(String path, PublishAttachType type) {
			PatrolCompressImageBean bean = new PatrolCompressImageBean();
			bean.setLocalPath(path);
			bean.setUploadType(type);
			// Non-pictures get isCompress "1" and their own path as temp path; pictures get
			// neither, and the picture test expects a large picture's temp path to differ from its
			// source after upload.
			if (type != PublishAttachType.TYPE_PIC) {
				bean.setIsCompress("1");
				bean.setLocalPath_temp(path);
			}
			list.add(bean);
			uploadList.add(bean);
			if (type == PublishAttachType.TYPE_PIC) {
				imageList.add(bean);
			} else if (type == PublishAttachType.TYPE_AUD) {
				setMVPAudioBean(bean);
			}
			return bean;
		}

		/**
		 * True while the bean is in any of the three lists, so a delete must drop it from all of
		 * them for this to become false.
		 */
		boolean holds(PatrolCompressImageBean bean) {
			return list.contains(bean) || uploadList.contains(bean) || imageList.contains(bean);
		}

		TextView label() {
			return patrolAddress;
		}

		/**
		 * Starts one compression and upload pass with the base's COMPRESS and MIN constants; tests
		 * call it again after adding each new bean.
		 */
		void upload() {
			compressImages(COMPRESS, MIN);
		}

		@Override
		public void updateUi(PatrolCompressImageBean compressImageBean, boolean isDel, String flag) {
			uiUpdates++;
		}

		@Override
		public void initGridAdapter(String flag, PublishAttachType uploadType) {
			gridRefresh = flag + uploadType;
		}

		@Override
		public void cancleDeal(boolean reUpload) {
			cancelled = reUpload;
		}

		@Override
		public void getLocationSuccess() {
			locationSuccesses++;
		}
	}

	private PatrolAttachFragment fragment;
	private File dir;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// setup() takes the activity through create, start and resume, so the fragment added next
		// attaches to a running activity.
		JHFragmentActivity activity = Robolectric.buildActivity(JHFragmentActivity.class).setup().get();
		fragment = new PatrolAttachFragment();
		// commitNow runs onCreateView before setUp returns, so the lists exist when a test calls
		// addAttach.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		dir = Files.createTempDirectory("attach").toFile();
		LocationService.getInstance().reset();
	}

	@After
	public void tearDown() {
		LocationService.getInstance().reset();
	}

	@Test
	public void picturesAreCompressedAndUploadedOneByOneThenServedAtTheDownloadAddress() throws Exception {
		// Random opaque pixels keep PNG from shrinking the 400x400 image, so the file stays above
		// MIN KiB as the assert below requires.
		Bitmap noise = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		// A fixed seed gives the same image, and so the same file size, on every run.
		Random random = new Random(1);
		for (int x = 0; x < 400; x++) {
			for (int y = 0; y < 400; y++) {
				// The OR sets the alpha byte to 0xFF, so every pixel is fully opaque.
				noise.setPixel(x, y, random.nextInt() | 0xFF000000);
			}
		}
		File big = save(noise, "big.png");
		// A blank 20x20 image compresses to far less than MIN KiB, so it takes the no-compression
		// path.
		File small = save(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), "small.png");
		assertTrue(big.length() > BasePartlFragment.MIN * 1024);
		final PatrolCompressImageBean bigBean = fragment.addAttach(big.getPath(), PublishAttachType.TYPE_PIC);
		final PatrolCompressImageBean smallBean = fragment.addAttach(small.getPath(), PublishAttachType.TYPE_PIC);

		fragment.upload();
		Backend.waitFor(() -> bigBean.getUploadStatus() == UploadStatus.uploaded
				&& smallBean.getUploadStatus() == UploadStatus.uploaded);

		assertEquals(2, fragment.getCurrentCount());
		// Above MIN the picture is written to a new temp file, but its width of 400 is kept.
		assertNotEquals(big.getPath(), bigBean.getLocalPath_temp());
		assertEquals(400, bigBean.getWidth());
		assertEquals(100, bigBean.getProgress());
		assertTrue(bigBean.getUploadPath().startsWith(Constants.PIC_UPLOAD_BASE_URL));
		// The server stores and serves exactly the compressed bytes, not the original file.
		assertArrayEquals(Files.readAllBytes(new File(bigBean.getLocalPath_temp()).toPath()),
				fetch(bigBean.getUploadPath()));
		// Below MIN the temp path stays the source path and the original bytes are uploaded
		// unchanged.
		assertEquals(small.getPath(), smallBean.getLocalPath_temp());
		assertArrayEquals(Files.readAllBytes(small.toPath()), fetch(smallBean.getUploadPath()));
		// Each picture brings at least two UI updates during its upload.
		assertTrue(fragment.uiUpdates >= 4);
	}

	@Test
	public void audioAndVideoSizeLimitsAndARefusedUploadMarkTheAttachmentFailed() throws Exception {
		// One byte over 20 MiB must be refused before any upload, with the audio limit toast.
		PatrolCompressImageBean tooLongAudio = fragment.addAttach(sparse("long.amr", 20 * 1024 * 1024 + 1).getPath(),
				PublishAttachType.TYPE_AUD);
		fragment.upload();
		Backend.waitFor(() -> tooLongAudio.getUploadStatus() == UploadStatus.failed);
		assertEquals("上传音频最大为20兆", ShadowToast.getTextOfLatestToast());

		PatrolCompressImageBean tooLongVideo = fragment.addAttach(sparse("long.mp4", 100 * 1024 * 1024 + 1).getPath(),
				PublishAttachType.TYPE_VED);
		fragment.upload();
		Backend.waitFor(() -> tooLongVideo.getUploadStatus() == UploadStatus.failed);
		assertEquals("上传视频最大为100兆", ShadowToast.getTextOfLatestToast());

		// Exactly 20 MiB uploads, so the audio limit includes its bound; the fetched length proves
		// the whole file was sent.
		PatrolCompressImageBean fullAudio = fragment.addAttach(sparse("full.amr", 20 * 1024 * 1024).getPath(),
				PublishAttachType.TYPE_AUD);
		fragment.upload();
		Backend.waitFor(() -> fullAudio.getUploadStatus() == UploadStatus.uploaded);
		assertTrue(fullAudio.getUploadMVPPath().startsWith(Constants.AUDIO_UPLOAD_BASE_URL));
		assertEquals(20 * 1024 * 1024, fetch(fullAudio.getUploadMVPPath()).length);

		// The server refuses a text file sent as audio: the bean fails, its MVP path stays null
		// and the generic failure toast is shown.
		PatrolCompressImageBean refused = fragment.addAttach(sparse("note.txt", 10).getPath(), PublishAttachType.TYPE_AUD);
		fragment.upload();
		Backend.waitFor(() -> refused.getUploadStatus() == UploadStatus.failed);
		assertEquals("上传图片失败", ShadowToast.getTextOfLatestToast());
		assertNull(refused.getUploadMVPPath());
	}

	@Test
	public void aPictureThatCannotBeCompressedAndAVideoWithoutAFrameFailAndTheNextPictureUploads() throws Exception {
		// The compressor throws on a name without an extension; the test host gives no video frames.
		PatrolCompressImageBean noExtension = fragment.addAttach(save(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "photo").getPath(),
				PublishAttachType.TYPE_PIC);
		// A ten-byte file has no frame to take, so this video fails.
		PatrolCompressImageBean video = fragment.addAttach(sparse("clip.mp4", 10).getPath(), PublishAttachType.TYPE_VED);
		PatrolCompressImageBean next = fragment.addAttach(save(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "next.png").getPath(),
				PublishAttachType.TYPE_PIC);
		fragment.upload();
		// Waiting only on the last bean proves the pass moves on past both failures in the queue.
		Backend.waitFor(() -> next.getUploadStatus() == UploadStatus.uploaded);
		assertEquals(UploadStatus.failed, noExtension.getUploadStatus());
		assertEquals(UploadStatus.failed, video.getUploadStatus());
	}

	@Test
	public void deleteDialogRemovesTheAudioAndImageViewerOpensAtThePicture() throws Exception {
		PatrolCompressImageBean first = fragment.addAttach(save(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "a.png").getPath(),
				PublishAttachType.TYPE_PIC);
		PatrolCompressImageBean second = fragment.addAttach(save(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "b.png").getPath(),
				PublishAttachType.TYPE_PIC);
		PatrolCompressImageBean audio = fragment.addAttach(sparse("v.amr", 100).getPath(), PublishAttachType.TYPE_AUD);
		fragment.upload();
		// Deleting only after the upload finishes means the dialog acts on an uploaded bean.
		Backend.waitFor(() -> audio.getUploadStatus() == UploadStatus.uploaded);

		fragment.showDeleteDialog(audio);
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定删除该音频？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
		// The delete button closes the dialog and removes the audio from every list, clears the
		// MVP audio bean, calls cancleDeal(false) and refreshes the grid with flag "1".
		dialog.findViewById(R.id.tv_delete).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(2, fragment.getCurrentCount());
		assertFalse(fragment.holds(audio));
		assertNull(fragment.getMVPAudioBean());
		assertEquals(Boolean.FALSE, fragment.cancelled);
		assertEquals("1TYPE_AUD", fragment.gridRefresh);

		// Index 1 is the second picture; the intent carries its path as "image" and all picture
		// paths, in order, as "paths".
		fragment.startImageShow(1);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ImageShowActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(second.getLocalPath(), intent.getStringExtra("image"));
		ImageShowActivity viewer = Robolectric.buildActivity(ImageShowActivity.class, intent).setup().get();
		// The viewer's pager is the first child of the content view; it holds both pictures and
		// opens at index 1.
		ViewPager pager = (ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		assertEquals(first.getLocalPath(), intent.getStringArrayListExtra("paths").get(0));
	}

	@Test
	public void locatingShowsTheAddressWithoutTheCityOrFailsAfterTenSeconds() {
		Application app = RuntimeEnvironment.getApplication();
		// Without the fine location permission a toast is shown instead of starting a lookup.
		shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		fragment.getLocationAddress();
		assertEquals("未开启获取地理位置权限，定位失败", ShadowToast.getTextOfLatestToast());

		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// With no location set the service gives no fix, so only the ten-second time-out can end
		// the wait.
		LocationService.getInstance().setLocation(null);
		fragment.getLocationAddress();
		assertEquals("定位中……", fragment.label().getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("地理位置定位失败", ShadowToast.getTextOfLatestToast());
		assertEquals("定位失败", fragment.label().getText().toString());
		// On time-out the label shows the failure text in the grey low colour.
		assertEquals(app.getResources().getColor(R.color.patrol_grey_low_color),
				fragment.label().getCurrentTextColor());

		// After reset the service answers with an address: the field address keeps the full text,
		// while the label drops its leading city part.
		LocationService.getInstance().reset();
		fragment.getLocationAddress();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("北京市海淀区中关村大街1号", fragment.address);
		assertEquals("海淀区中关村大街1号", fragment.label().getText().toString());
		assertEquals(View.VISIBLE, fragment.deleteAddress.getVisibility());
		assertEquals(1, fragment.locationSuccesses);
		// Ten more seconds change nothing, so success cancelled the pending time-out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("海淀区中关村大街1号", fragment.label().getText().toString());
	}

	@Test
	public void leavingTheScreenWhileLocatingDropsTheTimeOut() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationService.getInstance().setLocation(null);
		fragment.getLocationAddress();
		// Running the queued tasks starts the lookup before the fragment is removed.
		shadowOf(Looper.getMainLooper()).idle();
		// Removing the fragment before ten seconds pass must drop the time-out, so the label keeps
		// the in-progress text.
		fragment.getFragmentManager().beginTransaction().remove(fragment).commitNow();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("定位中……", fragment.label().getText().toString());
	}

	private File save(Bitmap bitmap, String name) throws Exception {
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 does not affect the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	private File sparse(String name, long length) throws Exception {
		File file = new File(dir, name);
		try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
			// setLength gives the file its full length without the test writing any bytes, so
			// files of 100 MiB cost little time.
			raf.setLength(length);
		}
		return file;
	}

	/**
	 * Reads a whole URL into memory, so the served bytes can be compared with a local file or
	 * counted.
	 */
	private static byte[] fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toByteArray();
		}
	}
}
