/*
 * Connects the integral module's stored message to a message center, and each handler acts only
 * when an event concerns the business code held in `code`. A query builds at most one
 * BusinessMessageDTO from the last message that IntegralMesOperate returns. A click is only
 * recognised. A delete asks IntegralMesOperate to remove all stored messages. The handlers share
 * no instance state, only the constant, so they can be called in any order.
 */
package com.jh.integral.receive;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.integral.R;
import com.jh.integral.db.IntegralMesOperate;
import com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterDeleteEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterInitEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterQueryDataEvent;
import com.jh.messagecentercomponentinterface.model.BusinessGroupDTO;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.jh.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心被订阅
 */
public class MessageCenterReceiver {

    /**
     * Business code that ties events to this module. Click and delete events compare it ignoring
     * case, queries look it up as an exact map key, and it is also written into the DTO as both
     * business JSON and business code.
     */
    private static final String code = "litegral_store_msg";

    /**
     * 用户点击消息事件
     *
     * @param event
     * @return boolean
     */
    public boolean onEventPostPro(BusinessMessageClickEvent event) {
        // Stays false unless the event's JSON equals the code ignoring case; an empty or null
        // JSON, or any exception, leaves it false.
        boolean isThisClick = false;
        try {
            String clickMsg = event.getJson();
            if (!TextUtils.isEmpty(clickMsg)) {
                isThisClick = clickMsg.equalsIgnoreCase(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isThisClick;
    }

    /**
     * 初始化事件
     *
     * @param event
     */
    public void onEvent(MessageCenterInitEvent event) {
    }

    /**
     * 查询数据方法
     *
     * @param event
     * @return Map<String, List<BusinessMessageDTO>>
     */
    public Map<String, List<BusinessMessageDTO>> onEventSync(MessageCenterQueryDataEvent event) {
        LogUtil.println("----" + event.getCode_Group());
        Map<String, BusinessGroupDTO> code_Group =  event.getCode_Group();
        // A null group map leaves nothing to answer, so the method returns null before any lookup.
        if (code_Group == null) {
            return null;
        }
        Map<String, List<BusinessMessageDTO>> tempBMMap = new HashMap<String, List<BusinessMessageDTO>>();
        if (code_Group.containsKey(code)) {
            List<BusinessMessageDTO> tempBMGroupList = new ArrayList<BusinessMessageDTO>();
            IntegralMesOperate oper = new IntegralMesOperate();
            String msg = oper.getMsgLastDto();
            // The stored form is content, then time in millis, separated by "@@". Limit -1 keeps
            // trailing empty parts, so "abc@@123" gives ["abc","123"] and "abc@@" gives
            // ["abc",""].
            String[] msgs = msg.split("@@", -1);
            // An empty content part, such as "@@123", adds no entry, and the method then returns
            // null.
            if (!TextUtils.isEmpty(msgs[0])) {
                BusinessGroupDTO businessGroupDTO = code_Group.get(code);
                LogUtil.println("---MessageCenterQueryDataEvent--"
                        + (businessGroupDTO == null));
                if (businessGroupDTO != null) {
                    String sessionId = businessGroupDTO.getSessionId();
                    BusinessMessageDTO bDto = new BusinessMessageDTO();
                    bDto.setMessageId("msg_integral_id");
                    bDto.setParentId(sessionId);
                    bDto.setLoginUserId(ContextDTO.getCurrentUserId());
                    bDto.setBusinessJson(code);
                    bDto.setMessageContent( msgs[0]);
                    bDto.setMessageName("积分消息");
                    bDto.setBusinessCode(code);
                    long time = 0;
                    // A missing or non-numeric time part falls back to the current time: "abc"
                    // alone throws on msgs[1], and "abc@@" fails to parse, and both are caught
                    // here.
                    try {
                        time = Long.parseLong(msgs[1]);
                    } catch (Exception e) {
                        time = System.currentTimeMillis();
                    }
                    bDto.setMessageTime(time);
                    bDto.setMessageHead("");
                    bDto.setMessageType(1);
                    bDto.setDefaultId(R.drawable.icon_integral);

                    // The head image is passed as an android.resource URI string built from the
                    // icon drawable, separate from the default drawable id set above.
                    bDto.setMessageBitmapHead(getResourcesUri(AppSystem.getInstance().getContext(), R.drawable.icon));

                    tempBMGroupList.add(bDto);
                    tempBMMap.put(code, tempBMGroupList);
                }
            }
        }

        // Callers get null, never an empty map, when no entry was built.
        if (tempBMMap.isEmpty()) {
            return null;
        } else {
            return tempBMMap;
        }
    }

    private static String getResourcesUri(Context context, @DrawableRes int id) {
        Resources resources = context.getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(id) + '/' +
                resources.getResourceTypeName(id) + '/' +
                resources.getResourceEntryName(id);
        return uriPath;
    }

    /**
     * 删除消息事件
     *
     * @param event
     * @return boolean
     */
    public boolean onEventPostPro(MessageCenterDeleteEvent event) {
        boolean isThisDelete = false;
        try {
            LogUtil.println("--MessageCenterDeleteEvent--"
                    + event.getJson());
            // A null JSON throws here and is caught below, so the result stays false and nothing
            // is deleted.
            if (event.getJson().equalsIgnoreCase(code)) {
                IntegralMesOperate operate = new IntegralMesOperate();
                operate.deleteAll(AppSystem.getInstance().getContext());
                // Set only after deleteAll returns, so an exception inside it reports the delete
                // as not handled.
                isThisDelete = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isThisDelete;
    }
}
