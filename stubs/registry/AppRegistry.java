// Stand-in for FirebaseApp (not served here): the default app and its components, one instance per class.
package registry;

import java.util.HashMap;
import java.util.Map;

public final class AppRegistry {
    private static final AppRegistry instance = new AppRegistry();
    private final Map<Class, Object> components = new HashMap<>();

    public static AppRegistry getInstance() {
        return instance;
    }

    public synchronized Object get(Class type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(type.getName(), e);
            }
            components.put(type, component);
        }
        return component;
    }
}
