/*
 * Reformats an EditText's number with locale grouping and up to five fraction digits as it
 * changes, and reports the parsed plain value to a TextListener. Input filters installed in init
 * clean each insertion first. afterTextChanged then runs formatText, writes back any changed text,
 * restores the cursor and reports via parseText. isFormatting marks the watcher's own setText, so
 * the filters let formatted text through and no second report is sent.
 */
package app.input

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.widget.EditText
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import me.obteno.core.config.client.ClientConfig

/**
 * TextWatcher that formats numeric EditText input with grouping separators and up to five fraction digits.
 * E.g. 1234567.89 => 1 234 567.89
 */
class DecimalTextWatcher
(
   private val editText: EditText,
   private val onTextChanged: TextListener,
   withDigitsFilter: Boolean = false,
   withRangeFilter: Boolean = false,
)
   : TextWatcher
{

   init
   {
      // Filters run in this order, each taking the previous one's output, and they replace any
      // filters the field already had; setText runs them too.
      editText.filters = listOfNotNull(
         DecimalSeparatorFilter(),
         GroupingFilter(),
         if(withDigitsFilter) DigitsFilter() else null,
         if(withRangeFilter) RangeFilter(-9.99999999E8, 9.99999999E8) else InputFilter.LengthFilter(11)
      ).toTypedArray()
   }

   // Shared by formatting, parsing and the filters; for example, 1234567.891234 becomes
   // 1,234,567.89123 when the grouping symbol is a comma.
   private val formatter = DecimalFormat("###,###.#####", DecimalFormatSymbols.getInstance(ClientConfig.locale))
   private val decimalSeparator = DecimalFormatSymbols.getInstance(ClientConfig.locale).decimalSeparator
   private val groupingSeparator = DecimalFormatSymbols.getInstance(ClientConfig.locale).groupingSeparator
   private var isFormatting = false

   override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
   {
   }

   override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
   {
   }

   override fun afterTextChanged(s: Editable?)
   {
      val value = s?.toString() ?: return
      // A trailing separator means a fraction is still being typed, and formatting would drop it.
      if(value.endsWith(".") || value.endsWith(",")) return

      val formattedValue = formatText(value)

      if(formattedValue == null)
      {
         // Null covers empty, unparseable or already formatted text; the flag skips a report made
         // during the watcher's own setText.
         if(!isFormatting) onTextChanged.onValueChanged(parseText(value))
         return
      }

      // Read before setText resets the cursor; a cursor at the end follows the new end, otherwise
      // the old index is kept.
      val selectionEnd = editText.selectionEnd
      val isAtEnd = selectionEnd == editText.text?.length
      isFormatting = true
      try
      {
         editText.setText(formattedValue)
      }
      finally
      {
         isFormatting = false
      }

      try
      {
         if(isAtEnd)
            editText.setSelection(formattedValue.length)
         else
            editText.setSelection(selectionEnd)
      }
      catch(ignored: Exception)
      {
      }

      // The typed text is parsed, not the formatted one, so the listener gets 1234.5 for 1,234.5.
      onTextChanged.onValueChanged(parseText(value))
   }

   private fun formatText(value: String): String?
   {
      if(value.isEmpty())
         return null

      // Formatting 1.50 would give 1.5 and erase the zero just typed.
      if(value.contains(decimalSeparator) && value.last() == '0')
         return null

      formatter.maximumFractionDigits = 5
      val nf = try
      {
         formatter.format(formatter.parse(value))
      }
      catch(e: Exception)
      {
         e.printStackTrace()
         return null
      }

      return if(value == nf) null else nf
   }

   // Whole values come back as 1234 and others as 1234.5; empty text gives "", and unparseable
   // text is returned as typed.
   private fun parseText(value: String): String
   {
      return if(value.isEmpty())
         ""
      else
         try
         {
            formatter.parse(value).toString()
         }
         catch(e: Exception)
         {
            e.printStackTrace()
            value
         }
   }

   inner class RangeFilter(private val minValue: Double, private val maxValue: Double): InputFilter
   {
      override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence?
      {
         if(source == "-" && dstart == 0)
            return null

         if(source == decimalSeparator.toString())
            return null

         try
         {
            // This is the text as it would be after the edit; an unparseable result, or one out of
            // range such as 1000000000, rejects the insertion.
            val value = StringBuilder(dest!!).replace(dstart, dend, source.toString()).toString()
            val num = formatter.parse(value).toDouble()

            if(num !in minValue..maxValue)
               return ""
         }
         catch(nfe: NumberFormatException)
         {
            return ""
         }
         catch(nfe: ParseException)
         {
            return ""
         }

         return null
      }
   }

   inner class DecimalSeparatorFilter: InputFilter
   {

      override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence?
      {
         return if(!isFormatting && decimalSeparator == ',' && source?.contains(".") == true)
            source.subSequence(start, end).toString().replace('.', ',')
         else
            null
      }
   }

   inner class GroupingFilter: InputFilter
   {

      override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence?
      {
         // User input that carries the grouping symbol is dropped whole, so only formatted text
         // may contain it.
         return if(!isFormatting && source?.contains(groupingSeparator) == true) "" else null
      }
   }

   inner class DigitsFilter: InputFilter
   {

      override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence?
      {
         var hasSeparator = false
         if(dest?.contains(decimalSeparator) == true) hasSeparator = true

         val builder = StringBuilder()

         // Keeps digits, a minus only as the first inserted character, and one separator, so
         // pasting 12a3 leaves 123.
         for(i in start until end)
         {
            val char = source?.get(i) ?: break
            if(char == '-')
            {
               if(i == start) builder.append(char)
               continue
            }
            if(char == decimalSeparator)
            {
               if(hasSeparator) return ""
               builder.append(char)
               continue
            }
            if(!char.isDigit()) continue

            builder.append(char)
         }

         return try
         {
            formatter.format(formatter.parse(builder.toString()))
         }
         catch(e: Exception)
         {
            // An empty or minus-only result, as from a deletion, fails to parse, so the source
            // passes unchanged.
            source ?: ""
         }
      }
   }

   interface TextListener
   {
      fun onValueChanged(value: String)
   }
}
