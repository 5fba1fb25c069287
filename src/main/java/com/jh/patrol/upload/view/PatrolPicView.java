/*
 * Namespace for the upload status and attachment type enums; it contains no view code.
 */
package com.jh.patrol.upload.view;

/**
 * 巡查附件的上传状态与类型。
 */
public class PatrolPicView {

	public enum UploadStatus {
		uploading, uploaded, failed
	}

	public enum PublishAttachType {
		TYPE_PIC, TYPE_AUD, TYPE_VED
	}
}
