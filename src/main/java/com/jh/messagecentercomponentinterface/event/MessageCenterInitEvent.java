package com.jh.messagecentercomponentinterface.event;

/**
 * 消息中心事件：消息中心初始化。
 */
public class MessageCenterInitEvent {
}
