/*
 * Shows a full-screen, title-less dialog with one NumberPicker whose wheel lists the given
 * strings, and hands the chosen position to a subclass on submit. Picker values run from 1 to
 * data.size, so every read or write converts between them and zero-based list indexes. The value
 * listener keeps selectedIndex and isValueChange current, and the submit click, wired by
 * ButterKnife after the layout is set, passes them with the target TextView to onSubmitClick.
 */
package com.ralvinor.selftapingapp.customdialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import butterknife.OnClick
import com.ralvinor.selftapingapp.R
import com.shawnlin.numberpicker.NumberPicker
import java.util.Objects

abstract class GenericDialog(
    context: Context, val title: Int, private val data: List<String>,
    private val textView: TextView, private val selectedValue: String, themeResId: Int
) : Dialog(context, themeResId) {


    /**
     * Set once the wheel moves to a different value and never reset, so it stays true even if the
     * user scrolls back to the starting item.
     */
    private var isValueChange: Boolean = false
    private var selectedIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_generic, null)
        Objects.requireNonNull(window)?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager
                .LayoutParams.MATCH_PARENT
        )
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.trans))
        Objects.requireNonNull(window)?.setBackgroundDrawableResource(R.drawable.top_rounded_white)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val tvTitle = view.findViewById<TextView>(R.id.tvDialogTitle)
        tvTitle.text = context.getString(title)

        //min value
        view.findViewById<NumberPicker>(R.id.number_picker).minValue = 1

        //Specify the maximum value/number of NumberPicker
        view.findViewById<NumberPicker>(R.id.number_picker).maxValue = data.size

        view.findViewById<NumberPicker>(R.id.number_picker).displayedValues =
            data.toTypedArray()


        // Disable the wrap functionality to prevent wrapping after the last item
        view.findViewById<NumberPicker>(R.id.number_picker).wrapSelectorWheel = false

        // For data ["A","B","C"] and selectedValue "B", selectedIndex becomes 1 and the wheel
        // shows value 2; an unknown value falls back to index 0, and an empty one leaves index 0
        // without touching the wheel.
        if (selectedValue.isNotEmpty()) {
            selectedIndex = if (data.indexOf(selectedValue) == -1) {
                0
            } else {
                data.indexOf(selectedValue)
            }
            view.findViewById<NumberPicker>(R.id.number_picker).value = selectedIndex + 1
        }

        view.findViewById<NumberPicker>(R.id.number_picker)
            .setOnValueChangedListener(object : NumberPicker.OnValueChangeListener {
                override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
                    selectedIndex = newVal - 1
                    if (oldVal != newVal) {
                        isValueChange = true
                    }
                }

            })

        setContentView(view)
        // Binding to the inflated view is what connects tvSubmit to onSubmitClicked.
        ButterKnife.bind(this, view)
    }

    @OnClick(R.id.tvSubmit)
    fun onSubmitClicked() {
        onSubmitClick(selectedIndex, isValueChange, textView)
    }

    abstract fun onSubmitClick(index: Int, isValueChange: Boolean, textView: TextView)
}
