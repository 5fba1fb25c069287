/*
 * Carries the response for appointment (presale) goods as three levels of nested beans. The outer
 * object holds one page and the server time as a string, the page holds a total count and the item
 * list, and each item holds its presale and flash-sale time windows, purchase limits, prices and a
 * nested commodity record. Data goes in only through setters and comes out through getters, and
 * nothing here validates or cross-checks fields. The nested classes are inner (non-static)
 * classes, so each instance must be created through an instance of its enclosing class. Two
 * helpers turn a stored double into display text through NumberUtils.getShowPrice.
 */
package com.jh.qgp.goodsactive.dto.appointment;

import com.jh.qgp.utils.NumberUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 预约商品返回数据
 */

public class AppointGoodsResDTO implements Serializable{
	/**
     * 列表数据
     */
    private PresellCommodityDto data;
    /**
     * 返回数据服务器时间
     */
    private String serverTime;

    
    /**
     * Returns null until setData is called, so callers that read the page must check for null
     * first.
     */
    public PresellCommodityDto getData() {
		return data;
	}
	/**
	 * The server time stays the raw string it was set with and is never parsed here. Any
	 * comparison with the Date fields of the items has to convert it somewhere else.
	 */
	public String getServerTime() {
		return serverTime;
	}

    public void setData(PresellCommodityDto data) {
        this.data = data;
    }
    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * One page of presale goods. total is stored apart from items, so it need not equal
     * items.size(), and it stays 0 if never set.
     */
    public class PresellCommodityDto implements Serializable{
        /**
         * 列表总数
         */
        private int total;
        /**
         * 商品明细
         */
        private List<PresellCommodityGoodsDto> items;

        
		public int getTotal() {
			return total;
		}

		/**
		 * Returns the list exactly as set, or null if setItems was never called.
		 */
		public List<PresellCommodityGoodsDto> getItems() {
			return items;
		}
		
		public void setTotal(int total) {
            this.total = total;
        }
        public void setItems(List<PresellCommodityGoodsDto> items) {
            this.items = items;
        }

        /**
         * One presale goods entry. The presale window and the flash-sale window are separate pairs
         * of Date fields, and no start-before-end order is checked here. Any of these dates may be
         * null. Limits and counts are plain ints that default to 0 when unset.
         */
        public class PresellCommodityGoodsDto implements Serializable{
            /**
             * 商品信息
             */
            private CommodityBaseDto commodityInfo;
            /**
             * 预购商品Id
             */
            private String id;
            /**
             * 预约商品类型
             */
            private int presellType;
            /**
             * 价格
             */
            private double price;
            /**
             * 预约开始时间
             */
            private Date presellStartTime;
            /**
             * 预约结束时间
             */
            private Date presellEndTime;
            /**
             * 秒杀开始时间
             */
            private Date flashSaleStartTime;
            /**
             * 秒杀结束时间
             */
            private Date flashSaleEndTime;
            /**
             * 标签
             */
            private String DeliveryTime;
            /**
             * 每人限制购买数
             */
            private int limitBuyEach;
            /**
             * 总限制购买数
             */
            private int limitBuyTotal;
            /**
             * 预售商品预备量
             */
            private int initPresell;
            /**
             * 商品显示排序号
             */
            private String rankNo;
            /**
             * 已预售数量
             */
            private int preselledNum;
            /**
             * 预售价
             */
            private double presellPrice;
            /**
             * 是否逻辑删除
             */
            private boolean isDel;
            /***
             * 主键
             */
            private String rowId;
            
            /**
             * 商品基本信息
             * @return
             */
            public CommodityBaseDto getCommodityInfo() {
    			// Null until setCommodityInfo is called. CommodityBaseDto is an inner class of
    			// this entry, so a value must be built through an instance of
    			// PresellCommodityGoodsDto.
    			return commodityInfo;
    		}

            /**
             * 预约商品类型
             * @return
             */
            public int getPresellType() {
                // The type code is stored as given, and this class defines no constants for its
                // values.
                return presellType;
            }

            /**
             * 逻辑主键
             * @return
             */
            public String getRowId() {
                return rowId;
            }

