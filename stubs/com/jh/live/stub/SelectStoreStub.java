/*
 * Stand-in for the store component's store picker (ISelectStoreCallback), which this program only
 * looks up: a list dialog of the signed-in user's stores from the settings; the store picked is
 * handed back through IGetStoreList.
 */
package com.jh.live.stub;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jh.host.AppSettings;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;

import java.util.List;

public class SelectStoreStub implements ISelectStoreCallback {

	@Override
	public void startNetStoreListActivity(Context context, String title, boolean isMultiple, boolean showAll,
			int storeType, final IGetStoreList callback) {
		final List<StoreBaseInfo> stores = AppSettings.get(context).stores;
		String[] names = new String[stores.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = stores.get(i).getStoreName();
		}
		new AlertDialog.Builder(context).setTitle(title).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				callback.getStoreListSuccess(stores.get(which));
			}
		}).show();
	}
}
