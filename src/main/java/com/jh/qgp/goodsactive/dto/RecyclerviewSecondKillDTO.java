/*
 * Mutable view state for one flash-sale session tab, holding the session label, its state text and
 * a selection flag, all with plain setters.
 */
package com.jh.qgp.goodsactive.dto;

/**
 * 秒杀频道的一个场次标签："HH:00"、状态文字、是否选中。
 */
public class RecyclerviewSecondKillDTO {

	private String secondKillPlay;
	private String secondKillState;
	/**
	 * Defaults to false, so a new tab starts unselected until setSelected(true) is called.
	 */
	private boolean selected;

	public String getSecondKillPlay() {
		return secondKillPlay;
	}

	public void setSecondKillPlay(String secondKillPlay) {
		this.secondKillPlay = secondKillPlay;
	}

	public String getSecondKillState() {
		return secondKillState;
	}

	public void setSecondKillState(String secondKillState) {
		this.secondKillState = secondKillState;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
