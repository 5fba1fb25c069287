/*
 * Turns clicks on turn views, bound menu items and activity views into navigation to a goods
 * detail page, a goods list, an ads goods list, a promotion page or a web view. Most routes first
 * log the choice through CoreApi.collectDataNew. Each onEventMainThread overload takes one event
 * type; the turn-view handler tries the older business JSON first and, if parsing throws, reads a
 * newer typed wrapper instead. Activity data from all three handlers ends in one of two
 * clickActiveItem overloads, which pick the page by activity type and commodity count.
 */
package com.jh.qgp.goodsactive;

import android.content.Context;
import android.text.TextUtils;

import com.jh.activitycomponentinterface.dto.ActivityViewDto;
import com.jh.activitycomponentinterface.event.ActivityViewBindClickEvent;
import com.jh.activitycomponentinterface.event.ActivityViewClickEvent;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.dto.turnview.QGPGoodsTurnViewBizDTO;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goodsactive.dto.promotion.ActivityContentDTO;
import com.jh.qgp.goodsactive.interfaces.ActiveModuleInterface;
import com.jh.qgp.goodsactive.interfaces.GoodsShowInterface;
import com.jh.qgp.goodsactiveinterface.dto.ActiveDTO;
import com.jh.qgp.goodsinterface.dto.AdsGoodsListTransInfo;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.event.TurnViewClickEvent;
import com.jh.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EventControler {
	public void onEventMainThread(TurnViewClickEvent event) {

		// Turn-view events of any other business type are ignored here.
		if (event.getBizType() == TurnViewConstants.TurnViewBizType.QGP) {
			TurnViewsDTO turnViewsDTO = event.getTurnViewsDTO();
			if (turnViewsDTO != null) {
				String bizJsonStr = turnViewsDTO.getBizJsonStr();
				try {
					QGPGoodsTurnViewBizDTO qgpGoodsTurnViewBizDTO = GsonUtil.parseMessage(bizJsonStr, QGPGoodsTurnViewBizDTO.class);
					// An empty or null string parses to null: nothing to open.
					if (qgpGoodsTurnViewBizDTO == null) {
						return;
					}
					
					
					String name = qgpGoodsTurnViewBizDTO.getName();
					String recommendUrl = qgpGoodsTurnViewBizDTO.getRecommendUrl();
					String id = qgpGoodsTurnViewBizDTO.getId();
					// If no ads commodity list comes from the recommend URL, the URL opens in a
					// web view. Otherwise the list is shown as an ads goods list under this item's
					// id and name.
					String adsCommodityStr = DataUtils.getAdsCommodityList(recommendUrl);
					if(TextUtils.isEmpty(adsCommodityStr)){
						CoreApi.getInstance().collectDataNew(
								"yjs002", "", "yjo001",
								"yjp027", recommendUrl);
						GoToWebviewUtil.goToWebview(event.getContext(),recommendUrl,name);
					}else{
						CoreApi.getInstance().collectDataNew(
								"yjs002", adsCommodityStr,
								"yjo001", "yjp028", null);
						AdsGoodsListTransInfo transInfo = new AdsGoodsListTransInfo(adsCommodityStr,id,name);
						GoodsShowInterfaceImpl.getInstance().gotoAdsGoodsListActivity(event.getContext(),transInfo);
					}
				
				} catch (GsonUtil.JSONException e) {
					// 旧格式解析失败时按新格式解析
					TurnViewResDTONew parseMessage = GsonUtil.parseMessage(bizJsonStr, TurnViewResDTONew.class);
					// A null wrapper or an unknown UrlType opens nothing.
					if(parseMessage != null){
						if(parseMessage.getUrlType() == TurnViewResDTONew.BUSSINESS_ACTIVE){
							// ObjectStr carries the activity as nested JSON. The turn view's title
							// replaces its theme, its part id serves as shop id, and the call
							// resolves to the ActivityContentDTO overload.
							ActivityContentDTO activieDto = GsonUtil.parseMessage(parseMessage.getObjectStr(), ActivityContentDTO.class);
							if(activieDto != null){
								activieDto.setActTheme(turnViewsDTO.getTitle());
								clickActiveItem(event.getContext(),activieDto,turnViewsDTO.getPartId());
							}
						
						}else if(parseMessage.getUrlType() == TurnViewResDTONew.BUSSINESS_GOODS){
							try {
								JSONObject jsonObject = new JSONObject(parseMessage.getObjectStr());
								// getString throws when ItemId is missing, which lands in the
								// catch below and opens nothing.
								String goodsId = jsonObject.getString("ItemId");
								if(!TextUtils.isEmpty(goodsId)){
									GoodsTransInfo goodsTransInfo = new GoodsTransInfo();
									goodsTransInfo.setCommodityId(goodsId);
									goodsTransInfo.setCommodityName(turnViewsDTO.getTitle());
									goodsTransInfo.setHomeShopAppId(turnViewsDTO.getPartId());
									CoreApi.getInstance().collectDataNew(
											"yjs002", goodsId,
											"yjo001", "yjp009", null);
									GoodsShowInterfaceImpl.getInstance().gotoGoodsDetailActivity(event.getContext(), goodsTransInfo);
								}
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							
						}else if(parseMessage.getUrlType() == TurnViewResDTONew.BUSSINESS_AUTOURL){
							// Same routing as the old-format path, but read from the nested
							// ObjectStr.
							QGPGoodsTurnViewBizDTO qgpGoodsTurnViewBizDTO = GsonUtil.parseMessage(parseMessage.getObjectStr(), QGPGoodsTurnViewBizDTO.class);
							if(qgpGoodsTurnViewBizDTO!=null){
								String name = qgpGoodsTurnViewBizDTO.getName();
								String recommendUrl = qgpGoodsTurnViewBizDTO.getRecommendUrl();
								String id = qgpGoodsTurnViewBizDTO.getId();
								String adsCommodityStr = DataUtils.getAdsCommodityList(recommendUrl);
								if(TextUtils.isEmpty(adsCommodityStr)){
									CoreApi.getInstance().collectDataNew(
											"yjs002", "", "yjo001",
											"yjp027", null);
									GoToWebviewUtil.goToWebview(event.getContext(),recommendUrl,name);
								}else{
									CoreApi.getInstance().collectDataNew(
											"yjs002", adsCommodityStr,
											"yjo001", "yjp028", null);
									AdsGoodsListTransInfo transInfo = new AdsGoodsListTransInfo(adsCommodityStr,id,name);
									GoodsShowInterfaceImpl.getInstance().gotoAdsGoodsListActivity(event.getContext(),transInfo);
								}
							}
						}
					}
				}
				
			}
		}
	}
	
	/**
	 * Newer turn-view payload. UrlType picks the target (activity, goods or URL, per the
	 * constants) and ObjectStr holds that target's JSON.
	 */
	private class TurnViewResDTONew{
		public static  final int BUSSINESS_ACTIVE = 0;
		public static  final int BUSSINESS_GOODS = 1;
		public static  final int BUSSINESS_AUTOURL = 2;
		private int UrlType;
		private String ObjectStr;
		
		/**
		 * @return the UrlType
		 */
		public int getUrlType() {
			return UrlType;
		}
		/**
		 * @param UrlType the UrlType to set
		 */
		public void setUrlType(int UrlType) {
			this.UrlType = UrlType;
		}
		/**
		 * @return the ObjectStr
		 */
		public String getObjectStr() {
			return ObjectStr;
		}
		/**
		 * @param ObjectStr the ObjectStr to set
		 */
		public void setObjectStr(String ObjectStr) {
			this.ObjectStr = ObjectStr;
		}
		
		
	}
	public void onEventMainThread(ActivityViewBindClickEvent event) {
		// Only JHMenuItem payloads are handled, and the item's extended text must hold an
		// ActiveDTO as JSON.
		if(event.getObject() != null && event.getObject() instanceof JHMenuItem){
			JHMenuItem jhMenuItem = (JHMenuItem) event.getObject();
			if(jhMenuItem == null){
				return;
			}
			String extended = jhMenuItem.getExtended();
			if(extended!=null){
				ActiveDTO activieDto = GsonUtil.parseMessage(extended, ActiveDTO.class);
				if(activieDto == null){
					return;
				}
				
				// Only activity types 0 and 1 lead anywhere. The menu item's name becomes the
				// activity theme.
				if(activieDto.getActType() == 0 || activieDto.getActType() == 1){
					activieDto.setActTheme(jhMenuItem.getName());
					clickActiveItem(event.getContext(),activieDto,event.getShopHomeAppId());
				}
			}
		}
	}


	/**
	 * Type 0 with more than one commodity opens a goods list for the activity; with one or fewer,
	 * e.g. a count of 1, it opens the goods detail by activity id. Type 1 opens the promotion
	 * page, and other types do nothing. Unlike the ActivityContentDTO overload, this one logs
	 * nothing and passes shopAppId on unchanged.
	 */
	private void clickActiveItem(Context context,ActiveDTO activieDto,String shopAppId){
		if(activieDto.getActType() == 0){
			if(activieDto.getActCommodityCount() > 1){
				GoodsShowInterface.startCommonGoodsListActivity(context, activieDto.getId(), activieDto.getActTheme(), shopAppId);
			}else{
				GoodsTransInfo transDto = new GoodsTransInfo();
				transDto.setActId(activieDto.getId());
				transDto.setHomeShopAppId(shopAppId);
				GoodsShowInterfaceImpl.getInstance().gotoGoodsDetailActivity(context, transDto);
			}
		}else if(1 == activieDto.getActType()){
			ActiveModuleInterface.startPromotionActiveActivity(context, activieDto.getId(), activieDto.getActTheme());
		}
	}
	
	/**
	 * Copies the view's theme, type and id into an ActivityContentDTO so the ActivityContentDTO
	 * overload of clickActiveItem can route it. The commodity count is set only from the optional
	 * jsonExt.
	 */
	public void onEventMainThread(ActivityViewClickEvent event) {
		if(event != null){
			ActivityViewDto dto = event.getDto();
			if(dto != null ){
				if(dto.getActType() == 0 || dto.getActType() == 1){
					String busiJson = dto.getJsonExt();
					ActivityContentDTO activityContentDTO = new ActivityContentDTO();
					activityContentDTO.setActTheme(dto.getActTheme());
					activityContentDTO.setActType(dto.getActType());
					activityContentDTO.setId(dto.getId());

					if (!TextUtils.isEmpty(busiJson)) {
						QgpBusiActiveDTO qgpBusiActiveDto = GsonUtil.parseMessage(busiJson, QgpBusiActiveDTO.class);
						if(qgpBusiActiveDto != null){
							activityContentDTO.setActCommodityCount(qgpBusiActiveDto.getActCommodityCount());
						}
					}
					// Navigation uses the context from DataUtils.getAppSystemContext(), not one
					// carried by the event.
					clickActiveItem(DataUtils.getAppSystemContext(),activityContentDTO,dto.getHomeShopId());
				}
			}
		}
	}
	/**
	 * Reads only the commodity count out of an activity view's jsonExt.
	 */
	private class QgpBusiActiveDTO{
		private int actCommodityCount;

		public int getActCommodityCount() {
			return actCommodityCount;
		}

		public void setActCommodityCount(int actCommodityCount) {
			this.actCommodityCount = actCommodityCount;
		}
		
		
	}
	




	/**
	 * Returns true only for QGP turn-view events, the same test the turn-view click handler
	 * applies.
	 */
	public boolean onEventPostPro(TurnViewClickEvent event) {
		if (event.getBizType() == TurnViewConstants.TurnViewBizType.QGP) {
			return true;
		}
		return false;
	}
	
	private void clickActiveItem(Context context,ActivityContentDTO activieDto,String homeShopId){
		// The all-zero id is treated as no shop and passed on as null to every target below.
		if("00000000-0000-0000-0000-000000000000".equals(homeShopId)){
			homeShopId = null;
		}
		// Same choice of page as the ActiveDTO overload, but each branch first logs the activity
		// id with its own code. The promotion page also receives the shop id.
		if(activieDto.getActType() == 0){
			if(activieDto.getActCommodityCount() > 1){
				
				CoreApi.getInstance().collectDataNew(
						"yjs002", activieDto.getId(),
						"yjo001", "yjp008", null);
				GoodsShowInterface.startCommonGoodsListActivity(context, activieDto.getId(), activieDto.getActTheme(), homeShopId);
			}else{
				
				CoreApi.getInstance().collectDataNew(
						"yjs002", activieDto.getId(),
						"yjo001", "yjp009", null);
				GoodsTransInfo transDto = new GoodsTransInfo();
				transDto.setHomeShopAppId(homeShopId);
				transDto.setActId(activieDto.getId());
				GoodsShowInterfaceImpl.getInstance().gotoGoodsDetailActivity(context, transDto);
			}
		}else if(1 == activieDto.getActType()){
			
			CoreApi.getInstance().collectDataNew(
					"yjs002", activieDto.getId(),
					"yjo001", "yjp007", null);
			ActiveModuleInterface.startPromotionActiveActivity(context, activieDto.getId(), activieDto.getActTheme(),homeShopId);
		}
	}
	
}
