/*
 * Shows the project list layout and nothing else, since no views are bound and no data is loaded
 * here.
 */
package com.ralvinor.selftapingapp.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvinor.selftapingapp.R;

public class ProjectListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_list);
    }

}
