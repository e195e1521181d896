// Replacement of the JavaObject library of B4A, for this project: calls any Java member by reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Wraps an object, or a Class for static members (InitializeStatic). */
public class JavaObject extends AbsObjectWrapper<Object> {
	private static final Object NO = new Object();

	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		return this;
	}

	/** The component's current activity, else its context. */
	public JavaObject InitializeContext(BA ba) {
		BA a = ba.getActivityBA();
		setObject(a != null ? a.activity : ba.context);
		return this;
	}

	public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
		for (Constructor<?> c : Class.forName(className).getConstructors()) {
			Object[] a = convert(c.getParameterTypes(), args, 0);
			if (a != null) {
				setObject(c.newInstance(a));
				return this;
			}
		}
		throw new NoSuchMethodException("constructor of " + className);
	}

	/**
	 * Calls the public method whose parameters take args: first as they are, then also converting strings to enum
	 * constants.
	 */
	public Object RunMethod(String method, Object[] args) throws Exception {
		boolean isStatic = getObject() instanceof Class;
		Class<?> cls = isStatic ? (Class<?>) getObject() : getObject().getClass();
		for (int pass = 0; pass < 2; pass++) {
			for (Method m : cls.getMethods()) {
				if (!m.getName().equals(method))
					continue;
				Object[] a = convert(m.getParameterTypes(), args, pass);
				if (a == null)
					continue;
				try {
					return m.invoke(isStatic ? null : getObject(), a);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
			}
		}
		throw new NoSuchMethodException(cls.getName() + "." + method);
	}

	/** A public static field of the class (InitializeStatic). */
	public Object GetField(String field) throws Exception {
		return ((Class<?>) getObject()).getField(field).get(null);
	}

	/**
	 * An implementation of the interface whose every call raises eventName_event(methodName, args) through ba.
	 */
	public Object CreateEvent(final BA ba, String interfaceName, String eventName, Object defaultReturn) throws ClassNotFoundException {
		final String event = eventName.toLowerCase(BA.cul) + "_event";
		Class<?> iface = Class.forName(interfaceName);
		return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) {
				return ba.raiseEvent(proxy, event, m.getName(), args);
			}
		});
	}

	/** args converted to the types, or null when they do not fit. */
	private static Object[] convert(Class<?>[] types, Object[] args, int pass) {
		if (types.length != args.length)
			return null;
		Object[] r = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Object a = args[i];
			Class<?> t = types[i];
			if (a == null ? !t.isPrimitive() : box(t).isInstance(a))
				r[i] = a;
			else if (pass == 1 && a instanceof String && t.isEnum())
				r[i] = enumValue(t, (String) a);
			else
				return null;
			if (r[i] == NO)
				return null;
		}
		return r;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object enumValue(Class t, String name) {
		try {
			return Enum.valueOf(t, name);
		} catch (IllegalArgumentException e) {
			return NO;
		}
	}

	/** int is the only primitive parameter type of the methods called here. */
	private static Class<?> box(Class<?> t) {
		return t == int.class ? Integer.class : t;
	}
}
