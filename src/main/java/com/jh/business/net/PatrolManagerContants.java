/*
 * Builds the enforce-options URL by appending the path to the PatrolAddress base. A missing base
 * yields the bare path.
 */
package com.jh.business.net;

import com.jh.common.app.application.AddressConfig;

/**
 * 巡查管理服务地址（设置中的 PatrolAddress）。
 */
public class PatrolManagerContants {

	public static String getGetEnforceOptionsUrl() {
		return AddressConfig.getInstance().getAddress("PatrolAddress") + "getEnforceOptions";
	}
}
