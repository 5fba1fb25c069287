/*
 * Holds the component name constant for the integral pay component.
 */
package com.jh.integralpayinterface.contants;

/**
 * 门店积分支付组件的组件名。
 */
public class IntegralPayContants {

	public static final String INTEGRALPAYCONTANTS = "IntegralPayCom";
}