            /**
             * 设置商品基本信息
             * @param commodityInfo
             */
            public void setCommodityInfo(CommodityBaseDto commodityInfo) {
				this.commodityInfo = commodityInfo;
			}

            /**
             * 获取预约商品ID
             * @return
             */
            public String getId() {
                return id;
            }

            /**
             * 获取原价
             * @return
             */
            public double getPrice() {
                // This price is separate from presellPrice and from commodityInfo's price.
                // getRealPriceRemoveZero formats presellPrice, not this value.
                return price;
            }

            /**
             * 获取预约开始时间
             * @return
             */
            public Date getPresellStartTime() {
                return presellStartTime;
            }

            /**
             * 获取预售结束时间
             * @return
             */
            public Date getPresellEndTime() {
                return presellEndTime;
            }

            /**
             * 获取秒杀开始时间
             * @return
             */
            public Date getFlashSaleStartTime() {
                return flashSaleStartTime;
            }

            /**
             * 获取秒杀结束时间
             * @return
             */
            public Date getFlashSaleEndTime() {
                return flashSaleEndTime;
            }

            /**
             * 获取状态标签
             * @return
             */
            public String getDeliveryTime() {
                // Returns the field named DeliveryTime, which its field comment documents as a
                // label. The text passes through unchanged.
                return DeliveryTime;
            }

            /**
             * The per-person purchase limit as set, or 0 if never set. No relation to
             * limitBuyTotal is enforced.
             */
            public int getLimitBuyEach() {
                return limitBuyEach;
            }

                /**
                 * 获取总限制购买数
                 * @return
                 */
            public int getLimitBuyTotal() {
                return limitBuyTotal;
            }

            /**
             * 获取实际预备量
             * @return
             */
            public int getInitPresell() {
                // Nothing is derived from this value and preselledNum here. With 100 prepared and
                // 30 already sold, any remaining count of 70 must be computed by the caller.
                return initPresell;
            }

            /**
             * 获取已经预售量
             * @return
             */
            public int getPreselledNum() {
                return preselledNum;
            }

            /**
             * 获取排序号
             * @return
             */
            public String getRankNo() {
                // rankNo is a String, so ordering by it compares text unless a caller parses it:
                // "10" sorts before "9" as text.
                return rankNo;
            }

            /**
             * 获取是否删除
             * @return
             */
            public boolean isDel() {
                // isDel and setDel together form the boolean bean property "del", which defaults
                // to false.
                return isDel;
            }

            /**
             * 设置预约商品ID
             * @param id
             */
            public void setId(String id) {
                this.id= id;
            }

            /**
             * 设置原价
             * @param price
             */
            public void setPrice(double price) {
                this.price = price;
            }

            /**
             * 设置预售价
             * @param presellPrice
             */
            public void setPresellPrice(double presellPrice) {
                // presellPrice has this setter but no plain getter, so it can only be read back
                // through getRealPriceRemoveZero.
                this.presellPrice = presellPrice;
            }

            /**
             * 设置预售开始时间
             * @param presellStartTime
             */
            public void setPresellStartTime(Date presellStartTime) {
                this.presellStartTime = presellStartTime;
            }

            /**
             * 设置预售结束时间
             * @param presellEndTime
             */
            public void setPresellEndTime(Date presellEndTime) {
                this.presellEndTime = presellEndTime;
            }

            /**
             * 设置秒杀开始时间
             * @param flashSaleStartTime
             */
            public void setFlashSaleStartTime(Date flashSaleStartTime) {
                this.flashSaleStartTime = flashSaleStartTime;
            }

            /**
             * 设置秒杀结束时间
             * @param flashSaleEndTime
             */

            public void setFlashSaleEndTime(Date flashSaleEndTime) {
                this.flashSaleEndTime = flashSaleEndTime;
            }

            /**
             * 设置标签
             * @param deliveryTime
             */

            public void setDeliveryTime(String deliveryTime) {
                // The field is spelled DeliveryTime with a capital letter, so the lower-case
                // parameter does not shadow it and no "this." qualifier is needed.
                DeliveryTime = deliveryTime;
            }

