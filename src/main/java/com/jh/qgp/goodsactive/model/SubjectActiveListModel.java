package com.jh.qgp.goodsactive.model;

import com.jh.qgp.base.BaseQGPModel;

/**
 * 专题活动列表 M
 */
public class SubjectActiveListModel extends BaseQGPModel {
}
