/*
 * Location lookup result, delivered as one of three callbacks: an address, a failure or a timeout.
 */
package com.jh.patrol.interfaces;

public interface ILocationResultCallBack {

	void success(String address);

	void fail();

	void timeOut();
}
