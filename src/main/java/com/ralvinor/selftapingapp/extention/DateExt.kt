/*
 * Helpers that turn date strings into Date objects and back, using SimpleDateFormat with the
 * device's default locale and a new formatter on each call. Parse failures are caught and printed,
 * and then come back as null, an empty string or 0. The one exception is getDates, which passes
 * the ParseException to its caller. The future and past checks compare a parsed date with today's
 * local midnight. That midnight is built by formatting the current date as MM/dd/yyyy and parsing
 * it back.
 */
package com.ralvinor.selftapingapp.extention

import android.text.TextUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * commonTime has a literal T and no zone field, so text in that pattern is read in the device zone
 * unless it goes through getLocalfromUtc.
 */
const val activityTime = "dd.MM.yyyy"
const val chatTime = "yy-MM-dd"
const val commonTime = "yyyy-MM-dd'T'HH:mm:ss"

/**
 * Returns null when the text does not match the pattern; parsing reads from the start of the text
 * and ignores any trailing text.
 */
fun stringToDate(dtStart: String?, inputFormate: String?): Date? {
    val format = SimpleDateFormat(inputFormate, Locale.getDefault());
    var date: Date? = null
    try {

        date= format.parse(dtStart)
        println(date)
    } catch (e: ParseException) {
        e.printStackTrace();
    }
    return date
}

fun dateToString(date: Date?, inputFormate: String?): String? {
    val format = SimpleDateFormat(inputFormate, Locale.getDefault());
    var dateString: String? = null
    try {

        dateString= format.format(date)
        println("Current Date Time : $dateString")
    } catch (e: ParseException) {
        e.printStackTrace();
    }
    return dateString
}

fun getCurrentDate(outputFormate: String): String {
//    current date-value
    val sdf = SimpleDateFormat(outputFormate, Locale.getDefault())
    return sdf.format(Date())
}

/**
 * Returns an empty string when the input cannot be parsed, for example reformatting commonTime
 * text to activityTime keeps only day.month.year.
 */
fun formatDateFromString(inputFormat: String, outputFormat: String, inputDate: String?): String {
    var outputDate = ""
    val df_input = SimpleDateFormat(inputFormat, Locale.getDefault())
    val df_output = SimpleDateFormat(outputFormat, Locale.getDefault())
    try {
        val parsed = df_input.parse(inputDate)
        outputDate = df_output.format(parsed)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return outputDate
}

/**
 * The reference point is today at 00:00 local time, so an input of today at 09:00 counts as
 * future.
 */
fun isFutureDate(startDate: String?): Boolean? {
    val inputDate = stringToDate(startDate, "MM/dd/yyyy HH:mm:ss aa")
    return inputDate?.after(stringToDate(getCurrentDate("MM/dd/yyyy"), "MM/dd/yyyy"))
}

fun isFutureDate(startDate: String?, dateFormat: String): Boolean? {
    val inputDate = stringToDate(startDate, dateFormat)
    return inputDate?.after(stringToDate(getCurrentDate("MM/dd/yyyy"), "MM/dd/yyyy"))
}

fun isPastDate(startDate: String?, dateFormat: String): Boolean? {
    val inputDate = stringToDate(startDate, dateFormat)
    return inputDate?.before(stringToDate(getCurrentDate("MM/dd/yyyy"), "MM/dd/yyyy"))
}

/**
 * Parses the text as UTC and formats it with a formatter in the device zone, so the same instant
 * is shown as local time; empty or unparseable input ends in an empty string.
 */
fun getLocalfromUtc(utc_data: String?, inputPattern: String?, outputPattern: String?): String {
    var localDate: String = ""
    if (!TextUtils.isEmpty(utc_data)) {
        try {
            val formatter = SimpleDateFormat(inputPattern, Locale.getDefault())
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            var value: Date? = null
            try {
                value = formatter.parse(utc_data)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            formatter.timeZone = TimeZone.getDefault()
            val dateFormatter = SimpleDateFormat(outputPattern, Locale.getDefault())
            localDate = dateFormatter.format(value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return localDate
}

fun getTimeFromDate(date: Date, formate: String): String {
    val format = SimpleDateFormat(formate, Locale.getDefault())
    val time: String = format.format(date)
    println(time)
    return time
}

/**
 * The difference is truncated toward zero, so 36 hours gives 1 and minus 36 hours gives -1, and a
 * day shortened to 23 hours by a clock change gives 0; a parse failure also gives 0.
 */
fun getDaysDiffrance(inputFormate: String?, currentDate: String?, endDate: String?): Int {
    val format = SimpleDateFormat(inputFormate, Locale.getDefault());
    try {

        val startDate = format.parse(currentDate)
        val lastDate = format.parse(endDate)

       // milliseconds
        val different = lastDate.time - startDate.time

        val days = TimeUnit.DAYS.convert(different, TimeUnit.MILLISECONDS).toInt()
        println("Days: $days")
        return days

    } catch (e: ParseException) {
        e.printStackTrace();
    }
    return 0;
}

/**
 * Unlike the other helpers, a parse failure here reaches the caller as a ParseException.
 */
@Throws(ParseException::class)
fun getDates(inputFormate: String?, currentDate: String?):Date{
    val format = SimpleDateFormat(inputFormate, Locale.getDefault());
    val startDate: Date = format.parse(currentDate)
    return startDate;
}
