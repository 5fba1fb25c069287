/*
 * Holds what the personal sign-in entry shows: tip and description texts, a button state code
 * paired with its label, today's date, a sign-in state code, and the points and day count of the
 * current streak, all reached through plain getters and setters.
 */
package com.jh.integral.entity.dto;

/**
 * 我的积分签到入口数据实体
 */
public class MyIntegralSignDto {
	private String interTip; // 提示返回的语句或签到的积分
	private String describe; // 提示
	private int btnState; // 按下的按钮状态，用来和按钮文字对应，按钮文字的判断条件
	private String btnTip; // 按钮文字
	private String toDayDate; // 当前时间
	private int signState; // 签到状态
	private int SunInter; // 连续签到的积分
	private int SunCount; // 连续签到的天数
	

	public String getInterTip() {
		return interTip;
	}

	public void setInterTip(String interTip) {
		this.interTip = interTip;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public int getBtnState() {
		return btnState;
	}

	public void setBtnState(int btnState) {
		this.btnState = btnState;
	}

	public String getBtnTip() {
		return btnTip;
	}

	public void setBtnTip(String btnTip) {
		this.btnTip = btnTip;
	}

	public String getToDayDate() {
		return toDayDate;
	}

	public void setToDayDate(String toDayDate) {
		this.toDayDate = toDayDate;
	}

	public int getSignState() {
		return signState;
	}

	public void setSignState(int signState) {
		this.signState = signState;
	}

	public int getSunInter() {
		return SunInter;
	}

	/**
	 * The field starts with a capital letter, so the parameter differs from it only in case and
	 * the bare name on the left resolves to the field.
	 */
	public void setSunInter(int sunInter) {
		SunInter = sunInter;
	}

	public int getSunCount() {
		return SunCount;
	}

	public void setSunCount(int sunCount) {
		SunCount = sunCount;
	}

}
