/*
 * One seckill reminder row as held in the reminder table: seckill id, goods id, name, app id and
 * start time in milliseconds. It is filled either from a seckill item or by the DAO when reading a
 * row.
 */
package com.jh.qgp.goods.secondskill.db;

import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO;

/**
 * 一条秒杀提醒：秒杀 id、商品、开始时间。
 */
public class SettingNotifyDTO {

	private String seckillId;
	private String commodityId;
	private String name;
	private String appId;
	private long startTime;

	/**
	 * Fills the dto passed in and returns that same instance; no new object is made, and the dto
	 * must not be null.
	 */
	public static SettingNotifyDTO getSettingNotifyDTO(SettingNotifyDTO dto,
			SecondKillTimesRealResDTO.Commodities item) {
		dto.seckillId = item.getSeckillId();
		dto.commodityId = item.getId();
		dto.name = item.getName();
		dto.appId = item.getAppId();
		// A missing start time is stored as 0, so a later start minus lead time comes out in the
		// past and the reminder is refused as too late.
		dto.startTime = item.getFlashSaleStartTime() == null ? 0 : item.getFlashSaleStartTime().getTime();
		return dto;
	}

	public String getSeckillId() {
		return seckillId;
	}

	public String getCommodityId() {
		return commodityId;
	}

	public String getName() {
		return name;
	}

	public String getAppId() {
		return appId;
	}

	public long getStartTime() {
		return startTime;
	}

	/**
	 * Package-private so only the DAO, when reading a cursor, can set all fields at once.
	 */
	void set(String seckillId, String commodityId, String name, String appId, long startTime) {
		this.seckillId = seckillId;
		this.commodityId = commodityId;
		this.name = name;
		this.appId = appId;
		this.startTime = startTime;
	}
}
