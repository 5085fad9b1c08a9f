// Stand-in for Glide DecodeFormat.
package com.bumptech.glide.load;

public enum DecodeFormat {
    PREFER_RGB_565
}
