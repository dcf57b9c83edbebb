// Replaces Sendbird UIKit's MessageSearchFragment (com.sendbird.uikit.fragments), which the Maven
// registry does not serve. It builds the search screen in code: a header (back button, title), the
// optional search bar and the list of found messages.
// Subclasses set the module's params in onConfigureParams, search through search() and handle a
// tapped result in onItemClicked. The channel is the one named by the KEY_CHANNEL_URL argument.
package com.sendbird.uikit.fragments

import android.os.Bundle
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sendbird.android.message.BaseMessage
import com.sendbird.uikit.modules.MessageSearchModule
import com.sendbird.uikit.vm.SearchViewModel

open class MessageSearchFragment : Fragment() {

    val viewModel: SearchViewModel by lazy {
        ViewModelProvider(this)[SearchViewModel::class.java].also {
            it.loadChannel(arguments?.getString("KEY_CHANNEL_URL"))
        }
    }

    /** Lets the subclass set the module's params before the screen is built. */
    open fun onConfigureParams(module: MessageSearchModule, args: Bundle) {}

    /** A found message was tapped. */
    open fun onItemClicked(v: View, position: Int, message: BaseMessage) {}

    protected fun search(keyword: String) {
        viewModel.search(keyword)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val module = MessageSearchModule()
        onConfigureParams(module, arguments ?: Bundle())
        val context = requireContext()
        val headerParams = module.getHeaderComponent().getParams()

        val header = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        header.addView(ImageButton(context).apply {
            headerParams.leftButtonIcon?.let { setImageDrawable(it) }
            headerParams.leftButtonIconTint?.let { imageTintList = it }
            background = null
            setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        })
        header.addView(TextView(context).apply { text = headerParams.title })

        val list = ListView(context)
        val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_2, android.R.id.text1)
        list.adapter = adapter
        list.setOnItemClickListener { _, view, position, _ ->
            viewModel.searchResults.value?.getOrNull(position)?.let { onItemClicked(view, position, it) }
        }
        viewModel.searchResults.observe(this) { messages ->
            adapter.clear()
            adapter.addAll(messages.map { message ->
                "${message.sender?.nickname.orEmpty()}  ${DateFormat.format("yyyy.MM.dd HH:mm", message.createdAt)}\n${message.message}"
            })
        }

        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            if (module.getParams().useSearchBar) {
                addView(EditText(context).apply {
                    setSingleLine()
                    imeOptions = EditorInfo.IME_ACTION_SEARCH
                    setOnEditorActionListener { textView, actionId, event ->
                        if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                            search(textView.text.toString())
                            true
                        } else {
                            false
                        }
                    }
                })
            }
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }
}
