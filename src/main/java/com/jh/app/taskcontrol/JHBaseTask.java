/*
 * Base of background work: subclasses must implement doTask, while success and fail do nothing
 * unless they are overridden.
 */
package com.jh.app.taskcontrol;

import com.jh.exception.JHException;

/**
 * 后台任务：doTask() 在工作线程执行，success()/fail(String) 之后在主线程回调。
 */
public abstract class JHBaseTask {

	public abstract void doTask() throws JHException;

	public void success() {
	}

	public void fail(String errorMessage) {
	}
}
