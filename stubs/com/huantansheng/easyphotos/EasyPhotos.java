// Stand-in for EasyPhotos (com.huantansheng.easyphotos.EasyPhotos): entry point of the album picker.
package com.huantansheng.easyphotos;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {
    private EasyPhotos() {
    }

    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, boolean useWidth,
                                          @NonNull ImageEngine imageEngine) {
        // Ignores useWidth, which in EasyPhotos turns on reading each photo's size.
        return new AlbumBuilder(activity, isShowCamera, imageEngine);
    }
}
