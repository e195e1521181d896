// Replacement of the Reflection library for B4A, for this project: fields and methods of Target by name.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	/** The BA of the component's current activity. */
	public Object GetActivityBA(BA ba) {
		return ba.getActivityBA();
	}

	/** Value of a public field of Target. */
	public Object GetField(String name) throws Exception {
		return Target.getClass().getField(name).get(Target);
	}

	/** Calls method with one argument given as a string and converted to type ("java.lang.boolean" or "java.lang.String"). */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> t = type(type);
		Object a = t == boolean.class ? Boolean.valueOf(arg) : arg;
		return run(method, new Object[] {a}, new Class<?>[] {t});
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Class<?>[] t = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			t[i] = type(types[i]);
		return run(method, args, t);
	}

	private Object run(String method, Object[] args, Class<?>[] types) throws Exception {
		return Target.getClass().getMethod(method, types).invoke(Target, args);
	}

	/** The primitive boolean is named "java.lang.boolean" (the only primitive type used here). */
	private static Class<?> type(String name) throws ClassNotFoundException {
		return name.equals("java.lang.boolean") ? boolean.class : Class.forName(name);
	}
}
