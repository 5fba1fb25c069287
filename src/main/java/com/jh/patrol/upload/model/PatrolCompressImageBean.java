/*
 * Holds the state of one picture in a patrol upload. That state covers its local, compressed and
 * on-device paths, server path, upload status and type, size, two string flags, progress, a
 * failure mark, and a listener that takes a view. The bean is a plain Serializable holder: other
 * code sets fields as the picture moves from capture through compression to upload, and reads them
 * back. Equality and hashing go by the local path only, so two beans for the same picture compare
 * equal and collide in hash-based collections.
 */
package com.jh.patrol.upload.model;

import android.view.View;

import com.jh.patrol.upload.view.PatrolPicView;

import java.io.Serializable;

public class PatrolCompressImageBean implements Serializable{
	private static final long serialVersionUID = 5890369930070436701L;
	// 未上传或未完全处理的显示图
	private String localPath;
	// 压缩过后的图片
	private String localPath_temp;
	// 手机存储图片的绝对路径
	private String localPath_guid;
	// 图片上传至服务器后的存储路径
	private String uploadPath;
	// 图片名称
	private String detail;
	// 图片上传状态
	private PatrolPicView.UploadStatus uploadStatus;
	// 图片类型
	private PatrolPicView.PublishAttachType uploadType;

	private int width;
	private int height;
	/**
	 * Both flags are strings that start as "0". The bean gives no meaning to any other value, so
	 * callers decide what they mean.
	 */
	private String imageFlag="0";
	private String isCompress="0";
	private OnChangeProgress onChangeProgress;
	private int progress;
	private boolean isfailed;
	
	private String MVPImageUrl;
		private String uploadMVPPath;
	
		
		public String getUploadMVPPath() {
			return uploadMVPPath;
		}
	    public void setUploadMVPPath(String uploadMVPPath) {
			this.uploadMVPPath = uploadMVPPath;
		}
	    public String getMVPImageUrl() {
			return MVPImageUrl;
		}

		public void setMVPImageUrl(String MVPImageUrl) {
			this.MVPImageUrl = MVPImageUrl;
		}
		public PatrolPicView.UploadStatus getUploadStatus() {
			return uploadStatus;
		}

		public void setUploadStatus(PatrolPicView.UploadStatus uploadStatus) {
			this.uploadStatus = uploadStatus;
		}

		public PatrolPicView.PublishAttachType getUploadType() {
			return uploadType;
		}

		public void setUploadType(PatrolPicView.PublishAttachType uploadType) {
			this.uploadType = uploadType;
		}

	public String getUploadPath() {
		return uploadPath;
	}

	public void setUploadPath(String uploadPath) {
		this.uploadPath = uploadPath;
	}
	public OnChangeProgress getOnChangeProgress() {
		return onChangeProgress;
	}

	public void setOnChangeProgress(OnChangeProgress onChangeProgress) {
		this.onChangeProgress = onChangeProgress;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	/**
	 * Callback stored through setOnChangeProgress. The bean only keeps it and never invokes it
	 * itself.
	 */
	public interface OnChangeProgress {
		void onChangeProgress(View imageview);
	}
	public int getProgress() {
		return progress;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	public boolean isIsfailed() {
		return isfailed;
	}
	public void setIsfailed(boolean isfailed) {
		this.isfailed = isfailed;
	}
	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getLocalPath_temp() {
		return localPath_temp;
	}

	public void setLocalPath_temp(String localPath_temp) {
		this.localPath_temp = localPath_temp;
	}

	public String getLocalPath_guid() {
		return localPath_guid;
	}

	public void setLocalPath_guid(String localPath_guid) {
		this.localPath_guid = localPath_guid;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getImageFlag() {
		return imageFlag;
	}

	public void setImageFlag(String imageFlag) {
		this.imageFlag = imageFlag;
	}

	/**
	 * Shows paths, detail, status, type and size only. Progress, the flags, the failure mark and
	 * the MVP fields are left out.
	 */
	@Override
	public String toString() {
		return "CompressImageBean [localPath=" + localPath
				+ ", localPath_temp=" + localPath_temp + ", localPath_guid="
				+ localPath_guid + ", uploadPath=" + uploadPath + ", detail="
				+ detail + ", uploadStatus=" + uploadStatus + ", uploadType="
				+ uploadType + ", width=" + width + ", height=" + height + "]";
	}

	/**
	 * With a non-null localPath, two beans are equal exactly when their localPath strings match,
	 * whatever else differs. For example, two beans at the same path with different upload status
	 * are equal. A null localPath or a non-bean argument falls back to identity.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof PatrolCompressImageBean) {
			PatrolCompressImageBean imageBean = (PatrolCompressImageBean) o;
			if (null != localPath) {
				return localPath.equals(imageBean.getLocalPath());
			}
		}
		return super.equals(o);
	}

	/**
	 * Agrees with equals by hashing the local path when it is set, else using the identity hash. A
	 * bean's localPath must therefore not change while it is in a HashSet or used as a HashMap
	 * key, or it can no longer be found.
	 */
	@Override
	public int hashCode() {
		return localPath != null ? localPath.hashCode() : super.hashCode();
	}

	public String getIsCompress() {
		return isCompress;
	}

	public void setIsCompress(String isCompress) {
		this.isCompress = isCompress;
	}

}
