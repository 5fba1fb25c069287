/*
 * Holds one coupon-center entry as plain fields with get/set pairs and no logic; it is
 * Serializable with a fixed serialVersionUID of 1. The adapter reads the name, cash, claim flag,
 * validity type, day count, end time and direction to fill a row. The only field it writes is the
 * expand flag, which its click handler toggles.
 */
package com.jh.qgp.goodsactive.coupon.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class GoodsCouponCenterResDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Coupon value, shown by the adapter after the currency symbol through NumberUtils.
	 */
	private double Cash;
	/**
	  * 是否已领取
	  */
	private boolean IsDraw;
	private String Id;
	/**
	 * Shown as 有效期至: yyyy-MM-dd unless the relative validity text applies.
	 */
	private Date EndTime;
	private String Description;
	private String CouponName;
	private int CouponGoodsCount;
	private List<ConponGoodsDTO> CouponGoodsList;
	/**
	 * Flipped by the adapter's CouponDesClick on each tap; starts false.
	 */
	private boolean isExpand;
	private String CouponDescription;
	/**
	 * Shown as a row's condition line; null or empty clears it.
	 */
	private String Direction;
	private String AppId;
	/**
	 * The adapter honours this only while the coupon is unclaimed; once claimed, the end date is
	 * shown even for type 2.
	 */
	private int PovType;//有效期类型 ：2： 领取多少天内有效
	/**
	 * Kept as text and joined as-is into the validity line, so a null value appears as the word
	 * null.
	 */
	private String PeriodOfValidity;//有效期天数
	private String Name;
	private int CouponType;
	private Date BeginTime;
	
	

	public String getPeriodOfValidity() {
		return PeriodOfValidity;
	}

	public void setPeriodOfValidity(String periodOfValidity) {
		PeriodOfValidity = periodOfValidity;
	}

	public int getPovType() {
		return PovType;
	}

	public void setPovType(int povType) {
		PovType = povType;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public double getCash() {
		return Cash;
	}

	public void setCash(double cash) {
		Cash = cash;
	}

	public Date getEndTime() {
		return EndTime;
	}

	public void setEndTime(Date endTime) {
		EndTime = endTime;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getDirection() {
		return Direction;
	}

	public void setDirection(String direction) {
		Direction = direction;
	}

	public String getCouponName() {
		return CouponName;
	}

	public void setCouponName(String couponName) {
		CouponName = couponName;
	}

	public String getCouponDescription() {
		return CouponDescription;
	}

	public void setCouponDescription(String couponDescription) {
		CouponDescription = couponDescription;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}

	public boolean isIsDraw() {
		return IsDraw;
	}

	public void setIsDraw(boolean isDraw) {
		IsDraw = isDraw;
	}

	public int getCouponGoodsCount() {
		return CouponGoodsCount;
	}

	public void setCouponGoodsCount(int couponGoodsCount) {
		CouponGoodsCount = couponGoodsCount;
	}

	public List<ConponGoodsDTO> getCouponGoodsList() {
		return CouponGoodsList;
	}

	public void setCouponGoodsList(List<ConponGoodsDTO> couponGoodsList) {
		CouponGoodsList = couponGoodsList;
	}

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public Date getBeginTime() {
		return BeginTime;
	}

	public void setBeginTime(Date beginTime) {
		BeginTime = beginTime;
	}

	public int getCouponType() {
		return CouponType;
	}

	public void setCouponType(int couponType) {
		CouponType = couponType;
	}

}
