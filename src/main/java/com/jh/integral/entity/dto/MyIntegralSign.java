/*
 * Mutable holder for one sign-in entry on the my-points page; IMyIntegral.setMakeDatas receives
 * these in a list. It pairs display strings with int codes for the status, the status colour and
 * the sign type. Setters store values as given, without checks, and int fields stay 0 until set.
 */
package com.jh.integral.entity.dto;

/**
 * 我的积分页面的一行签到项
 */
public class MyIntegralSign {
	private String curDate;
	private String inteDes;
	private int integral;
	private String signStatusDes;
	private int signStatus;
	private int signStatusColor;
	private int signType;
	private String signTypeDes;

	public String getCurDate() {
		return curDate;
	}

	public void setCurDate(String curDate) {
		this.curDate = curDate;
	}

	public String getInteDes() {
		return inteDes;
	}

	public void setInteDes(String inteDes) {
		this.inteDes = inteDes;
	}

	public int getIntegral() {
		return integral;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public String getSignStatusDes() {
		return signStatusDes;
	}

	public void setSignStatusDes(String signStatusDes) {
		this.signStatusDes = signStatusDes;
	}

	public int getSignStatus() {
		return signStatus;
	}

	public void setSignStatus(int signStatus) {
		this.signStatus = signStatus;
	}

	public int getSignStatusColor() {
		return signStatusColor;
	}

	public void setSignStatusColor(int signStatusColor) {
		this.signStatusColor = signStatusColor;
	}

	public int getSignType() {
		return signType;
	}

	public void setSignType(int signType) {
		this.signType = signType;
	}

	public String getSignTypeDes() {
		return signTypeDes;
	}

	public void setSignTypeDes(String signTypeDes) {
		this.signTypeDes = signTypeDes;
	}
}
