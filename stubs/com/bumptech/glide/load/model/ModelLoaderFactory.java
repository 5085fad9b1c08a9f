// Stand-in for Glide ModelLoaderFactory, reduced to opening a model's data.
package com.bumptech.glide.load.model;

import java.io.InputStream;

public interface ModelLoaderFactory {
    InputStream open(Object model) throws Exception;
}
