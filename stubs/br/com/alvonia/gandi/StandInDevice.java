package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the stand-in terminals: the device's services answered in this process, with the device
 * state held in memory. A setter stores its value under its name, a getter of the same name reads
 * it back, and a call without arguments is recorded as an action; each device does the rest of
 * its work in {@link #answer}.
 */
public abstract class StandInDevice implements InvocationHandler {

    /** Settings store: "ScreenBrightness" -> 120, "Imei0" -> "35...", "CanDrawOverlay" + package -> true. */
    public final Map<String, Object> state = new HashMap<>();
    public final List<String> calls = new ArrayList<>();
    protected static final Object UNHANDLED = new Object();
    private long cpuTicks;

    /** The device's own work for a call, or UNHANDLED to store or read it as a setting. */
    protected abstract Object answer(String name, Object[] a) throws Exception;

    /** A local binder whose interface, looked up by its descriptor, is answered by this device. */
    protected IBinder binder(String descriptor, Class<?> type) {
        return new Binder() {
            final IInterface local = (IInterface) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                    (proxy, method, args) -> method.getName().equals("asBinder") ? this : StandInDevice.this.invoke(proxy, method, args));

            @Override
            public IInterface queryLocalInterface(String name) {
                return descriptor.equals(name) ? local : null;
            }
        };
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        Object[] a = args == null ? new Object[0] : args;
        calls.add(name);
        Object answer = answer(name, a);
        if (answer != UNHANDLED) {
            return answer;
        }
        return property(name, a, method.getReturnType());
    }

    private Object property(String name, Object[] a, Class<?> ret) {
        StringBuilder key = new StringBuilder();
        if (a.length > 0 && !name.startsWith("get") && !name.startsWith("is")) {
            key.append(name.startsWith("set") || name.startsWith("put") ? name.substring(3) : name);
            for (int i = 0; i < a.length - 1; i++) if (!(a[i] instanceof ComponentName)) key.append(a[i]);
            state.put(key.toString(), a[a.length - 1]);
            return ret == boolean.class ? Boolean.TRUE : zero(ret);
        }
        if (name.startsWith("get") || name.startsWith("is")) {
            key.append(name.substring(name.startsWith("is") ? 2 : 3));
            for (Object arg : a) if (arg != null && !(arg instanceof ComponentName)) key.append(arg);
            Object value = state.get(key.toString());
            return value != null ? value : zero(ret);
        }
        state.put(name, true);
        return ret == boolean.class ? Boolean.TRUE : zero(ret);
    }

    /** /proc/stat as the device's CPU counters advance: a quarter of the time idle. */
    protected String procStat() {
        cpuTicks += 100;
        return "cpu  " + (cpuTicks / 4 * 3) + " 0 0 " + (cpuTicks / 4) + " 0 0 0 0 0 0\nintr 0";
    }

    private static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return null;
    }
}
