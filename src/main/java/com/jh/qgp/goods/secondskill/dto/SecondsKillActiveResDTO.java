package com.jh.qgp.goods.secondskill.dto;

/**
 * 旧版秒杀商品。
 */
public class SecondsKillActiveResDTO {
}
