/*
 * Typed holder for the activity_file_download layout. It keeps final references to an image, a
 * progress bar, an included title binding and three text views, plus one bindable click listener.
 * The static inflate and bind methods create an instance for that resource. The abstract setter is
 * implemented by the subclass, which stores the listener and applies it to the clickable views on
 * the next rebind.
 */
package com.telveria.chainera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.R;

public abstract class ActivityFileDownloadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFileIcon;

  /**
   * Only a reference is held here; the binding itself never sets progress, so callers update it
   * directly.
   */
  @NonNull
  public final ProgressBar pbProgress;

  /**
   * The include appears as its own binding, so its listener is set through that binding rather
   * than on a view.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvProgress;

  /**
   * Protected so the subclass setter can write it; null until a listener is set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Parameters run in alphabetical field order; the subclass fills each from a fixed slot of the
   * mapped array.
   */
  protected ActivityFileDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFileIcon, ProgressBar pbProgress, LayoutTitleBinding title, TextView tvDownload,
      TextView tvFileName, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFileIcon = ivFileIcon;
    this.pbProgress = pbProgress;
    this.title = title;
    this.tvDownload = tvDownload;
    this.tvFileName = tvFileName;
    this.tvProgress = tvProgress;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityFileDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers do not have to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, passing the layout id so the matching binding class is built.
    return ViewDataBinding.<ActivityFileDownloadBinding>inflateInternal(inflater, R.layout.activity_file_download, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is unattached and has no parent
    // layout parameters.
    return ViewDataBinding.<ActivityFileDownloadBinding>inflateInternal(inflater, R.layout.activity_file_download, null, false, component);
  }

  public static ActivityFileDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds views that already exist; the cast expects the view to be the root of
    // activity_file_download.
    return (ActivityFileDownloadBinding)bind(component, view, R.layout.activity_file_download);
  }
}
