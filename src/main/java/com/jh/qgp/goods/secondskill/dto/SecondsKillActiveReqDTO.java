/*
 * Outer wrapper that nests the homepage seckill request data under one field.
 */
package com.jh.qgp.goods.secondskill.dto;

/**
 * 秒杀请求的外层。
 */
public class SecondsKillActiveReqDTO {

	private SecondsKillActiveReqDataDTO reqDataDTO;

	public void setReqDataDTO(SecondsKillActiveReqDataDTO reqDataDTO) {
		this.reqDataDTO = reqDataDTO;
	}
}
