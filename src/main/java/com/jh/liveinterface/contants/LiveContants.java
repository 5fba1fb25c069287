/*
 * Holds the component name constant for the live component.
 */
package com.jh.liveinterface.contants;

/**
 * 门店（直播）组件的组件名。
 */
public class LiveContants {

	public static final String LIVECOMCONTANTS = "LiveCom";
}
