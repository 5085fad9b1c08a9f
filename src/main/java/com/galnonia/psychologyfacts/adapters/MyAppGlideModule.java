/*
 * Lets Glide take a Firebase StorageReference as an image source and read it as an InputStream.
 */
package com.galnonia.psychologyfacts.adapters;

import loaders.StorageStreamLoaderFactory;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

public class MyAppGlideModule extends AppGlideModule {
    // lets Glide load images straight from Firebase Storage references
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // append places this factory after the loaders Glide already has registered.
        registry.append(StorageReference.class, InputStream.class,
                new StorageStreamLoaderFactory(0));
    }
}
