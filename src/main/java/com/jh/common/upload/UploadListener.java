/*
 * Upload callbacks, called on the main thread. The size callbacks take floats even though the
 * service measures sizes in bytes as longs.
 */
package com.jh.common.upload;

/**
 * 上传回调（主线程）：setUpAllSize 给出文件总字节数，setUploadedSize 给出已上传字节数；
 * success 的 uploadSrc 为文件的下载地址，服务端拒收时为 null；failed 为重试后仍失败。
 */
public interface UploadListener {

	void success(String filePath, String uploadSrc);

	void failed(String filePath, Exception e);

	void setUploadedSize(float uploadedSize);

	void setUpAllSize(float allSize);
}
