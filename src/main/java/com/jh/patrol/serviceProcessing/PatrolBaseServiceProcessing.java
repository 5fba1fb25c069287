/*
 * Defines the steps that a PatrolBaseChangeTask runs; releaseFail receives the task's stored
 * message.
 */
package com.jh.patrol.serviceProcessing;

/**
 * 巡查业务请求：releaseRequest 在后台线程执行，releaseSuccess / releaseFail 在主线程回调。
 */
public abstract class PatrolBaseServiceProcessing {

	public abstract void releaseRequest();

	public abstract void releaseSuccess();

	public abstract void releaseFail(String errorMessage);
}
