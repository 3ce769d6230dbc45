package app.util;

import com.blankj.utilcode.utils.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Opens a screen through its own static starter, looked up by name. The home page and the banner
 * handler reach the screens of other areas this way while those are not part of the build; a tap
 * on such an entry then does nothing. Once a screen is built, its callers can call it directly.
 */
public final class ScreenLauncher {

    private ScreenLauncher() {
    }

    /**
     * Calls the static method starter of the screen with args; false when the screen is not built.
     * The screen is named by its class under com.briletec.invoice.ui, e.g. "message.NotificationActivity".
     */
    public static boolean open(String screen, String starter, Object... args) {
        String className = "com.briletec.invoice.ui." + screen;
        try {
            for (Method method : Class.forName(className).getMethods()) {
                if (method.getName().equals(starter) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterCount() == args.length) {
                    method.invoke(null, args);
                    return true;
                }
            }
            throw new NoSuchMethodException(className + "." + starter);
        } catch (ClassNotFoundException e) {
            LogUtils.e("ScreenLauncher", className + " is not in this build");
            return false;
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
