/*
 * Static registry mapping a component name to its interface-to-implementation class names. Every
 * method is synchronized on the class, so lookups never see a half-done init.
 */
package com.jh.component;

import java.util.HashMap;
import java.util.Map;

/**
 * 组件登记表：组件名 -> (接口名 -> 实现类名)，由 Application 从设置读入。
 */
public class Components {

	private static final Map<String, Map<String, String>> registry = new HashMap<String, Map<String, String>>();

	public static synchronized void init(Map<String, Map<String, String>> components) {
		// Replaces the whole registry; components absent from the new map are dropped.
		registry.clear();
		registry.putAll(components);
	}

	public static synchronized boolean hasComponent(String componentName) {
		return registry.containsKey(componentName);
	}

	public static synchronized String getImplClassName(String componentName, String interfaceName) {
		Map<String, String> impls = registry.get(componentName);
		// Gives null when either the component or the interface is unknown.
		return impls == null ? null : impls.get(interfaceName);
	}
}
