// Stand-in for Glide Registry: the model loaders a module appends.
package com.bumptech.glide;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class l_2 {
    /** ModelLoaderFactory, reduced to opening a model's data. */
    public interface Factory {
        InputStream open(Object model) throws Exception;
    }

    private final Map<Class<?>, Factory> loaders = new LinkedHashMap<>();

    /** append(model, data, factory); data is InputStream here. */
    public void d(Class<?> model, Class<?> data, Factory factory) {
        loaders.put(model, factory);
    }

    Factory find(Object model) {
        for (Map.Entry<Class<?>, Factory> e : loaders.entrySet()) {
            if (e.getKey().isInstance(model)) return e.getValue();
        }
        return null;
    }
}
