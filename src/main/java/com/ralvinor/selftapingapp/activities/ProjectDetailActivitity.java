/*
 * Shows one project's name, role and agents, taken from the launching intent's "title", "role" and
 * "agent" extras, under a toolbar whose back icon closes the screen. The shared toolbar's save
 * action is hidden.
 */
package com.ralvinor.selftapingapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvinor.selftapingapp.R;

public class ProjectDetailActivitity extends AppCompatActivity {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txt_save)
    TextView txtSave;
    @BindView(R.id.myToolbar)
    Toolbar myToolbar;
    @BindView(R.id.txtProject)
    TextView txtProject;
    @BindView(R.id.txtRolename)
    TextView txtRolename;
    @BindView(R.id.txtAgents)
    TextView txtAgents;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);
        ButterKnife.bind(this);
        txtTitle.setText(getResources().getString(R.string.project_detail));
        // This screen only displays data, so the save action in the toolbar layout is hidden.
        txtSave.setVisibility(View.GONE);
setSupportActionBar(myToolbar);
// The layout's own title view shows the heading, so the action bar's built-in title is turned off.
getSupportActionBar().setDisplayShowTitleEnabled(false);
myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        finish();
    }
});

        // A missing extra comes back as null, and setText then shows an empty field.
        String title=getIntent().getStringExtra("title");
        String role=getIntent().getStringExtra("role");
        String agent=getIntent().getStringExtra("agent");
        txtProject.setText(title);
        txtRolename.setText(role);
        txtAgents.setText(agent);

    }
}
