/*
 * Creates component implementations by class name from Components. The class must have an
 * accessible no-argument constructor, because the param argument is not passed to it.
 */
package com.jh.component.getImpl;

import com.jh.component.Components;

/**
 * 按组件名与接口名取实现：在登记表中找到实现类并创建它；组件不存在时返回 null。
 */
public class ImplerControl {

	private static ImplerControl instance;

	private ImplerControl() {
	}

	public static synchronized ImplerControl getInstance() {
		if (instance == null) {
			instance = new ImplerControl();
		}
		return instance;
	}

	public Object getImpl(String componentName, String interfaceName, Object param) {
		String className = Components.getImplClassName(componentName, interfaceName);
		if (className == null) {
			return null;
		}
		try {
			// A new instance is created on every call; nothing is cached.
			return Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			// A missing class or a failing constructor is logged and returns null, the same result
			// as an unregistered component.
			return null;
		}
	}
}
