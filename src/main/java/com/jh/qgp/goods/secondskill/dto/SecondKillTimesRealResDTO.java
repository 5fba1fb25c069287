/*
 * Seckill schedule response: server time, current and daily sessions, banner data and a list of
 * goods. Each goods item can be copied so that one item appears again with its own startTime,
 * which the state timer reads.
 */
package com.jh.qgp.goods.secondskill.dto;

import java.util.Date;
import java.util.List;

/**
 * 秒杀场次与商品：服务器时间、当前场次 play、当天场次 plays（逗号分隔，无秒杀为 "-1"）、标题、图片与商品。
 */
public class SecondKillTimesRealResDTO {

	private Date serviceTime;
	private String play;
	/**
	 * Comma-separated session list, or "-1" when there is no seckill that day; split it only after
	 * ruling out "-1".
	 */
	private String plays;
	private String title;
	private String imgPath;
	private List<Commodities> commodities;

	public Date getServiceTime() {
		return serviceTime;
	}

	public String getPlay() {
		return play;
	}

	public String getPlays() {
		return plays;
	}

	public String getTitle() {
		return title;
	}

	public String getImgPath() {
		return imgPath;
	}

	public List<Commodities> getCommodities() {
		return commodities;
	}

	/**
	 * A non-static inner class, so each item holds a reference to its enclosing response object.
	 */
	public class Commodities implements Cloneable {
		private String id;
		private String seckillId;
		private String appId;
		private String name;
		private String pic;
		private double seckillPrice;
		private double price;
		private List<String> tags;
		private boolean saleOut;
		private int goodsNum;
		private Date flashSaleStartTime;
		private Date flashSaleEndTime;
		private boolean settingNotify;
		/**
		 * Separate from flashSaleStartTime and set by the caller; this is the time the state timer
		 * schedules on.
		 */
		private long startTime;

		public String getId() {
			return id;
		}

		public String getSeckillId() {
			return seckillId;
		}

		public String getAppId() {
			return appId;
		}

		public String getName() {
			return name;
		}

		public String getPic() {
			return pic;
		}

		public double getSeckillPrice() {
			return seckillPrice;
		}

		public double getPrice() {
			return price;
		}

		public List<String> getTags() {
			return tags;
		}

		public boolean isSaleOut() {
			return saleOut;
		}

		public int getGoodsNum() {
			return goodsNum;
		}

		public Date getFlashSaleStartTime() {
			return flashSaleStartTime;
		}

		public Date getFlashSaleEndTime() {
			return flashSaleEndTime;
		}

		public void setSettingNotify(boolean settingNotify) {
			this.settingNotify = settingNotify;
		}

		public long getStartTime() {
			return startTime;
		}

		public void setStartTime(long startTime) {
			this.startTime = startTime;
		}

		/** 同一商品的另一条记录，可另设 startTime。 */
		public Commodities copy() {
			try {
				return (Commodities) clone();
			} catch (CloneNotSupportedException e) {
				// Cannot happen in practice, since the class implements Cloneable; it is wrapped
				// so callers need no checked exception.
				throw new IllegalStateException(e);
			}
		}
	}
}
