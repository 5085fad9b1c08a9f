// Stand-in for Glide Registry: the model loaders a module appends.
package com.bumptech.glide;

import com.bumptech.glide.load.model.ModelLoaderFactory;
import java.util.LinkedHashMap;
import java.util.Map;

public class Registry {
    private final Map<Class<?>, ModelLoaderFactory> loaders = new LinkedHashMap<>();

    /** The data class is InputStream here. */
    public Registry append(Class<?> modelClass, Class<?> dataClass, ModelLoaderFactory factory) {
        // Replaces any earlier loader for the class; Glide keeps both and tries them in order.
        loaders.put(modelClass, factory);
        return this;
    }

    ModelLoaderFactory find(Object model) {
        for (Map.Entry<Class<?>, ModelLoaderFactory> e : loaders.entrySet()) {
            if (e.getKey().isInstance(model)) return e.getValue();
        }
        return null;
    }
}
