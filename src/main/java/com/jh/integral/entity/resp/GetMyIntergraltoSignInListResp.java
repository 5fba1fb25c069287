/*
 * Sign-in entry result: the base success flag and message plus MyIntegralSignDto items.
 */
package com.jh.integral.entity.resp;

import com.jh.integral.entity.dto.MyIntegralSignDto;

import java.util.List;

/**
 * 查询我的积分签到入口返回实体
 */
public class GetMyIntergraltoSignInListResp extends IntegralBaseResp {
	private List<MyIntegralSignDto> signList;

	public List<MyIntegralSignDto> getSignList() {
		return signList;
	}
}
