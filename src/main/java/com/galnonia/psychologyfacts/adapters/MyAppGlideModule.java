package com.galnonia.psychologyfacts.adapters;

import loaders.StorageStreamLoaderFactory;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.c_2;
import com.bumptech.glide.l_2;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

/**
 * Glide module whose registration hook adds one loader, mapping a StorageReference model to an
 * InputStream Glide can decode.
 */
public class MyAppGlideModule extends c_2 {
    // lets Glide load images straight from Firebase Storage references
    @Override
    public void Z(Context context, b_2 glide, l_2 registry) {
        registry.d(StorageReference.class, InputStream.class,
                new StorageStreamLoaderFactory(0));
    }
}
