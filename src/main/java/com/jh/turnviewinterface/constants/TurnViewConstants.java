/*
 * Constants for the carousel, including which business an image belongs to.
 */
package com.jh.turnviewinterface.constants;

/**
 * 轮播图常量。
 */
public class TurnViewConstants {

	/** 轮播图所属的业务。 */
	public enum TurnViewBizType {
		QGP, OTHER
	}
}
