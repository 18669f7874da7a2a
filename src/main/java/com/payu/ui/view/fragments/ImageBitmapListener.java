package com.payu.ui.view.fragments;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.payu.base.listeners.OnFetchImageListener;

// Listener that puts the fetched bitmap into the image view of the BitmapFetcher's owner
public final class ImageBitmapListener implements OnFetchImageListener {
    public final BitmapFetcher owner;

    @Override
    public final void onImageGenerated(Bitmap bitmap) {
        // Reaches through the BitmapFetcher to the fragment that owns the image view.
        ImageView view = owner.owner.imageView;
        // A missing view drops the bitmap without error.
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }

    public ImageBitmapListener(BitmapFetcher bitmapFetcher) {
        this.owner = bitmapFetcher;
    }
}
