/*
 * Delivers a store payment detail result, or a message with a no-network flag.
 */
package com.jh.integralpaycom.iv;

import com.jh.integralpaycom.entity.resp.GetStorePayDetailRes;

public interface IStorePayDetailCallback {

	void getStorePayDetailSuccess(GetStorePayDetailRes dto);

	void getStorePayDetailFail(String msg, boolean isNoNetWork);
}
