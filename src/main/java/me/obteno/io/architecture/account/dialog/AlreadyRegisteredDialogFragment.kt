/*
 * Shows a dialog that lists already registered accounts and reports the one the user picks back to
 * the caller. The factory stores the view type and account list in the fragment arguments, and
 * keeps the result callback in a field. The base fragment's setup hooks wire the list, the close
 * button and an observer on the view model. A chosen account reaches the observer through the view
 * model's selectedAccount, which dismisses the dialog and forwards the account to the callback.
 * Closing instead logs a sign-up event, chosen by the view type, and dismisses without calling
 * back.
 */
package me.obteno.io.architecture.account.dialog

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.ResultListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.DialogBinding
import app.binding.RegisteredAccountBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.account.RegisteredAccount
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.ACCOUNT.ALREDAY_REGISTERED_VIEW_TYPE
import me.obteno.io.cps.R.id as ResourceIds
import app.resources2.StringIds
import util.Analysis
import javax.inject.Inject
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class AlreadyRegisteredDialogFragment @Inject constructor() : Hilt_AlreadyRegisteredDialogFragment<ViewDataBinding, AlreadyRegisteredViewModel>(AlreadyRegisteredViewModel::class.java) {
    companion object Factory {
        /**
         * Type and list travel as Serializable arguments; the callback is set directly on the
         * instance, not in the bundle.
         */
        fun newInstance(
                type: ALREDAY_REGISTERED_VIEW_TYPE,
                item: ArrayList<RegisteredAccount>,
                resultCallBack: (RegisteredAccount, Boolean) -> Unit
        ): AlreadyRegisteredDialogFragment {
            val fragment = AlreadyRegisteredDialogFragment()
            val bundle: Bundle = Bundle()
            bundle.putSerializable("EXTRA_KEY_TYPE", type)
            bundle.putSerializable("EXTRA_KEY_DATA", item)
            fragment.arguments = bundle
            fragment.setResultCallback(resultCallBack)
            return fragment
        }

        fun onCloseClick(fragment: AlreadyRegisteredDialogFragment, view: View) {
            // Only the two sign-up view types log an event; any other type dismisses without
            // logging.
            when (fragment.dialogViewModel.type) {
                ALREDAY_REGISTERED_VIEW_TYPE.FROM_JOIN_VALID_NUMBER -> Analysis.SignUpTracker.log(Analysis.SignUp.Action.SignUp_Confirm, Analysis.SignUp.SubAction.Close)
                ALREDAY_REGISTERED_VIEW_TYPE.FROM_SIGN_UP_ACCOUNT -> Analysis.SignUpTracker.log(Analysis.SignUp.Action.CreatCom_Confirm, Analysis.SignUp.SubAction.Close)
                else -> {}
            }
            fragment.dismiss()
        }

        /**
         * Dismisses first, then calls back with true; with no callback set, the dialog only
         * closes.
         */
        fun onAccountRegistered(fragment: AlreadyRegisteredDialogFragment, froms: RegisteredAccount) {
            fragment.dismiss()
            fragment.resultCallback?.invoke(froms, true)
        }
    }

    private lateinit var adapter: Adapter

    private var accounts: ArrayList<RegisteredAccount> = ArrayList()

    /**
     * Reads the lazy viewModels delegate, so it must only be used once the fragment is attached.
     */
    val dialogViewModel: AlreadyRegisteredViewModel get() = viewModelDelegate.value

    private val viewModelDelegate = viewModels<AlreadyRegisteredViewModel>()

    private var resultCallback: ((RegisteredAccount, Boolean) -> Unit)? = null

    fun setResultCallback(callback: ((RegisteredAccount, Boolean) -> Unit)?) {
        this.resultCallback = callback
    }

    override fun getFragmentId(): Int = FragmentIds.alreadyRegistered

    /**
     * The status bar colour is set before super.onCreate so it is already in place when the base
     * onCreate runs.
     */
    override fun onCreate(bundle: Bundle?) {
        mStatusBarColor = IOApp.statusBarColor
        super.onCreate(bundle)
        // With no arguments or no EXTRA_KEY_DATA entry, accounts stays the empty list.
        arguments?.let {
            it.getSerializable("EXTRA_KEY_DATA")?.let {
                this.accounts = it as ArrayList<RegisteredAccount>
            }
        }
    }

    override fun setupAdapter() {
        // The view model is handed to each row as its ResultListener, so row taps reach it rather
        // than this fragment.
        adapter = Adapter(dialogViewModel)
        (viewDataBinding as DialogBinding).mRecycler.setLayoutManager(LinearLayoutManager(requireContext()))
        (viewDataBinding as DialogBinding).mRecycler.adapter = adapter
    }

    override fun setupToolbar() {}

    override fun setupLayout() {
        (viewDataBinding as DialogBinding).mSpacerView
                .findViewById<IOTextView>(ResourceIds.buttonText)
                .setText(getString(R.string.closeLabel))
        (viewDataBinding as DialogBinding).mSpacerView.setOnClickListener {
            onCloseClick(this, it)
        }
        (viewDataBinding as DialogBinding).mTitleView.paintFlags =
                (viewDataBinding as DialogBinding).mTitleView.paintFlags or Paint.UNDERLINE_TEXT_FLAG

    }

    override fun setupNavigation() {
        // Bound to the view lifecycle, so the observer is removed when the dialog's view is
        // destroyed; each emitted account dismisses the dialog and calls back.
        dialogViewModel.selectedAccount.observe(viewLifecycleOwner) {
            onAccountRegistered(this, it)
        }
    }

    class Adapter(private val listener: ResultListener)
        : FooterListAdapter<RegisteredAccount>(DiffCallback()) {
        /**
         * Rows of any other view type are bound by FooterListAdapter; a null item leaves the
         * holder unbound.
         */
        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            when (super.getItemViewType(position)) {
                // view type of a registered account row
                626833 -> {
                    getItem(position)?.let {
                        holder.bind(it)
                    }
                }
                else -> super.onBindViewHolder(holder, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
            return when (viewType) {
                // This number must match the one in onBindViewHolder, or account rows would be
                // created by the base adapter.
                626833 -> ViewHolder.create(parent, listener)
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }

        class ViewHolder private constructor(private val binding: RegisteredAccountBinding) : BindableItemHolder(binding.root) {

            override fun bind(item: Any) {
                binding.account = item as RegisteredAccount
                // Applies the new account right away so a recycled row does not briefly show the
                // previous item.
                binding.executePendingBindings()
            }

            companion object {
                fun create(parent: ViewGroup, listener: ResultListener): ViewHolder {
                    // Inflated with attachToRoot false because the RecyclerView attaches the row
                    // itself.
                    val binding = RegisteredAccountBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )
                    binding.handler = listener
                    return ViewHolder(binding)
                }
            }
        }

        class DiffCallback : DiffUtil.ItemCallback<RegisteredAccount>() {
            fun areClientIdsEqual(oldItem: RegisteredAccount, newItem: RegisteredAccount): Boolean {
                val oldClientId = oldItem.clientInfo?.clientId
                val newClientId = newItem.clientInfo?.clientId
                return oldClientId == newClientId
            }

            /**
             * Item identity uses RegisteredAccount's equals.
             */
            override fun areItemsTheSame(oldItem: RegisteredAccount, newItem: RegisteredAccount) = isSameAccount(oldItem, newItem)

            fun isSameAccount(oldItem: RegisteredAccount, newItem: RegisteredAccount) = oldItem == newItem

            /**
             * Contents count as unchanged when the client ids match, including both being null;
             * for example, two items whose clientInfo is null compare as having the same contents.
             */
            override fun areContentsTheSame(oldItem: RegisteredAccount, newItem: RegisteredAccount) = areClientIdsEqual(oldItem, newItem)
        }
    }
}
