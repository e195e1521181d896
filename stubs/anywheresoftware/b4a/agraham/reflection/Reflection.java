// Replacement of the Reflection library for B4A, for this project: fields and methods of Target by name.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	/** The BA of the component's current activity. */
	public Object GetActivityBA(BA ba) {
		return ba.getActivityBA();
	}

	/** Value of the field (of any access) of Target's class or its superclasses. */
	public Object GetField(String name) throws Exception {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(Target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** Calls method with one argument given as a string and converted to type (e.g. "java.lang.boolean", "java.lang.String"). */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> t = type(type);
		Object a = t == boolean.class ? Boolean.valueOf(arg) : t == int.class ? Integer.valueOf(arg) : t == long.class ? Long.valueOf(arg)
				: t == float.class ? Float.valueOf(arg) : t == double.class ? Double.valueOf(arg) : arg;
		return run(method, new Object[] {a}, new Class<?>[] {t});
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Class<?>[] t = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			t[i] = type(types[i]);
		return run(method, args, t);
	}

	private Object run(String method, Object[] args, Class<?>[] types) throws Exception {
		Method m = Target.getClass().getMethod(method, types);
		m.setAccessible(true);
		return m.invoke(Target, args);
	}

	/** Primitive types are named "java.lang.int", "java.lang.boolean" and so on. */
	private static Class<?> type(String name) throws ClassNotFoundException {
		switch (name.replace("java.lang.", "")) {
			case "boolean": return boolean.class;
			case "int": return int.class;
			case "long": return long.class;
			case "float": return float.class;
			case "double": return double.class;
			default: return Class.forName(name);
		}
	}
}
