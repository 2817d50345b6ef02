/*
 * Gives typed access to the fragment_launcher layout: a RelativeLayout root holding a button, an
 * image and a VideoView. inflate builds the tree and passes it to bind, which looks up go, slogan
 * and video in that order and throws naming the first id it cannot find.
 */
package com.seldario.fanyaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.seldario.fanyaapp.R;

public final class FragmentLauncherBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button go;

  @NonNull
  public final ImageView slogan;

  @NonNull
  public final VideoView video;

  public FragmentLauncherBinding(@NonNull RelativeLayout rootView, @NonNull Button go,
      @NonNull ImageView slogan, @NonNull VideoView video) {
    this.rootView = rootView;
    this.go = go;
    this.slogan = slogan;
    this.video = video;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. When attachToParent is true, the root is added to
    // parent on the next line, which then must not be null.
    View root = inflater.inflate(R.layout.fragment_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLauncherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the error path below can name the view that was missing.
      id = R.id.go;
      Button go = rootView.findViewById(id);
      if (go == null) {
        break missingId;
      }

      id = R.id.slogan;
      ImageView slogan = rootView.findViewById(id);
      if (slogan == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      // Reaching here means all three children were found; the root itself must still be a
      // RelativeLayout for this cast.
      return new FragmentLauncherBinding((RelativeLayout) rootView, go, slogan, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
