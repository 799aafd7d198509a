/*
 * Renders one RecyclerView row per customer profile field and collects the user's answers back
 * into the field items. When a row is bound, the input matching the item's fieldType is shown, and
 * its listeners write each edit into item.defaultInputValue. The bind also stores the row's
 * binding on the item. The last row carries a submit button: validateFields walks the same list,
 * uses each item's stored binding to show an error, and onSubmit gets the list only if every field
 * passes. context is captured in onCreateViewHolder and read with !! by the bind helpers and
 * validation, so those only run after a holder has been created.
 */
package ui

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CustomerProfileFieldItemBinding
import net.lordenix.payments.R
import net.lordenix.payments.data.model.CustomerProfileItemModel
import net.lordenix.payments.domain.enums.CustomerProfileFieldType
import java.util.Calendar
import sdkstate.SdkState

/**
 * onSubmit receives the same item objects that were passed in, now holding the user's input.
 * onItemInvalided gets the first field that fails, at most once per tap of the submit button.
 */
class CustomerProfileAdapter(
    private val list: List<CustomerProfileItemModel>,
    private val onSubmit: (List<CustomerProfileItemModel>) -> Unit,
    private val onItemInvalided: (CustomerProfileItemModel) -> Unit
) : RecyclerView.Adapter<CustomerProfileAdapter.ItemViewHolder>() {
    /**
     * Null until the first onCreateViewHolder call. Every later context!! (labels, dropdown
     * adapter, date dialog, error strings) throws if it is still null.
     */
    private var context: Context? = null

    /**
     * Stops at the first invalid field, so only that field gets an error and onItemInvalided runs
     * once per submit. A blank field passes unless it is required; an empty list passes.
     */
    private fun validateFields(): Boolean {
        // Fields are checked in list order, so the error lands on the topmost failing field. If an
        // item has never been bound, its binding is null: the error text is skipped, but the
        // callback still fires and false is returned.
        for (item in list) {
            // Optional blank fields are skipped here, so the blank checks below only ever fire for
            // required items. An optional email "abc" is not skipped and still fails the pattern
            // check.
            if (item.defaultInputValue.isBlank() && item.isRequired != true) continue
            // A fieldType code that matches no branch passes without any check.
            when (item.fieldType) {
                CustomerProfileFieldType.Text.code -> {
                    if (item.defaultInputValue.isBlank()) {
                        onItemInvalided(item)
                        (item.binding?.textInputLayoutText).let {
                            it?.error = context!!.getString(R.string.str_ap_this_field_is_required)
                            it?.errorIconDrawable = null
                        }
                        return false
                    }
                }

                CustomerProfileFieldType.Date.code -> {
                    if (item.defaultInputValue.isBlank()) {
                        onItemInvalided(item)
                        (item.binding?.textInputLayoutDate).let {
                            it?.error = context!!.getString(R.string.str_ap_this_field_is_required)
                            it?.errorIconDrawable = null
                        }
                        return false
                    }
                }

                // A checkbox has no input layout, so the error goes on the CheckBox view itself
                // and focus is moved to it.
                CustomerProfileFieldType.Checkbox.code -> {
                    if (item.defaultInputValue.isBlank()) {
                        onItemInvalided(item)
                        (item.binding?.checkBox).let {
                            it?.error = context!!.getString(R.string.str_ap_this_field_is_required)
                            item.binding?.checkBox?.requestFocus()
                        }
                        return false
                    }
                }

                CustomerProfileFieldType.List.code -> {
                    if (item.defaultInputValue.isBlank()) {
                        onItemInvalided(item)
                        (item.binding?.textInputLayoutList).let {
                            it?.error = context!!.getString(R.string.str_ap_this_field_is_required)
                            it?.errorIconDrawable = null
                        }
                        return false
                    }
                }

                CustomerProfileFieldType.Numeric.code -> {
                    if (item.defaultInputValue.isBlank()) {
                        onItemInvalided(item)
                        (item.binding?.textInputLayoutNumeric).let {
                            it?.error = context!!.getString(R.string.str_ap_this_field_is_required)
                            it?.errorIconDrawable = null
                        }
                        return false
                    }
                }

                CustomerProfileFieldType.Email.code -> {
                    if (item.defaultInputValue.isBlank()) {
                        onItemInvalided(item)
                        (item.binding?.textInputLayoutEmail).let {
                            it?.error = context!!.getString(R.string.str_ap_this_field_is_required)
                            it?.errorIconDrawable = null
                        }
                        return false
                    }

                    // The value was already trimmed by EmailFieldWatcher, so surrounding spaces do
                    // not make a valid address fail.
                    if (!Patterns.EMAIL_ADDRESS.matcher(item.defaultInputValue).matches()) {
                        onItemInvalided(item)
                        (item.binding?.textInputLayoutEmail).let {
                            it?.error = context!!.getString(R.string.str_ap_invalid_email)
                            it?.errorIconDrawable = null
                        }
                        return false
                    }
                }

                CustomerProfileFieldType.Amount.code -> {
                    if (item.defaultInputValue.isBlank()) {
                        onItemInvalided(item)
                        (item.binding?.textInputLayoutAmount).let {
                            it?.error = context!!.getString(R.string.str_ap_this_field_is_required)
                            it?.errorIconDrawable = null
                        }
                        return false
                    }
                }

                CustomerProfileFieldType.Percentage.code -> {
                    if (item.defaultInputValue.isBlank()) {
                        onItemInvalided(item)
                        (item.binding?.textInputLayoutPercentage).let {
                            it?.error = context!!.getString(R.string.str_ap_this_field_is_required)
                            it?.errorIconDrawable = null
                        }
                        return false
                    }

                    // Only values above 100, or no number at all, fail: "100" passes, "100.5" and
                    // "." fail.
                    if (item.defaultInputValue.toDoubleOrNull().let { it == null || it > 100 }) {
                        onItemInvalided(item)
                        (item.binding?.textInputLayoutPercentage).let {
                            it?.error = context!!.getString(R.string.str_ap_invalid_percentage)
                            it?.errorIconDrawable = null
                        }
                        return false
                    }
                }

            }
        }
        return true
    }

    /**
     * Only this field's input layout is made visible. The watcher copies the trimmed text into the
     * item on every change.
     */
    private fun bindTextField(binding: CustomerProfileFieldItemBinding, item: CustomerProfileItemModel) {
        with(binding) {
            textInputLayoutText.visibility = View.VISIBLE
            textInputLayoutText.hint = buildLabel(item)
            etText.addTextChangedListener(TextFieldWatcher(binding, item))

            // Without a payment session the layout keeps its default colors. Because with is
            // inline, this return leaves bindTextField, which is done by then anyway.
            val theme = SdkState.paymentSession ?: return
            textInputLayoutText.apply {
                boxStrokeColor = theme.themeColor
                hintTextColor = ColorStateList.valueOf(theme.themeColor)
            }
        }
    }

    private fun bindCheckbox(binding: CustomerProfileFieldItemBinding, item: CustomerProfileItemModel) {
        with(binding) {
            checkBox.visibility = View.VISIBLE
            checkBox.text = buildLabel(item)
            // Checking or unchecking clears any error left on the box by validateFields.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                checkBox.error = null
                // An unchecked box stores an empty string, so a required one fails the blank check
                // in validateFields just like an empty text field.
                item.defaultInputValue = if (isChecked) "true" else ""
            }

            val theme = SdkState.paymentSession ?: return
            checkBox.apply {
                setHighlightColor(theme.themeColor)
                setButtonTintList(ColorStateList.valueOf(theme.themeColor))
            }
        }
    }

    private fun bindList(binding: CustomerProfileFieldItemBinding, item: CustomerProfileItemModel) {
        with(binding) {
            textInputLayoutList.visibility = View.VISIBLE
            textInputLayoutList.hint = buildLabel(item)
            // This watcher only clears the error. Typed text is never stored, so defaultInputValue
            // changes only when an option is picked from the dropdown.
            etList.addTextChangedListener(ListFieldWatcher(binding))

            // Enable showing the dropdown when the field gains focus
            etList.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Posting defers showDropDown to a later pass of the message loop, after the
                    // focus change has been handled.
                    etList.post {
                        etList.showDropDown()  // Shows dropdown when field gains focus
                    }
                }
            }

            if (item.fieldValues != null) {
                // Populate AutoCompleteTextView with list options
                val options = item.fieldValues!!.split(",")
                val adapter = ArrayAdapter(context!!, android.R.layout.simple_spinner_dropdown_item, options)
                etList.setAdapter(adapter)
                // Handling click events for items in the dropdown
                etList.setOnItemClickListener { _, _, position, _ ->
                    val selectedItem = adapter.getItem(position)
                    // Store the selected value on the item
                    selectedItem?.let {
                        item.defaultInputValue = it
                    }
                }
            }
            val theme = SdkState.paymentSession ?: return
            textInputLayoutList.apply {
                boxStrokeColor = theme.themeColor
                hintTextColor = ColorStateList.valueOf(theme.themeColor)
            }
        }
    }

    private fun bindDate(binding: CustomerProfileFieldItemBinding, item: CustomerProfileItemModel) {
        with(binding) {
            binding.textInputLayoutDate.visibility = View.VISIBLE
            binding.textInputLayoutDate.hint = buildLabel(item)

            // The dialog is built once per bind and opens on the current date, not on any value
            // stored earlier.
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog = DatePickerDialog(context!!, { _, y, m, d ->
                val formattedMonth = m + 1
                val dayText = if (d < 10) "0$d" else d.toString()
                val monthText = if (formattedMonth < 10) "0$formattedMonth" else formattedMonth.toString()
                etDate.setText("$dayText-$monthText-$y")
                textInputLayoutDate.isErrorEnabled = false
                // The stored value is year-month-day, while the visible text is day-month-year.
                // Only the stored form reaches onSubmit.
                item.defaultInputValue = "$y-$monthText-$dayText"
            }, year, month, day)

            etDate.setOnClickListener {
                datePickerDialog.show()
            }

            // This listener sits on the TextInputLayout. When it gains focus, the soft keyboard is
            // hidden and focus is dropped right away, so the date is entered through the dialog
            // only.
            binding.textInputLayoutDate.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.hideSoftInputFromWindow(etDate.applicationWindowToken, 0)
                    binding.textInputLayoutDate.clearFocus()
                }
            }

            val theme = SdkState.paymentSession ?: return
            textInputLayoutDate.apply {
                boxStrokeColor = theme.themeColor
                hintTextColor = ColorStateList.valueOf(theme.themeColor)
            }
        }
    }

    private fun bindNumeric(binding: CustomerProfileFieldItemBinding, item: CustomerProfileItemModel) {
        with(binding) {
            textInputLayoutNumeric.visibility = View.VISIBLE
            textInputLayoutNumeric.hint = buildLabel(item)
            etNumeric.addTextChangedListener(NumericFieldWatcher(binding, item))

            val theme = SdkState.paymentSession ?: return
            textInputLayoutNumeric.apply {
                boxStrokeColor = theme.themeColor
                hintTextColor = ColorStateList.valueOf(theme.themeColor)
            }
        }
    }

    private fun bindEmail(binding: CustomerProfileFieldItemBinding, item: CustomerProfileItemModel) {
        with(binding) {
            textInputLayoutEmail.visibility = View.VISIBLE
            textInputLayoutEmail.hint = buildLabel(item)
            etEmail.addTextChangedListener(EmailFieldWatcher(binding, item))

            val theme = SdkState.paymentSession ?: return
            textInputLayoutEmail.apply {
                boxStrokeColor = theme.themeColor
                hintTextColor = ColorStateList.valueOf(theme.themeColor)
            }
        }
    }

    private fun bindAmount(binding: CustomerProfileFieldItemBinding, item: CustomerProfileItemModel) {
        with(binding) {
            textInputLayoutAmount.visibility = View.VISIBLE
            textInputLayoutAmount.hint = buildLabel(item)
            // Apply max length of 14 digits
            etAmount.filters = arrayOf(InputFilter.LengthFilter(14))
            etAmount.addTextChangedListener(AmountFieldWatcher(binding, item))

            val theme = SdkState.paymentSession ?: return
            textInputLayoutAmount.apply {
                boxStrokeColor = theme.themeColor
                hintTextColor = ColorStateList.valueOf(theme.themeColor)
            }
        }
    }

    private fun bindPercentage(binding: CustomerProfileFieldItemBinding, item: CustomerProfileItemModel) {
        with(binding) {
            textInputLayoutPercentage.visibility = View.VISIBLE
            textInputLayoutPercentage.hint = buildLabel(item)
            etPercentage.addTextChangedListener(PercentageFieldWatcher(binding, item))

            val theme = SdkState.paymentSession ?: return
            textInputLayoutPercentage.apply {
                boxStrokeColor = theme.themeColor
                hintTextColor = ColorStateList.valueOf(theme.themeColor)
            }
        }
    }

    /**
     * A null isRequired counts as optional, matching the isRequired != true test in
     * validateFields. A required field gets the mandatory symbol after a space.
     */
    private fun buildLabel(item: CustomerProfileItemModel): String {
        return if (item.isRequired == true) {
            "${item.displayName} ${context!!.getString(R.string.str_ap_mandatory_symbol)}"
        } else {
            item.displayName
        }
    }

    /**
     * Clearing isErrorEnabled on each change hides the error that validateFields set. The text is
     * stored trimmed, so input made only of spaces becomes blank and a required field fails.
     */
    class TextFieldWatcher(
        private val binding: CustomerProfileFieldItemBinding,
        private val item: CustomerProfileItemModel
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.textInputLayoutText.isErrorEnabled = false
            item.defaultInputValue = s.toString().trim()
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * The text is stored as typed, after trimming. No numeric parsing happens here or in
     * validateFields; only blankness is checked.
     */
    class NumericFieldWatcher(
        private val binding: CustomerProfileFieldItemBinding,
        private val item: CustomerProfileItemModel
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.textInputLayoutNumeric.isErrorEnabled = false
            item.defaultInputValue = s.toString().trim()
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    /**
     * Only the error is cleared and the text stored. The range check on the number runs later, at
     * submit.
     */
    class PercentageFieldWatcher(
        private val binding: CustomerProfileFieldItemBinding,
        private val item: CustomerProfileItemModel
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.textInputLayoutPercentage.isErrorEnabled = false
            item.defaultInputValue = s.toString().trim()
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Same pattern for amounts. The 14-character limit comes from the filter set in bindAmount,
     * not from this watcher.
     */
    class AmountFieldWatcher(
        private val binding: CustomerProfileFieldItemBinding,
        private val item: CustomerProfileItemModel
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.textInputLayoutAmount.isErrorEnabled = false
            item.defaultInputValue = s.toString().trim()
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    /**
     * Email format is not checked while typing; validateFields checks it at submit.
     */
    class EmailFieldWatcher(
        private val binding: CustomerProfileFieldItemBinding,
        private val item: CustomerProfileItemModel
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.textInputLayoutEmail.isErrorEnabled = false
            item.defaultInputValue = s.toString().trim()
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    /**
     * Unlike the other watchers it holds no item, because list values are stored by the item click
     * listener in bindList.
     */
    class ListFieldWatcher(
        private val binding: CustomerProfileFieldItemBinding,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.textInputLayoutList.isErrorEnabled = false
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    //Start: ViewHolder

    inner class ItemViewHolder(val binding: CustomerProfileFieldItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * position and binding are written onto the item so validateFields can reach this row's
         * views later. Since holders are never recycled, the binding stays tied to this item.
         */
        fun bind(item: CustomerProfileItemModel, position: Int) {
            item.position = position
            item.binding = binding

            // An unknown fieldType leaves the row's inputs at their layout defaults, with no
            // listeners attached.
            when (item.fieldType) {
                CustomerProfileFieldType.Text.code -> bindTextField(binding, item)
                CustomerProfileFieldType.Date.code -> bindDate(binding, item)
                CustomerProfileFieldType.Checkbox.code -> bindCheckbox(binding, item)
                CustomerProfileFieldType.List.code -> bindList(binding, item)
                CustomerProfileFieldType.Numeric.code -> bindNumeric(binding, item)
                CustomerProfileFieldType.Email.code -> bindEmail(binding, item)
                CustomerProfileFieldType.Amount.code -> bindAmount(binding, item)
                CustomerProfileFieldType.Percentage.code -> bindPercentage(binding, item)
            }

            // Only the last row gets the button. An empty list creates no rows, so there is no way
            // to submit.
            if (position == list.size - 1) {
                binding.buttonSubmit.visibility = View.VISIBLE
                binding.buttonSubmit.setOnClickListener {
                    // Validation runs on every tap. onSubmit is called only when all fields pass,
                    // with the full list including skipped optional blanks.
                    if (validateFields()) {
                        onSubmit(list)
                    }
                }
                // This return leaves bind, so without a session the button keeps its default
                // colors; nothing in bind follows it.
                val theme = SdkState.paymentSession ?: return
                binding.buttonSubmit.apply {
                    setTextColor(theme.themeColor)
                    setStrokeColor(ColorStateList.valueOf(theme.themeColor))
                }
            }
        }
    }

    //End: ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Overwritten on each holder creation with the parent's context, which is the same for
        // every row of one RecyclerView.
        context = parent.context
        val binding = CustomerProfileFieldItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // bind only adds to a fresh row (watchers, a visible input, the submit button, the item's
        // binding), so a row is never rebound to another item.
        return ItemViewHolder(binding).apply { setIsRecyclable(false) }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Each item is bound with its own index. That index both sets item.position and decides
        // which row shows the submit button.
        holder.bind(list[position], position)
    }

    /**
     * Rows map one to one to list items. The list is read-only here, so the count changes only if
     * the caller's list does.
     */
    override fun getItemCount(): Int = list.size

}
