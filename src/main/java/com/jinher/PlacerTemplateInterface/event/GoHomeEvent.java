package com.jinher.PlacerTemplateInterface.event;

/**
 * 回到首页的事件。
 */
public class GoHomeEvent {
}
