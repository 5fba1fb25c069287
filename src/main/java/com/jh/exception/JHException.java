/*
 * Unchecked framework exception; JHTaskExecutor passes its message to the task's fail method.
 */
package com.jh.exception;

/**
 * 框架异常：任务、网络请求失败时抛出，消息会交给任务的 fail(String)。
 */
public class JHException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public JHException(String message) {
		super(message);
	}

	public JHException(String message, Throwable cause) {
		super(message, cause);
	}
}
