/*
 * Shows a full-screen dialog with two NumberPickers, each listing its own string list, and reports
 * both chosen positions to a subclass on submit. Picker values are 1-based while value1Index and
 * value2Index are 0-based list positions. When list1.sameContentWith(list2) returns true, the
 * dialog shows the tvTo label, sets isForAge and moves the other wheel whenever a change would
 * leave the second wheel below or level with the first. The submit click bound by ButterKnife
 * passes both indexes and the TextView to onSubmitClick.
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
import com.ralvinor.selftapingapp.extention.sameContentWith
import com.ralvinor.selftapingapp.extention.visiable
import com.shawnlin.numberpicker.NumberPicker
import java.util.Objects

abstract class GenericDialogTwoColumn(
    context: Context,
    val title: Int,
    private val list1: List<String>,
    private val list2: List<String>,
    private val textView: TextView,
    private val selectedValue1: String,
    private val selectedValue2: String,
    themeResId: Int
) : Dialog(context, themeResId) {


    /**
     * Current zero-based selection of the first wheel; zero until a preselection or a wheel move
     * changes it.
     */
    private var value1Index: Int = 0
    private var value2Index: Int = 0
    var isForAge: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_generic_two_column, null)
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
        view.findViewById<NumberPicker>(R.id.number_picker).maxValue = list1.size
        view.findViewById<NumberPicker>(R.id.number_picker).displayedValues =
            list1.toTypedArray()
        // Disable the wrap functionality to prevent wrapping after the last item
        view.findViewById<NumberPicker>(R.id.number_picker).wrapSelectorWheel = false


        view.findViewById<NumberPicker>(R.id.number_picker1).minValue = 1
        view.findViewById<NumberPicker>(R.id.number_picker1).maxValue = list2.size
        view.findViewById<NumberPicker>(R.id.number_picker1).displayedValues =
            list2.toTypedArray()
        view.findViewById<NumberPicker>(R.id.number_picker1).wrapSelectorWheel = false
        if (list1.sameContentWith(list2)!!) {
            view.findViewById<TextView>(R.id.tvTo).visiable()
            isForAge = true
        }
        // Preselection is keyed on selectedValue1 only: when it is non-empty, both wheels are
        // positioned from indexOf on their own lists, plus one for the 1-based picker.
        if (selectedValue1.isNotEmpty()) {

            value1Index = list1.indexOf(selectedValue1)
            value2Index = list2.indexOf(selectedValue2)

            view.findViewById<NumberPicker>(R.id.number_picker).value = value1Index + 1
            view.findViewById<NumberPicker>(R.id.number_picker1).value = value2Index + 1
        }

        view.findViewById<NumberPicker>(R.id.number_picker)
            .setOnValueChangedListener(object : NumberPicker.OnValueChangeListener {
                override fun onValueChange(picker: NumberPicker, i: Int, i1: Int) {
                    value1Index = i1 - 1
                    if (isForAge)
                        // i1 is the new 1-based value, so assigning it to value2Index lands the
                        // second wheel one step above the first. With 10 items, moving the first
                        // wheel to value 5 (index 4) while value2Index is 3 sets value2Index to 5
                        // and the second wheel to value 6; at value 10 minOf caps value2Index at
                        // 9, so both wheels share the last item.
                        if (i1 >= value2Index) {
                            value2Index = minOf(i1, list2.size - 1)
                            view.findViewById<NumberPicker>(R.id.number_picker1).value =
                                value2Index + 1
                        }
                }
            })
        view.findViewById<NumberPicker>(R.id.number_picker1)
            .setOnValueChangedListener(object : NumberPicker.OnValueChangeListener {
                override fun onValueChange(picker: NumberPicker, i: Int, i1: Int) {
                    value2Index = i1 - 1
                    if (isForAge)
                        // If the second wheel moves to value 3 (index 2) while value1Index is 4,
                        // value1Index becomes 1 and the first wheel shows value 2; at index 0,
                        // maxOf keeps the first wheel at index 0 as well.
                        if (value2Index < value1Index || value2Index == value1Index) {
                            value1Index = maxOf(value2Index - 1, 0)
                            view.findViewById<NumberPicker>(R.id.number_picker).value =
                                value1Index + 1
                        }
                }
            })
        setContentView(view)
        ButterKnife.bind(this, view)
    }

    @OnClick(R.id.tvSubmit)
    fun onSubmitClicked() {
        onSubmitClick(value1Index, value2Index, textView)
    }


    abstract fun onSubmitClick(feetIndex: Int, inchIndex: Int, textView: TextView)
}
