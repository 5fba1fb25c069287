/*
 * Subject theme with its activities; the cache rebuilds it from id, theme and describe and then
 * appends the activities.
 */
package com.jh.qgp.goodsactive.specialsubject.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题主题及其活动。
 */
public class SpecialSubjectTheme {

	private String id;
	private String theme;
	private String describe;
	private List<SpecialSubjectActive> ssActivity;
	/**
	 * UI state that Gson skips by default because it is transient and that the cache never stores,
	 * so a theme read back starts at 0.
	 */
	private transient int currentSelectedPos;
	private transient int activeCounts;

	public SpecialSubjectTheme() {
	}

	public SpecialSubjectTheme(String id, String theme, String describe) {
		this.id = id;
		this.theme = theme;
		this.describe = describe;
	}

	public String getId() {
		return id;
	}

	public String getTheme() {
		return theme;
	}

	public String getDescribe() {
		return describe;
	}

	public List<SpecialSubjectActive> getSsActivity() {
		// Never returns null; the cache appends the stored activities to this list.
		if (ssActivity == null) {
			ssActivity = new ArrayList<SpecialSubjectActive>();
		}
		return ssActivity;
	}

	public int getCurrentSelectedPos() {
		return currentSelectedPos;
	}

	public void setCurrentSelectedPos(int currentSelectedPos) {
		this.currentSelectedPos = currentSelectedPos;
	}

	public int getActiveCounts() {
		return activeCounts;
	}

	public void setActiveCounts(int activeCounts) {
		this.activeCounts = activeCounts;
	}
}
