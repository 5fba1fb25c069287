/*
 * Maps a zero-based list position to a drawable. Positions 0, 1 and 2 get the top icons, and
 * everything else, including negative positions, gets the shared icon.
 */
package com.jh.qgp.goodsactive.discountrankinglist;

import com.jinher.commonlib.R;

/**
 * 排行榜名次图标：前三名各有图标，其余用普通图标。
 */
public class RankIconUitl {

	public static int getRankIcon(int position) {
		switch (position) {
		case 0:
			return R.drawable.qgp_rank_top1;
		case 1:
			return R.drawable.qgp_rank_top2;
		case 2:
			return R.drawable.qgp_rank_top3;
		default:
			return R.drawable.qgp_rank_other;
		}
	}
}
