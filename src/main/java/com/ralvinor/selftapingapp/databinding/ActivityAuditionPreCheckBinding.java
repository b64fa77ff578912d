/*
 * Collects typed references to the pre-check screen's views: toolbar, camera preview, speed-test
 * texts and the go-to-audition button. All are found once in the constructor from the root view,
 * and the Impl subclass handles the binding life cycle.
 */
package com.ralvinor.selftapingapp.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;
import com.ralvinor.selftapingapp.R;

/**
 * Written by hand in place of what the data binding compiler makes from res/layout/activity_audition_pre_check.xml (a plain
 * layout here, no annotation processor runs). Each field is the view with that id in the layout.
 * The layout declares no variable: its users fill the views themselves.
 */
public abstract class ActivityAuditionPreCheckBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  /**
   * A CameraX PreviewView; this class only holds the reference and attaches no camera, so nothing
   * shows until a preview use case is connected to it.
   */
  @NonNull
  public final PreviewView viewCamera;

  @NonNull
  public final TextView tvSpeedTest;

  @NonNull
  public final TextView tvImproveSpeed;

  @NonNull
  public final AppCompatButton btnGotoAudition;

  protected ActivityAuditionPreCheckBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    // Every id must be present under root; a missing one leaves its final field null, and a view
    // of another type throws ClassCastException on assignment.
    this.toolbar = root.findViewById(R.id.toolbar);
    this.viewCamera = root.findViewById(R.id.viewCamera);
    this.tvSpeedTest = root.findViewById(R.id.tvSpeedTest);
    this.tvImproveSpeed = root.findViewById(R.id.tvImproveSpeed);
    this.btnGotoAudition = root.findViewById(R.id.btnGotoAudition);
  }
}
