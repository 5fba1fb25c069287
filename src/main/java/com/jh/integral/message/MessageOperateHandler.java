/*
 * Takes pushed message packets whose second product type is "1" or "2" and stores each message's
 * content in the local integral message table, tagged 0 for type "1" and 2 for type "2". For type
 * "1" with a logged-in user it also posts a MessageNotifyEvent so the message shows in the message
 * center. The static queue counter gives each notification built by showNotificationIntent its own
 * id.
 */
package com.jh.integral.message;

import android.content.Intent;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.integral.R;
import com.jh.integral.db.IntegralMesOperate;
import com.jh.messagecentercomponentinterface.event.MessageNotifyEvent;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.jinher.commonlib.IMessageNotify;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageOperateHandler {
	
	/**
	 * Shared by all instances and bumped after each use, so successive notifications get ids 0, 1,
	 * 2 and so on.
	 */
	private static int queue = 0;
	
	public void handleMessage(MessagePacket messagePacket){
		// Packets of any other second type are dropped without being stored.
		if (messagePacket.getProductSecondType().equals("1") || 
				messagePacket.getProductSecondType().equals("2")){
			parseMessage(messagePacket);
        }
		
	}
	
	private void parseMessage(MessagePacket messagePacket){
		List<JHMessage> jhMessages = messagePacket.getMessages();
		IntegralMesOperate dbOperate = new IntegralMesOperate();
		for(JHMessage msg : jhMessages){
			String content = msg.getContent();
			// Each message is stamped with the local time it is handled, not a time carried in the
			// packet.
			long time = System.currentTimeMillis();
			if(messagePacket.getProductSecondType().equalsIgnoreCase("1")){
				dbOperate.insertSystemMessage(AppSystem.getInstance().getContext(), content, time, 0);
				// A type "1" message is stored locally even when no user is logged in; only the
				// message-center event depends on login.
				if(ILoginService.getIntance().isUserLogin()){
					saveMessageInMessageCenter(content,0,"积分消息",time);
				}
			}else{
				dbOperate.insertSystemMessage(AppSystem.getInstance().getContext(), content, time, 2);
			}
		}
	}
	
	/**
	 * content must be a JSON object with a "content" string: the whole JSON is kept as the
	 * business json and that inner string becomes the shown text. If parsing fails or the key is
	 * absent, the JSONException is caught and printed and no event is posted.
	 */
	public static void saveMessageInMessageCenter(String content,int type, String title, long times) {
		try{
			MessageNotifyEvent event = new MessageNotifyEvent("",type);
			List<BusinessMessageDTO> bContactDtos = new ArrayList<BusinessMessageDTO>();
			BusinessMessageDTO bDto = new BusinessMessageDTO();
			bDto.setBusinessJson(content);
			bDto.setLoginUserId(ContextDTO.getCurrentUserId());// 设置当前登录用户id
			JSONObject jsonObject = new JSONObject(content);
			String con = jsonObject.getString("content");
			bDto.setMessageContent(con);
			bDto.setMessageId("msg_integral_id");
			bDto.setMessageName(title);
			bDto.setMessageTime(times);
			bDto.setMessageHead("");
			bDto.setMessageType(1);
			bDto.setDefaultId(R.drawable.icon_integral);
			bContactDtos.add(bDto);
			event.setBusinessMessages(bContactDtos);
			// This message code is the same one passed to messageNotify in showNotificationIntent.
			event.setMsgCode("litegral_store_msg");
			
			System.out.println("msg 发送升级消息EVENT");
			EventControler.getDefault().post(event);
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	
	private void showNotificationIntent(String msgSimple) {
		// The notifier is looked up by component name at run time; when none is registered, no
		// notification is shown.
		IMessageNotify impl = (IMessageNotify) ImplerControl.getInstance()
				.getImpl("MessageRemind", "IMessageNotify", null);
		if (impl != null) {
			Class<?> cls = getMainActivity();
			Intent intent = new Intent(AppSystem.getInstance().getContext(), cls);
			impl.messageNotify("litegral_store_msg", msgSimple, R.drawable.icon, msgSimple, msgSimple, intent,
					queue++, null, 300, 2000);
		}
	}

	private Class<?> getMainActivity() {
		Class<?> cls = null;
		try {
			// Loaded by name, which needs no compile-time reference to that class; if it is absent
			// the exception is printed and null is returned.
			cls = Class.forName("com.jh.placerTemplate.activity.MainActivity");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return cls;
	}
	
}
