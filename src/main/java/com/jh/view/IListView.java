/*
 * A host-facing contract only; each implementation decides how every call loads or shows its data.
 */
package com.jh.view;

import android.view.View;

/**
 * 首页上的列表视图：宿主让它刷新（1 重新加载，2 加载更多）。
 */
public interface IListView {

	void refreshList(int type);

	void changeData(String business);

	View getFooterView();

	void setItemClick();

	void setListView(String location);

	void unregister();
}
