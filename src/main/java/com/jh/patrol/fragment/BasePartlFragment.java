/*
 * Collects picture, audio and video attachments for a form and sends them to file servers, and
 * also finds the device's address for the form. Subclasses fill list and uploadList with the same
 * items in the same order and call compressImages. That compresses pictures on a worker thread,
 * then posts message 1 to handler. Each message 1 starts one upload and advances curFileCount,
 * which is the cursor into uploadList. Every status and progress change goes to the abstract
 * updateUi. A location lookup with a 10-second timeout fills the address label, and onDestroy
 * clears it.
 */
package com.jh.patrol.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.image.ImageLoader;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.common.upload.UpLoadService;
import com.jh.common.upload.UploadListener;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.location.LocationService;
import com.jh.location.LocationStatus;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.jh.patrol.upload.model.PatrolCompressImageBean;
import com.jh.patrol.upload.model.PatrolCompressImageUtill2;
import com.jh.patrol.upload.utils.Constants;
import com.jh.patrol.upload.view.PatrolPicView.PublishAttachType;
import com.jh.patrol.upload.view.PatrolPicView.UploadStatus;
import com.jh.permissioninterface.interfaces.CameraIntentCallback;
import com.jh.permissioninterface.interfaces.IPermissionControl;
import com.jh.util.GUID;
import com.jinher.commonlib.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class BasePartlFragment extends BaseCollectFragment {

	/**
	 * COMPRESS is the JPEG quality used for video frames and also goes into the frame's file name.
	 * MIN is passed with it to compressImage.
	 */
	public static final int COMPRESS = 50;
	public static final int MIN = 200;

	public PublishAttachType uploadType = PublishAttachType.TYPE_PIC;
	
	protected int identity;
	protected String orgId;
	
	public ImageView deleteAddress;
	private Dialog deleteDialog;
	
	/**
	 * list and uploadList are read by the same index in compressImages. imageList holds only
	 * picture items, and startImageShow indexes into it.
	 */
	protected ArrayList<PatrolCompressImageBean> list;
	protected ArrayList<PatrolCompressImageBean> imageList;

	protected ArrayList<PatrolCompressImageBean> list_grid;
	protected ArrayList<PatrolCompressImageBean> imageList_grid;
	
	protected ArrayList<PatrolCompressImageBean> uploadList;
	protected ArrayList<PatrolCompressImageBean> uploadList_grid;

	/**
	 * deleteFile sets the matching field to null when it removes an audio or video item.
	 */
	protected PatrolCompressImageBean mvpAudioBean;
	protected PatrolCompressImageBean mvpVideoBean;
	
	protected boolean isPaused = false;
	protected int oldFileCount;
	private String format;
	/**
	 * Index into uploadList of the next item to start. next() raises it, and deleteFile lowers it
	 * when it removes an item that was already started.
	 */
	public int curFileCount = 0;

	protected String addressText = "";
	protected TextView patrolAddress;

	/** 图片浏览用的本地路径列表 */
	public ArrayList<String> tempList = new ArrayList<String>();
	/**
	 * Screen size in pixels, filled by getSysNum. Both are 0 until it is called.
	 */
	public int width = 0;
	public int height = 0;

	/**
	 * handleMessage runs on the looper of the thread that built the fragment, so the compress
	 * thread's posts move the upload work onto that thread.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:

				// Once the cursor reaches the end of uploadList the message does nothing, which
				// ends the chain.
				if (curFileCount < uploadList.size()) {
					// A cursor of -1 is treated as 0, so uploading starts at the first item.
					curFileCount = curFileCount == -1 ? 0 : curFileCount;
					PatrolCompressImageBean pcib = uploadList.get(curFileCount);
					// A null compressed path means the item is not compressed yet, so the else
					// branch polls again.
					if (pcib != null && pcib.getLocalPath_temp() != null) {
						// Only the first list item with the same original path is uploaded. If no
						// item matches, neither the upload nor next() happens for this message.
						for (PatrolCompressImageBean bean : list) {
							if (bean.getLocalPath().equals(
									uploadList.get(curFileCount).getLocalPath())) {

								bean.setLocalPath_temp(uploadList.get(
										curFileCount).getLocalPath_temp());
								bean.setLocalPath_guid(uploadList.get(
										curFileCount).getLocalPath_guid());
								if (bean.getLocalPath_guid() == null
										&& bean.getLocalPath() != null) {
									// A bean with no server name gets a fresh GUID plus the
									// original extension, e.g. "/sdcard/a/photo.jpg" becomes
									// "<guid>.jpg". A path without "." gets the GUID alone.
									bean.setLocalPath_guid(GUID.getGUID()
											+ (bean.getLocalPath().contains(".") ? bean.getLocalPath().substring(
													bean.getLocalPath()
															.lastIndexOf("."),
													bean.getLocalPath()
															.length()) : ""));
								}
								uploadFile_compressImages(bean);
								// next() is called as soon as the upload starts, not when it ends.
								// Later items start one message after another without waiting for
								// earlier ones to finish.
								next();
								break;
							}
						}
					} else {
						// Re-checks every 100 ms until compression writes this item's path.
						handler.sendEmptyMessageDelayed(1, 100);
					}
				}
				break;

			default:
				break;
			}
		};
	};

	/**
	 * Compresses every not-yet-compressed image on a background thread, then posts message 1 once
	 * to start the sequential upload. list and uploadList are read by the same index, so both must
	 * hold the same items in the same order. An item whose compression throws keeps its original
	 * path and is marked failed, so the handler reports it failed and goes on.
	 */
	protected void compressImages(final int compress, final int min) {
		Thread t = new Thread() {
			public void run() {
				// The copy fixes the loop bound for this pass. Writes still go to the live list
				// and uploadList at the same index.
				ArrayList<PatrolCompressImageBean> temporaryList = new ArrayList<PatrolCompressImageBean>();
				temporaryList.addAll(list);
				for (int i = 0; i < temporaryList.size(); i++) {
					// "1" marks a compressed item, so calling this again compresses only newly
					// added items.
					if (!"1".equals(temporaryList.get(i).getIsCompress())) {
						PatrolCompressImageBean compressImageBean;
						try {
							compressImageBean = new PatrolCompressImageUtill2()
									.compressImage(uploadList.get(i)
											.getLocalPath(), compress, min);
							list.get(i).setLocalPath_temp(
									compressImageBean.getLocalPath_temp());
							list.get(i).setLocalPath_guid(
									compressImageBean.getLocalPath_guid());
							list.get(i).setIsfailed(
									compressImageBean.isIsfailed());
							list.get(i).setWidth(compressImageBean.getWidth());
							list.get(i)
									.setHeight(compressImageBean.getHeight());
							list.get(i).setIsCompress("1");

							uploadList.get(i).setLocalPath_temp(
									compressImageBean.getLocalPath_temp());
							uploadList.get(i).setLocalPath_guid(
									compressImageBean.getLocalPath_guid());
							uploadList.get(i).setIsfailed(
									compressImageBean.isIsfailed());
							uploadList.get(i).setWidth(
									compressImageBean.getWidth());
							uploadList.get(i).setHeight(
									compressImageBean.getHeight());
							uploadList.get(i).setIsCompress("1");

						} catch (Exception e) {
							e.printStackTrace();
							list.get(i).setLocalPath_temp(list.get(i).getLocalPath());
							list.get(i).setIsfailed(true);
							uploadList.get(i).setLocalPath_temp(uploadList.get(i).getLocalPath());
							uploadList.get(i).setIsfailed(true);
						}
					}

				}
				// Sent even when nothing needed compressing, so uploading resumes from the current
				// cursor.
				handler.sendEmptyMessage(1);
			};
		};
		t.start();

	}

	/**
	 * Marks the bean as uploading, checks its kind against the format and size limits, then sends
	 * it to the channel for that kind. Every failure path reports through changeData and returns
	 * without uploading.
	 */
	private void uploadFile_compressImages(final PatrolCompressImageBean bean) {
		String filePath = null, fullName = null;
		bean.setUploadStatus(UploadStatus.uploading);
		filePath = bean.getLocalPath_temp();
		fullName = bean.getLocalPath_guid();
		// 验证上传格式是否支持
		if (bean.getUploadType() == PublishAttachType.TYPE_PIC) {
			if (!TextUtils.isEmpty(format)) {
				// The text after the last dot is lowercased and must occur in format as a
				// substring. For "a.JPG" the check looks for "jpg". A path with no dot uses the
				// whole path.
				if (!format.contains(filePath.substring(
						filePath.lastIndexOf(".") + 1).toLowerCase())) {
					showMyMessgae(format);
					bean.setUploadStatus(UploadStatus.failed);
					changeData(bean, false);
					return;
				}
			}
		} else if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
			File f = new File(filePath);
			// 20 * 1024 * 1024 = 20,971,520 bytes. File.length() gives 0 for a missing file, so a
			// missing file passes this check.
			if (f.length() > 20 * 1024 * 1024) {
				showMyMessgae("上传音频最大为20兆");
				bean.setUploadStatus(UploadStatus.failed);
				changeData(bean, false);
				return;
			}
		} else if (bean.getUploadType() == PublishAttachType.TYPE_VED) {
			File f = new File(filePath);
			// 100 * 1024 * 1024 = 104,857,600 bytes.
			if (f.length() > 100 * 1024 * 1024) {
				showMyMessgae("上传视频最大为100兆");
				bean.setUploadStatus(UploadStatus.failed);
				changeData(bean, false);
				return;
			}
		}

		// isIsfailed comes from compressImages, which sets it when compression throws.
		if (bean.isIsfailed()) {
			showMyMessgae("上传图片失败");
			bean.setUploadStatus(UploadStatus.failed);
			changeData(bean, false);
		} else {
			// 区分视频、音频、图片的上传通道
			if (bean.getUploadType() == PublishAttachType.TYPE_PIC) {
				executeUploadTask(Constants.getPicUploadUrl(),
						Constants.PIC_UPLOAD_BASE_URL
								+ "Jinher.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=", filePath,
						fullName, bean);
			} else if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
				executeUploadTask(Constants.getAudioUploadUrl(),
						Constants.AUDIO_UPLOAD_BASE_URL
								+ "Jinher.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=", filePath,
						fullName, bean);
			} else if (bean.getUploadType() == PublishAttachType.TYPE_VED) {
				// A video is sent with a frame image taken from it, through two parallel uploads.
				uploadFile(bean);
			}
		}
	}

	/**
	 * Does nothing once the fragment is detached, and toast errors are only printed.
	 */
	protected void showMyMessgae(String message) {
		if (getActivity() != null) {
			try {
				BaseToastV
						.getInstance(getActivity().getApplicationContext())
						.showToastShort(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @functionName: getImagePathFromUri
	 * @description: 根据地址查询文件
	 */
	public String getImagePathFromUri(Uri fileUrl) {
		String fileName = null;
		Uri filePathUri = fileUrl;
		if (fileUrl != null) {
			// For content Uris the path is the DATA column of the first row. The cursor is closed
			// whether or not a row was found.
			if (fileUrl.getScheme().toString().compareTo("content") == 0) {
				// content://开头的uri
				Cursor cursor = getActivity().getContentResolver().query(
						fileUrl, null, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA); // 取出文件路径
					fileName = cursor.getString(column_index);

					// Android 4.1 更改了SD的目录，sdcard映射到/storage/sdcard0
					if (!fileName.startsWith("/storage")
							&& !fileName.startsWith("/mnt")) {
						// 检查是否有”/mnt“前缀
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
							fileName = "/storage" + fileName;
						} else {
							fileName = "/mnt" + fileName;
						}
					}
				}
				if (cursor != null) {
					cursor.close();
				}
			} else if (fileUrl.getScheme().compareTo("file") == 0) // file://开头的uri
			{
				filePathUri.toString();
				fileName = filePathUri.toString().replace("file://", "");
				// 替换file://
				int index = fileName.indexOf("/sdcard");

				fileName = index == -1 ? fileName : fileName.substring(index);

				// Android 4.1 更改了SD的目录，sdcard映射到/storage/sdcard0
				if (index != -1 && !fileName.startsWith("/mnt")
						&& !fileName.startsWith("/storage")) {
					// 检查是否有”/mnt“前缀
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
						fileName = "/storage" + fileName;
					} else {
						fileName = "/mnt" + fileName;
					}
				}
			}
		}
		return fileName;
	}

	/**
	 * Used for pictures and audio. A success with a null result counts as a failure, and its
	 * temporary files are deleted.
	 */
	private void executeUploadTask(String uploadurl, String downloadurl,
			String filePath, String fileName, final PatrolCompressImageBean bean) {
		File file = new File(filePath);
		System.out.println("当前上传的图片：fileName="+fileName+";filePath="+filePath+";file的大小为"+(file.length()/1024)+"k");
		UpLoadService.getInstance().executeRetryUploadTask(uploadurl,
				downloadurl, filePath, fileName, new UploadListener() {
					private float allSize;
					@Override
					public void success(String filePath, String uploadSrc) {
						if (uploadSrc != null) {
							bean.setUploadStatus(UploadStatus.uploaded);
							if (bean.getUploadType() == PublishAttachType.TYPE_PIC) {
								// Pictures keep the server result in uploadPath, and audio keeps
								// it in uploadMVPPath.
								bean.setUploadPath(uploadSrc);
							} else if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
								bean.setUploadMVPPath(uploadSrc);
							}
						} else {
							showMyMessgae("上传图片失败");
							bean.setUploadStatus(UploadStatus.failed);
							deletCompressImg(bean);
						}
						changeData(bean, false);
					}

					@Override
					public void failed(String filePath, Exception e) {
						showMyMessgae("上传图片失败");
						bean.setUploadStatus(UploadStatus.failed);
						deletCompressImg(bean);
						changeData(bean, false);
					}

					@Override
					public void setUploadedSize(float uploadedSize) {
						// allSize stays 0 until setUpAllSize runs, and progress shows 0 until
						// then. With 512 of 2048 sent, progress is (int)(0.25 * 100) = 25.
						if (allSize != 0) {
							bean.setProgress((int) (uploadedSize / allSize * 100));
						} else {
							bean.setProgress(0);
						}
						changeData(bean, false);
					}

					@Override
					public void setUpAllSize(float uploadedSize) {
						allSize = uploadedSize;
					}
				});
	}

	private void changeData(PatrolCompressImageBean bean, boolean del) {
		// Every update from this class goes to updateUi with the flag "0".
		updateUi(bean, del, "0");
	}

	/**
	 * 更新Item上的ui，显示状态
	 */
	public abstract void updateUi(PatrolCompressImageBean compressImageBean,
			boolean isDel, String flag);

	/**
	 * 
	 * @functionName: deletCompressImg
	 * @description: 删除压缩图片
	 */
	private void deletCompressImg(PatrolCompressImageBean compressImageBean) {
		// The temporary file is deleted only when it differs from the original, so the original
		// file is kept. The video frame is deleted too, if there is one.
		if (!compressImageBean.getLocalPath_temp().equals(
				compressImageBean.getLocalPath())) {
			PatrolCompressImageUtill2.deleteTempImg(compressImageBean
					.getLocalPath_temp());

		}
		if(compressImageBean.getMVPImageUrl()!=null){
			PatrolCompressImageUtill2.deleteTempImg(compressImageBean.getMVPImageUrl());
		}
	}

	/**
	 * Posts the next message only while items remain, so the last item does not post one.
	 */
	public void next() {
		curFileCount++;
		if (curFileCount < uploadList.size()) {
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * The video file and its frame upload at the same time. Whichever succeeds second sees the
	 * other flag set and marks the bean uploaded. uploadFile resets both flags first.
	 */
	private boolean flag_file;
	private boolean flag_pic;

	private void uploadFile(final PatrolCompressImageBean bean) {
		flag_file = false;
		flag_pic = false;
		// Without a frame, the video is marked failed and nothing is uploaded.
		String firstImageUrl = getFirstImageUrl(bean);
		if (firstImageUrl == null) {
			showMyMessgae("上传图片失败");
			bean.setUploadStatus(UploadStatus.failed);
			changeData(bean, false);
			return;
		}
		// The frame path is the key for stopping and deleting the frame upload later.
		bean.setMVPImageUrl(firstImageUrl);
		UpLoadService.getInstance().executeRetryUploadTask(
				Constants.getVideoUploadUrl(),
				Constants.VIDEO_UPLOAD_BASE_URL + "Jinher.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",
				bean.getLocalPath_temp(), bean.getLocalPath_guid(),
				new UploadListener() {
					private float allSize;
					@Override
					public void success(String filePath, String uploadSrc) {
						if (uploadSrc != null) {
							flag_file = true;
							if (flag_pic) {
								bean.setUploadStatus(UploadStatus.uploaded);
							}
							bean.setUploadMVPPath(uploadSrc);
						} else {
							showMyMessgae("上传图片失败");
							bean.setUploadStatus(UploadStatus.failed);
							deletCompressImg(bean);
						}
						changeData(bean, false);
					}

					@Override
					public void failed(String filePath, Exception e) {
						showMyMessgae("上传图片失败");
						bean.setUploadStatus(UploadStatus.failed);
						changeData(bean, false);
					}

					@Override
					public void setUploadedSize(float uploadedSize) {
						// When the frame upload has already failed, the video upload is stopped on
						// its next progress callback.
						if (bean.getUploadStatus() == UploadStatus.failed) {
							UpLoadService.getInstance().stopUpload(
									bean.getLocalPath_temp());
						} else {
							if (allSize != 0) {
								bean.setProgress((int) (uploadedSize / allSize * 100));
							} else {
								bean.setProgress(0);
							}
							changeData(bean, false);
						}
					}

					@Override
					public void setUpAllSize(float uploadedSize) {
						allSize = uploadedSize;
					}
				});

		// The server name is a new GUID plus the extension after the last dot of the compressed
		// frame path.
		String fullNameTemp = GUID.getGUID();
		String fullName = fullNameTemp
				+ firstImageUrl.substring(firstImageUrl.lastIndexOf("."),
						firstImageUrl.length());
		UpLoadService.getInstance().executeRetryUploadTask(
				Constants.getPicUploadUrl(),
				Constants.PIC_UPLOAD_BASE_URL + "Jinher.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",
				bean.getMVPImageUrl(), fullName, new UploadListener() {
					@Override
					public void success(String filePath, String uploadSrc) {
						if (uploadSrc != null) {
							flag_pic = true;
							if (flag_file) {
								bean.setUploadStatus(UploadStatus.uploaded);
							}
							bean.setUploadPath(uploadSrc);
						} else {
							showMyMessgae("上传图片失败");
							bean.setUploadStatus(UploadStatus.failed);
							deletCompressImg(bean);
						}
						changeData(bean, false);
					}

					@Override
					public void failed(String filePath, Exception e) {
						showMyMessgae("上传图片失败");
						bean.setUploadStatus(UploadStatus.failed);
						deletCompressImg(bean);
						changeData(bean, false);
					}

					@Override
					public void setUploadedSize(float uploadedSize) {
						// When the bean has failed, the frame upload is stopped and its temporary
						// files are deleted. The frame reports no progress of its own, so only the
						// video upload moves the bar.
						if (bean.getUploadStatus() == UploadStatus.failed) {
							UpLoadService.getInstance().stopUpload(
									bean.getMVPImageUrl());
							deletCompressImg(bean);
						}
					}

					@Override
					public void setUpAllSize(float uploadedSize) {
					}
				});
	}

	/**
	 * Writes a JPEG frame of the video next to it at quality COMPRESS, then recompresses it with a
	 * minimum of 200. It returns the compressed path, or null when no frame can be taken. For "/x/clip.mp4" the frame file is
	 * "/x/clip_50_<guid>.jpg". The bean's width and height become the frame's size.
	 */
	public String getFirstImageUrl(PatrolCompressImageBean bean) {
		String path = bean.getLocalPath();
		String uuid = GUID.getGUID();
		// The video path must contain a dot. Otherwise lastIndexOf gives -1 and substring throws.
		String newPath = path.substring(0, path.lastIndexOf("."))+ "_" + COMPRESS + "_" + uuid  + ".jpg";
		Bitmap firstImage = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
		if (firstImage == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		firstImage.compress(Bitmap.CompressFormat.JPEG, COMPRESS, baos);
		bean.setWidth(firstImage.getWidth());
		bean.setHeight(firstImage.getHeight());
		File f = new File(newPath);
		// An older frame file at the same path is removed before writing.
		if (f.exists()) {
			f.delete();
		}
		// Write errors are only printed. The path is then passed to compressImage anyway.
		try (FileOutputStream out = new FileOutputStream(f)) {
			baos.writeTo(out);
			baos.flush();
			out.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The bitmap is recycled only after its size has been read and its bytes compressed.
		firstImage.recycle();
		PatrolCompressImageBean compressImageBean = new PatrolCompressImageUtill2().compressImage(newPath, COMPRESS, MIN);
		return compressImageBean.getLocalPath_temp();
	}
	
	/**
	 * Builds a new dialog on each call. Pictures keep the layout's default title, while audio and
	 * video get their own. Confirming runs deleteFile before the dialog closes.
	 */
	public void showDeleteDialog(final PatrolCompressImageBean bean) {
		deleteDialog = new Dialog(getActivity(), R.style.process_dialog);
		@SuppressLint("InflateParams")
		View alert = View.inflate(getActivity(),
				R.layout.patrol_ph_dialog_del_layout, null);
		TextView tv_cancel = (TextView) alert.findViewById(R.id.tv_cancel);
		
		TextView tv_title = (TextView) alert.findViewById(R.id.tv_title);
		if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
			tv_title.setText(getActivity().getString(R.string.delete_audio));
		}else if(bean.getUploadType() == PublishAttachType.TYPE_VED){
			tv_title.setText(getActivity().getString(R.string.delete_video));
		}
		
		tv_cancel.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
		
		TextView tv_delete = (TextView) alert.findViewById(R.id.tv_delete);
		tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 删除
				deleteFile(bean);
				deleteDialog.dismiss();
			}
		});
		
		deleteDialog.setContentView(alert);
		deleteDialog.setCanceledOnTouchOutside(true);
		deleteDialog.show();
	}
	
	/**
	 * Hook for subclasses to rebuild their grid. deleteFile calls it with "1" and the kind of the
	 * item it removed.
	 */
	public void initGridAdapter(String flag, PublishAttachType uploadType) {}
	
	/**
	 * 
	 * @functionName: deleteFile
	 * @description: 删除文件
	 */
	public void deleteFile(PatrolCompressImageBean bean) {
		// 如果压缩图片和原始图片地址不一样，就删除tmp
		if(bean.getLocalPath_temp()!=null){
			if (!bean.getLocalPath_temp().equals(bean.getLocalPath())) {
				PatrolCompressImageUtill2.deleteTempImg(bean.getLocalPath_temp());
			}
		}
		// 已上传、上传中或上传失败的，要减去计数
		if ((bean.getUploadStatus() == UploadStatus.uploaded
				|| bean.getUploadStatus() == UploadStatus.uploading 
				|| bean
						.getUploadStatus() == UploadStatus.failed)
				&& getCurrentCount() > 0) {
			setCurrentCount(getCurrentCount() - 1);
		}
		
		// Items are removed by equality from every list that may hold them.
		list.remove(bean);
		uploadList.remove(bean);
		if(bean.getUploadType() == PublishAttachType.TYPE_PIC){
			imageList.remove(bean);
		}
		
		if(bean.getUploadType() == PublishAttachType.TYPE_AUD){
			setMVPAudioBean(null);
		}
		if(bean.getUploadType() == PublishAttachType.TYPE_VED){
			setMVPVideoBean(null);
		}
		
		// The upload is stopped by its temporary path, which is the path the upload was started
		// with.
		if (bean.getUploadStatus() == UploadStatus.uploading && bean.getLocalPath_temp() != null) {
			UpLoadService.getInstance().stopUpload(bean.getLocalPath_temp());
		}
		if (bean.getMVPImageUrl() != null) {
			UpLoadService.getInstance().stopUpload(bean.getMVPImageUrl());
			PatrolCompressImageUtill2.deleteTempImg(bean.getMVPImageUrl());
		}
		// Audio removal also calls the cancleDeal hook with false.
		if(bean.getUploadType() == PublishAttachType.TYPE_AUD){
			cancleDeal(false);
		}
		initGridAdapter("1", bean.getUploadType());
	}

	/**
	 * position indexes imageList. The viewer gets every picture path and the clicked one. Image
	 * loader caches are cleared before the viewer starts.
	 */
	public void startImageShow(int position) {
		tempList.clear();
		for (PatrolCompressImageBean bean : imageList) {
			tempList.add(bean.getLocalPath());
		}
		Intent intent = new Intent();
		intent.putExtra("image", imageList.get(position).getLocalPath());
		intent.putStringArrayListExtra("paths", tempList);

		intent.setClass(getActivity(), ImageShowActivity.class);
		ImageLoader.getInstance(getActivity()).clearTmpImageView(getActivity());
		ImageLoader.getInstance(getActivity()).clearLoad();
		getActivity().startActivity(intent);
	}

	/**
	 * Reads and writes the upload cursor. deleteFile uses these to lower it.
	 */
	public int getCurrentCount() {
		return curFileCount;
	}

	public void setCurrentCount(int currentUploadedCount) {
		this.curFileCount = currentUploadedCount;
	}

	public void setMVPAudioBean(PatrolCompressImageBean mvpAudioBean){
		this.mvpAudioBean = mvpAudioBean;
	}
	
	public PatrolCompressImageBean getMVPAudioBean(){
		return mvpAudioBean;
	}
	
	public void setMVPVideoBean(PatrolCompressImageBean mvpVideoBean){
		this.mvpVideoBean = mvpVideoBean;
	}
	
	public PatrolCompressImageBean getMVPVideoBean(){
		return mvpVideoBean;
	}

	/**
	 * No-op hook that subclasses can override. deleteFile calls it with false after removing
	 * audio.
	 */
	public void cancleDeal(boolean reUpload){}
	
	/**
	 * The Context must be an Activity, because the cast throws for any other kind.
	 */
	public void getSysNum(Context mContext) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}
	
	/**
	 * When the permission component exists, the CAMERA request goes through it, and
	 * CameraIntentCallback gets the intent and request code. If it gives no control, nothing
	 * starts. Without the component, the intent is started from the outermost fragment, so that
	 * fragment's onActivityResult receives the result.
	 */
	public void startActivityForResultNew(Intent actionCamera, int requestCode) {
		if (Components.hasComponent("permissionmanager")) {
			IPermissionControl control =  (IPermissionControl) ImplerControl.getInstance().getImpl("permissionmanager",	"IPermissionControl", null);			
			if(control != null) {
				control.requestPermission(getActivity(), Manifest.permission.CAMERA, new CameraIntentCallback(this,actionCamera,requestCode));
			}
		} else {
			getRootFragment().startActivityForResult(actionCamera, requestCode);
		}
	}
	
	/**
	 * Returns this fragment when it has no parent. Otherwise it climbs to the topmost ancestor.
	 */
	private Fragment getRootFragment() {
		Fragment root = this;
		Fragment temp = getParentFragment();
		if (temp != null) {
			root = temp;
			while (true) {
				if (root.getParentFragment() != null) {
					root = root.getParentFragment();
				} else {
					break;
				}
			}
		}
		return root;
	}
	
	/**
	 * Maps the EXIF orientation to 90, 180 or 270. Any other value, including flipped
	 * orientations, and any read error give 0.
	 */
	public int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Returns a new bitmap and leaves the input untouched. For 90 degrees, a 400x300 bitmap
	 * becomes 300x400.
	 */
	public Bitmap rotaingImageView(Bitmap bitmap, int angle) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	/**
	 * Writes the bitmap as PNG. The quality value 100 has no effect for PNG. An IOException from
	 * createNewFile reaches the caller.
	 */
	public void saveMyBitmap(String bitName, Bitmap mBitmap) throws IOException {
		File f = new File(bitName);
		f.createNewFile();
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Has no messages of its own. It only carries the location timeout and the listener
	 * registration, and onDestroy clears both.
	 */
	@SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
        };
    };
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Like showMyMessgae, but toast errors are not caught.
	 */
	public void showMessage(String msg) {
		if (getActivity() != null) {
			BaseToastV.getInstance(getActivity().getApplicationContext())
					.showToastShort(msg);
		}
	}
	/**
	 * The first address of the last fix, with spaces removed.
	 */
	public String address = "";
	public void getLocationAddress() {
		// The flag is cleared before locating starts, so repeated calls do nothing until the
		// timeout sets it again. Without permission only a toast is shown and the flag stays set,
		// so a later call tries again.
		if (isGetCurrentAddress) {
			boolean has_LocationPermission = checkLocationPermission();
			if (has_LocationPermission) {
				isGetCurrentAddress = false;
				if(patrolAddress != null) {
					patrolAddress.setText("定位中……");
				}
				getCurrentAddress();
			} else {
				showMessage("未开启获取地理位置权限，定位失败");
			}
		}

	}
	
	public boolean checkLocationPermission() {
		String permission = Manifest.permission.ACCESS_FINE_LOCATION;
		int res = getActivity().checkCallingOrSelfPermission(permission);
		if (res == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		return false;
	}

	public boolean isGetCurrentAddress = true; // 获取当前位置

	public JHLocationListener locationListener = null;
	public LocationInfo mLocation = null;

	/**
	 * The 10,000 ms timeout is queued before registering. An existing listener is reused, and
	 * registration is posted to mHandler.
	 */
	private void getCurrentAddress() {

		// 超时显示
		mHandler.postDelayed(delayCallBack, 10 * 1000);
		// 不要做无用的重复设置
		if (locationListener == null) {
			locationListener = new JHLocationListener() {

				@Override
				public void onLocationChanged(LocationInfo location,
						boolean uploadLocNow) {
					// The first fix cancels the timeout and unregisters, so only one fix is used
					// per lookup.
					mLocation = location;
					mHandler.removeCallbacks(delayCallBack);
					unregisterLocationListener();
					List<String> addrList = location.getAddresses();
					
					if (addrList != null && addrList.size() > 0) {
						address = addrList.get(0).replace(" ", "");
					}

					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// isLocalSuccess is only ever set to true, so getLocationSuccess runs
							// for the first fix in the fragment's life and not after that.
							if (!isLocalSuccess) {
								isLocalSuccess = true;
								getLocationSuccess();
							}
						}
					});
					addressText = address;

					String cityName = mLocation.getCity();
					isGetCurrentAddress = false;
					if (patrolAddress != null) {
						// The city is cut out of the label. An address "CityXRoadY" with city
						// "CityX" shows "RoadY".
						patrolAddress.setText(address.replace(cityName, ""));
						deleteAddress.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onError(String errorCode, String errorMessage) {
					// Errors only show a message. The timeout stays queued and still fires.
					LocationStatus.showLocationErrorMsg(errorMessage);
				}

				@Override
				public void onComponentNotExisted() {

				}
			};
		}

		mHandler.post(new Runnable() {

			@Override
			public void run() {
				LocationService.getInstance().registerListener(
						getActivity().getApplicationContext(), -1,
						locationListener);
			}
		});

	}

	boolean isLocalSuccess = false;
	/** 超时处理对象 */
	private Runnable delayCallBack = new Runnable() {
		public void run() {
			unregisterLocationListener();
			showMessage("地理位置定位失败");
			isGetCurrentAddress = true;
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					reLocationAddress();
					if (patrolAddress != null) {
						patrolAddress.setText("定位失败");
						patrolAddress.setTextColor(getResources().getColor(
								R.color.patrol_grey_low_color));
					}
				}
			});
		}
	};

	/**
	 * Setting the field to null makes the next lookup create a new listener.
	 */
	private void unregisterLocationListener() {
		if (locationListener != null) {
			LocationService.getInstance().unregisterListener(locationListener);
			locationListener = null;
		}
	}
	
	/**
	 * patrolAddress must not be null here. The lookup restarts only after a failed one.
	 */
	public void reLocationAddress() {
		String text = patrolAddress.getText().toString();
		if (!TextUtils.isEmpty(text) && "定位失败".equals(text)) {
			getLocationAddress();
		}
	}
	
	/**
	 * No-op hook that subclasses can override. It runs on the UI thread after the first location
	 * fix.
	 */
	public void getLocationSuccess(){}

	/**
	 * Drops a pending locate timeout and the location listener, which would otherwise run against
	 * the detached fragment.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacksAndMessages(null);
		unregisterLocationListener();
	}
}
