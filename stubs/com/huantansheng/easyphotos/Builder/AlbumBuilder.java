// Stand-in for EasyPhotos (com.huantansheng.easyphotos.Builder.AlbumBuilder): opens the shared picker screen
// from a hidden fragment of the host and hands the chosen paths to the SelectCallback.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;

public class AlbumBuilder {
    private static final String TAG = "EasyPhotos";
    private final FragmentActivity activity;
    private final boolean showCamera;
    private final ImageEngine engine;
    private boolean gif;

    public AlbumBuilder(FragmentActivity activity, boolean showCamera, ImageEngine engine) {
        this.activity = activity;
        this.showCamera = showCamera;
        this.engine = engine;
    }

    public AlbumBuilder setGif(boolean shouldShow) {
        gif = shouldShow;
        return this;
    }

    public void start(SelectCallback callback) {
        List<String> types = new ArrayList<>();
        types.add("image/jpeg");
        types.add("image/png");
        types.add("image/webp");
        types.add("image/x-ms-bmp");
        if (gif) types.add("image/gif");
        MatisseActivity.imageEngine = (context, resize, placeholder, imageView, uri) -> engine.loadPhoto(context, uri, imageView);
        // The picker here is Matisse, with its count fixed at one. EasyPhotos shows its own album
        // screen and takes the count from setCount, which defaults to one.
        Intent intent = new Intent(activity, MatisseActivity.class)
                .putExtra(MatisseActivity.EXTRA_MIME_TYPES, types.toArray(new String[0]))
                .putExtra(MatisseActivity.EXTRA_CAPTURE, showCamera)
                .putExtra(MatisseActivity.EXTRA_MAX, 1);
        ResultFragment fragment = new ResultFragment();
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.startActivityForResult(intent, 1);
    }

    public static class ResultFragment extends Fragment {
        SelectCallback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            SelectCallback cb = callback;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (cb == null) return;
            ArrayList<String> paths = data == null ? null
                    : data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
            if (resultCode != Activity.RESULT_OK || paths == null) {
                cb.onCancel();
                return;
            }
            ArrayList<Photo> photos = new ArrayList<>();
            for (String path : paths) photos.add(new Photo(path));
            cb.onResult(photos, false);
        }
    }
}
