/*
 * Finds and calls accessors by field name, building "get" or "set" plus the name with its first
 * letter upper-cased. invokeGet and invokeSet work on the object's runtime class, and set writes
 * the field directly. Errors print a stack trace, or are dropped silently in getGetMethod, and end
 * in a null result or no effect.
 */
package com.quanoria.max99.ui.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection工具类. 提供通过getter/setter方法或字段访问对象属性的工具函数.
 */
public class ReflectionClass {

	public static Method getGetMethod(Class objectClass, String fieldName) {
		StringBuffer sb = new StringBuffer();
		sb.append("get");
		// An empty fieldName throws here, outside the try block. For example, "rpk_money" becomes
		// getRpk_money.
		sb.append(fieldName.substring(0, 1).toUpperCase());
		sb.append(fieldName.substring(1));
		Method method = null;
		try {
			method = objectClass.getMethod(sb.toString());
		} catch (Exception e) {
		}
		return method;
	}

	public static Method getSetMethod(Class ownerClass, String fieldName) {
		Method method=null;
		try {
			Class[] parameterTypes = new Class[1];
			// Only fields declared on ownerClass itself are found. The setter's parameter type
			// must match the field type exactly, for example int for task_status.
			Field field = ownerClass.getDeclaredField(fieldName);
			parameterTypes[0] = field.getType();
			StringBuffer sb = new StringBuffer();
			sb.append("set");
			sb.append(fieldName.substring(0, 1).toUpperCase());
			sb.append(fieldName.substring(1));
			
			method = ownerClass.getMethod(sb.toString(), parameterTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return method;
	}

	public static Object invokeGet(Object o, String fieldName) {
		Method method = getGetMethod(o.getClass(), fieldName);
		try {
			// If no getter was found, method is null; the resulting NullPointerException is
			// caught, so the result is null.
			return method.invoke(o);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void invokeSet(Object o, String fieldName, Object value) {
		Method method = getSetMethod(o.getClass(), fieldName);
		try {
			method.invoke(o, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void set(Object o, String fieldName, Object value) {
		try {
			Field field = o.getClass().getDeclaredField(fieldName);
			field.setAccessible(true);
			field.set(o, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
