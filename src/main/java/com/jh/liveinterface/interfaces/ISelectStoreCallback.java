/*
 * Opening the store list takes a title, a selection mode, an all-stores option and a store type;
 * IGetStoreList receives the result.
 */
package com.jh.liveinterface.interfaces;

import android.content.Context;

/**
 * 打开门店选择页，选中后通过 IGetStoreList 交回门店。
 */
public interface ISelectStoreCallback {

	void startNetStoreListActivity(Context context, String title, boolean isMultiple, boolean showAll,
			int storeType, IGetStoreList callback);
}
