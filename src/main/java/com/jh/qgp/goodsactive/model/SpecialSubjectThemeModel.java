/*
 * Model holding the subject themes for a screen; the list is kept by reference exactly as set and
 * stays null until setmThemeLists is called.
 */
package com.jh.qgp.goodsactive.model;

import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.goodsactive.specialsubject.bean.SpecialSubjectTheme;

import java.util.List;

/**
 * 专题主题 M
 */
public class SpecialSubjectThemeModel extends BaseQGPModel {

	private List<SpecialSubjectTheme> mThemeLists;

	public List<SpecialSubjectTheme> getmThemeLists() {
		return mThemeLists;
	}

	public void setmThemeLists(List<SpecialSubjectTheme> mThemeLists) {
		this.mThemeLists = mThemeLists;
	}
}
