/*
 * Shows a vertical list of unit choices, either height units (centimeter, feet-inch) or weight
 * units (pound, kilogram), chosen by the "isHeight" boolean extra of the launching intent. The
 * chosen string array and the same flag go to HeightWeightAdapter1, which the RecyclerView
 * displays. The toolbar title names the kind of unit, and its navigation button closes the screen.
 */
package com.ralvinor.selftapingapp.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.adpter.HeightWeightAdapter1

class HeightWeightActivity : AppCompatActivity() {

    /**
     * Assigned on both branches in onCreate before the RecyclerView receives it.
     */
    lateinit var heightWeightAdapter: HeightWeightAdapter1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_height_weight)

        val heights = arrayOf(resources.getString(R.string.centimeter), resources.getString(R.string.feetinch))

        val weights = arrayOf(resources.getString(R.string.pound), resources.getString(R.string.kilogram))

        // A missing extra reads as false, so the weight list is the default.
        if (intent.getBooleanExtra("isHeight", false)) {
            findViewById<Toolbar>(R.id.toolbar).setTitle(resources.getString(R.string.height_unit))
            heightWeightAdapter = HeightWeightAdapter1(this, heights, intent.getBooleanExtra("isHeight", false))
        } else {
            findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.weight_unit)
            heightWeightAdapter = HeightWeightAdapter1(this, weights, intent.getBooleanExtra("isHeight", false))
        }

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.rvHeightWeight).layoutManager = LinearLayoutManager(this@HeightWeightActivity, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvHeightWeight).adapter = heightWeightAdapter
    }
}
