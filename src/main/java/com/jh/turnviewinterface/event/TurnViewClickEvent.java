/*
 * Immutable event for a carousel click, carrying the context, business type and clicked entry.
 */
package com.jh.turnviewinterface.event;

import android.content.Context;

import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

/**
 * 轮播图被点击（由轮播图组件发出）。
 */
public class TurnViewClickEvent {

	/**
	 * The context is held for as long as the event object lives, so receivers can start screens
	 * from it.
	 */
	private Context context;
	private TurnViewConstants.TurnViewBizType bizType;
	private TurnViewsDTO turnViewsDTO;

	public TurnViewClickEvent(Context context, TurnViewConstants.TurnViewBizType bizType, TurnViewsDTO turnViewsDTO) {
		this.context = context;
		this.bizType = bizType;
		this.turnViewsDTO = turnViewsDTO;
	}

	public Context getContext() {
		return context;
	}

	public TurnViewConstants.TurnViewBizType getBizType() {
		return bizType;
	}

	public TurnViewsDTO getTurnViewsDTO() {
		return turnViewsDTO;
	}
}
