/*
 * Carries a store's point summary together with its list of point records, plus its own status
 * code, success flag and message rather than extending IntegralBaseResp. Most totals are ints, but
 * availIntegral is a String, and every DetailList field, the point value included, is a String, so
 * any arithmetic on them needs parsing first.
 */
package com.jh.integral.entity.resp;

import java.util.List;

/**
 * 查看门店积分及推广记录返回实体
 */
public class StoreIntegralRes {
	private  String Code;  //状态码
	private  boolean IsSuccess;  //是否成功 
	private  String Message;   //返回消息
	private int totalIntegral; // 门店积分
	private int totalExtract; // 门店提现总额
	private  String availIntegral;  //有效积分
	private  int extractIntegral; // 已可提现积分
	private  int extractMoney; // 累计已提现金额
	private  List<DetailList> detailList; // 门店积分明细数据

	public int getTotalIntegral() {
		return totalIntegral;
	}

	public void setTotalIntegral(int totalIntegral) {
		this.totalIntegral = totalIntegral;
	}

	public int getTotalExtract() {
		return totalExtract;
	}

	public void setTotalExtract(int totalExtract) {
		this.totalExtract = totalExtract;
	}

	public void setAvailIntegral(String availIntegral) {
		this.availIntegral = availIntegral;
	}

	public String getAvailIntegral() {
		return availIntegral;
	}

	public void setExtractIntegral(int extractIntegral) {
		this.extractIntegral = extractIntegral;
	}

	public int getExtractIntegral() {
		return extractIntegral;
	}

	public void setExtractMoney(int extractMoney) {
		this.extractMoney = extractMoney;
	}

	public int getExtractMoney() {
		return extractMoney;
	}

	/**
	 * Stores the given list reference as is; null is accepted and handed back unchanged by
	 * getDetailList.
	 */
	public void setDetailList(List<DetailList> detailList) {
		this.detailList = detailList;
	}

	public List<DetailList> getDetailList() {
		return detailList;
	}

	public void setCode(String Code) {
		this.Code = Code;
	}

	public String getCode() {
		return Code;
	}

	public void setIsSuccess(boolean IsSuccess) {
		this.IsSuccess = IsSuccess;
	}

	/**
	 * The is prefix sits on top of the field name IsSuccess, giving isIsSuccess.
	 */
	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public String getMessage() {
		return Message;
	}

	/**
	 * Non-static inner class: a DetailList can only be created through an existing
	 * StoreIntegralRes, as in outer.new DetailList(), and it keeps a reference to that outer
	 * object.
	 */
	public class DetailList {
		private String integralDate;
		private String integral;
		private String integralType;
		private String integralText;

		public void setIntegralDate(String integralDate) {
			this.integralDate = integralDate;
		}

		public String getIntegralDate() {
			return integralDate;
		}

		public void setIntegral(String integral) {
			this.integral = integral;
		}

		public String getIntegral() {
			return integral;
		}

		public void setIntegralType(String integralType) {
			this.integralType = integralType;
		}

		public String getIntegralType() {
			return integralType;
		}

		public void setIntegralText(String integralText) {
			this.integralText = integralText;
		}

		public String getIntegralText() {
			return integralText;
		}

	}

}
