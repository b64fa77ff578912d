package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import dmax.dialog.SpotsDialog;

import com.google.android.material.snackbar.Snackbar;
import com.pdfview.PDFView;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.DownloadTask;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.DeleteResumeWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse;

import java.io.File;

/**
 * Shows a resume or a project/job document. Opened with "resume_data" (a ResumeResponse) or with
 * "pdf" (a URL or a local path) and "title". A PDF is downloaded first (DownloadTask) and shown in
 * pdfView; any other link is shown in webView. For a resume opened with delete permission
 * ("deletePermssion", true unless the caller says otherwise) the menu offers to change its access,
 * which the resume list handles (ACTION_RESUME_UPDATED), and to delete it, which returns
 * RESULT_OK so the list reloads.
 */
public class ViewResumeActivity extends AppCompatActivity implements DeleteResumeWebservice.DeleteResumeCallBack {

    private static final int MENU_ACCESS = Menu.FIRST;
    private static final int MENU_DELETE = Menu.FIRST + 1;

    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtFileName)
    TextView txtFileName;
    @BindView(R.id.myToolbar)
    Toolbar myToolbar;
    @BindView(R.id.proWebView)
    ProgressBar proWebView;
    @BindView(R.id.llProgress)
    ConstraintLayout llProgress;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.webView)
    WebView webView;

    private ResumeResponse resumeResponse;
    private boolean deletePermission;
    private AlertDialog mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_resume);
        ButterKnife.bind(this);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        myToolbar.setNavigationIcon(R.drawable.ic_back_new);
        myToolbar.setNavigationOnClickListener(view -> onBackPressed());

        mProgress = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).build();
        mProgress.setCancelable(false);

        resumeResponse = (ResumeResponse) getIntent().getSerializableExtra("resume_data");
        deletePermission = getIntent().getBooleanExtra("deletePermssion", true);
        String url;
        if (resumeResponse != null) {
            url = resumeResponse.getPdfUrl();
            txtTitle.setText(R.string.resume);
            txtFileName.setText(resumeResponse.getName());
        } else {
            url = getIntent().getStringExtra("pdf");
            txtTitle.setText(getIntent().getStringExtra("title"));
            txtFileName.setText(url == null ? "" : Uri.parse(url).getLastPathSegment());
        }
        show(url);
    }

    private void show(String url) {
        if (url == null || url.isEmpty()) {
            Snackbar.make(llMain, getString(R.string.file_not_found_error), Snackbar.LENGTH_LONG).show();
            return;
        }
        Uri uri = Uri.parse(url);
        boolean isRemote = "http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme());
        if (!isRemote) {
            File file = new File(uri.getPath());
            if (file.exists()) {
                pdfView.fromFile(file).show();
            } else {
                Snackbar.make(llMain, getString(R.string.file_not_found_error), Snackbar.LENGTH_LONG).show();
            }
        } else if (resumeResponse != null || (uri.getPath() != null && uri.getPath().toLowerCase().endsWith(".pdf"))) {
            download(url, uri.getLastPathSegment());
        } else {
            showInWebView(url);
        }
    }

    private void download(String url, String name) {
        String fileName = name == null || name.isEmpty() ? "document.pdf" : name;
        new DownloadTask(this, url, fileName, new DownloadTask.DownloadUpdate() {
            @Override
            public void onPreExecute() {
                proWebView.setProgress(0);
                llProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPostExecute(File file) {
                llProgress.setVisibility(View.GONE);
                pdfView.fromFile(file).show();
            }

            @Override
            public void onProgressUpdate(Integer progress) {
                proWebView.setProgress(progress);
            }

            @Override
            public void onDownloadFail(String message) {
                llProgress.setVisibility(View.GONE);
                Snackbar.make(llMain, message, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private void showInWebView(String url) {
        pdfView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                proWebView.setProgress(newProgress);
                llProgress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (resumeResponse != null && deletePermission) {
            menu.add(Menu.NONE, MENU_ACCESS, Menu.NONE, R.string.resume_access);
            menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.delete);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_ACCESS:
                // The resume list asks for confirmation and changes the access.
                Intent intent = new Intent(GlobalApp.ACTION_RESUME_UPDATED);
                intent.putExtra(GlobalApp.RESUME_UPDATED, resumeResponse);
                intent.putExtra(GlobalApp.RESUME_VISIBILITY, resumeResponse.isVisible());
                sendBroadcast(intent);
                finish();
                return true;
            case MENU_DELETE:
                new AlertDialogView(this, new AlertDialogView.AlertDialogViewCallBack() {
                    @Override
                    public void onPositiveClick() {
                        deleteResume();
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                }).createDialog(getString(R.string.delete), getString(R.string.resume_del_alert), getString(R.string.delete), getString(R.string.cancel));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void deleteResume() {
        if (!Utility.isNetworkAvailable(this)) {
            Snackbar.make(llMain, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
            return;
        }
        mProgress.show();
        DeleteResumeWebservice deleteResumeWebservice = new DeleteResumeWebservice(this, this);
        if (GlobalApp.selectedLanguage == 1) {
            deleteResumeWebservice.deleteResume(resumeResponse.getRosterId(), resumeResponse.getResumeId(), "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            deleteResumeWebservice.deleteResume(resumeResponse.getRosterId(), resumeResponse.getResumeId(), "es-ES");
        } else {
            deleteResumeWebservice.deleteResume(resumeResponse.getRosterId(), resumeResponse.getResumeId(), "fr-CA");
        }
    }

    @Override
    public void onDeleteResumeSuccess() {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDeleteResumeError(ResponseError responseError) {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
        String message = Utility.getErrorMessage(responseError);
        Snackbar.make(llMain, message.isEmpty() ? getString(R.string.unexpected_error) : message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDeleteResumeFailure(String message) {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
        Snackbar.make(llMain, message == null ? getString(R.string.unexpected_error) : message, Snackbar.LENGTH_LONG).show();
    }
}
