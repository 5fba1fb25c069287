/*
 * Receives the chosen store, or a failure message with a no-network flag.
 */
package com.jh.liveinterface.interfaces;

import com.jh.liveinterface.dto.StoreBaseInfo;

/**
 * 门店选择结果。
 */
public interface IGetStoreList {

	void getStoreListSuccess(StoreBaseInfo info);

	void getStoreListFail(String errMsg, boolean isNoNetWork);
}
