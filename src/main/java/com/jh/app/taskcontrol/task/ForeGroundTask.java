package com.jh.app.taskcontrol.task;

import com.jh.app.taskcontrol.JHBaseTask;

/**
 * 前台任务：后台执行 doTask，结果回到主线程。
 */
public abstract class ForeGroundTask extends JHBaseTask {
}