            /**
             * 设置每人限制购买数量
             * @param limitBuyEach
             */
            public void setLimitBuyEach(int limitBuyEach) {
                this.limitBuyEach = limitBuyEach;
            }

            /**
             * 设置限制购买数
             * @param limitBuyTotal
             */

            public void setLimitBuyTotal(int limitBuyTotal) {
                this.limitBuyTotal = limitBuyTotal;
            }

            /**
             * 设置实际预备量
             * @param initPresell
             */

            public void setInitPresell(int initPresell) {
                this.initPresell = initPresell;
            }

            /**
             * 设置已预售数量
             * @param preselledNum
             */

            public void setPreselledNum(int preselledNum) {
                this.preselledNum = preselledNum;
            }

            /**
             * 设置排序号
             * @param rankNo
             */

            public void setRankNo(String rankNo) {
                this.rankNo = rankNo;
            }

            /*
             * 设置是否删除
             * @param isDel
             */
            public void setDel(boolean isDel) {
                this.isDel = isDel;
            }

            /**
             * 设置预约商品类型
             * @param presellType
             */

            public void setPresellType(int presellType) {
                this.presellType = presellType;
            }

            /**
             * 设置逻辑主键
             * @param rowId
             */

            public void setRowId(String rowId) {
                this.rowId = rowId;
            }

            /**
             * 获取用于显示的预售价
             * @return
             */
            public String getRealPriceRemoveZero(){
                // Formats presellPrice, not price, into display text through
                // NumberUtils.getShowPrice. When presellPrice was never set, the input is 0.0.
                return NumberUtils.getShowPrice(presellPrice);
            }



            /**
             * 商品基本信息
             *
             */
            public class CommodityBaseDto implements Serializable{
                /**
                 * 商品所属店铺ID
                 */
                private String appId;
                /**
                 * 商品id
                 */
                private String id;
                /**
                 * 商品名称
                 */
                private String name;
                /**
                 * 商品图片地址
                 */
                private String pic;
                /**
                 * 价格
                 */
                private double price;

                /**
                 * 市场价
                 */
                private double marketPrice;

                /**
                 * 库存
                 */
                private int stock;
                /**
                 * 是否有库存
                 */
                private boolean hasStock;

                /**
                 * 商品属性
                 */
                private int attributeType;

                           
                
                /**
                 * The commodity attribute type code, stored as given and 0 by default.
                 */
                public int getAttributeType() {
					return attributeType;
				}
				public void setAttributeType(int attributeType) {
					this.attributeType = attributeType;
				}
				public String getAppId() {
					return appId;
				}
				public String getId() {
                    // This is the commodity's own id, distinct from the presale entry id returned
                    // by the enclosing entry's getId.
                    return id;
                }
                public String getName() {
                    return name;
                }

                /**
                 * 获取商品图片
                 * @return
                 */
                public String getPic() {
                    return pic;
                }
                public double getPrice() {
                    return price;
                }
                public double getMarketPrice() {
                    return marketPrice;
                }
                /**
                 * stock and hasStock are independent fields. Setting stock to 0 does not clear
                 * hasStock, so writers must set both.
                 */
                public int getStock() {
                    return stock;
                }
                public boolean isHasStock() {
                    return hasStock;
                }

                public void setAppId(String appId) {
					this.appId = appId;
				}
                public void setId(String id) {
                    this.id = id;
                }
                public void setName(String name) {
                    this.name = name;
                }
                public void setPic(String pic) {
                    this.pic = pic;
                }
                public void setPrice(double price) {
                    this.price = price;
                }
                public void setMarketPrice(double marketPrice) {
                    this.marketPrice = marketPrice;
                }
                public void setStock(int stock) {
                    this.stock = stock;
                }
                public void setHasStock(boolean hasStock) {
                    this.hasStock = hasStock;
                }

                /**
                 * Formats this commodity's price, not marketPrice, through
                 * NumberUtils.getShowPrice.
                 */
                public String getPriceRemoveZero(){
                    return NumberUtils.getShowPrice(this.price);
                }

            }

        }
    }
}
