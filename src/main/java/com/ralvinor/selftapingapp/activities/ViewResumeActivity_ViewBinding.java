/*
 * Connects ViewResumeActivity's view fields to the views in its layout and releases them again.
 * The constructor looks up each id under the given root and casts it to the field's type. It fails
 * when a required view is missing or has another type. unbind drops the activity reference and
 * then nulls every field it set.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;
import com.pdfview.PDFView;

public class ViewResumeActivity_ViewBinding implements Unbinder {
  private ViewResumeActivity target;

  public ViewResumeActivity_ViewBinding(ViewResumeActivity target) {
    // With no explicit root, lookups start from the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ViewResumeActivity_ViewBinding(ViewResumeActivity target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txtFileName, "field 'txtFileName'", TextView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
    target.proWebView = Utils.findRequiredViewAsType(source, R.id.proWebView, "field 'proWebView'", ProgressBar.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", ConstraintLayout.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ViewResumeActivity target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.txtTitle = null;
    target.txtFileName = null;
    target.myToolbar = null;
    target.proWebView = null;
    target.llProgress = null;
    target.pdfView = null;
    target.webView = null;
  }
}
