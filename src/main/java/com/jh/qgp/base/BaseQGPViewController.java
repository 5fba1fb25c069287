/*
 * Controller base holding a context, a typed model and the event bus; addTask queues work on the
 * shared JHTaskExecutor.
 */
package com.jh.qgp.base;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseModel;

/**
 * 控制器基类：持有模型与事件总线，把任务交给后台执行。
 */
public class BaseQGPViewController<M> {

	public Context context;
	protected M mModel;
	protected EventControler mEventHandler;

	public BaseQGPViewController(Context context) {
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	public void setmIBaseModel(IBaseModel model) {
		// Unchecked cast: a model of the wrong type fails only later, when a subclass uses mModel
		// as M.
		mModel = (M) model;
	}

	public void setEventHandler(EventControler eventHandler) {
		mEventHandler = eventHandler;
	}

	protected void addTask(JHBaseTask task) {
		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * Empty by default; subclasses override these for paging up or down.
	 */
	public void getInfoUp(Object obj) {
	}

	public void getInfoDown(Object obj) {
	}
}
