package me.obteno.io.architecture.todo.leader.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.todo.leader.TodoCreateViewModel

abstract class TodoCreateBaseFragment<B : ViewDataBinding, VM : KotlinBaseViewModel>(vmClass: Class<VM>) : KotlinBaseFragment<B, VM>(vmClass) {
    /**
     * Store, creation extras and factory all come from requireParentFragment(), so sibling
     * fragments under the same parent get the same instance. If the parent has no defaults, empty
     * extras and this fragment's own factory are used. The lazy must be read only after the
     * fragment is attached to a parent.
     */
    val viewModelLazy=createViewModelLazy(TodoCreateViewModel::class,{
        requireParentFragment().viewModelStore
    },{
        (requireParentFragment() as? HasDefaultViewModelProviderFactory)?.run {
            defaultViewModelCreationExtras
        } ?:CreationExtras.Empty
    },{(requireParentFragment() as? HasDefaultViewModelProviderFactory)?.run {
        defaultViewModelProviderFactory
    } ?: defaultViewModelProviderFactory})
    private val createViewModel
        get() =viewModelLazy.value

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed.
        // parentViewModel was already set in onCreateView, so refreshContent can use it.
        createViewModel.loadedEventLive.observe(viewLifecycleOwner){
            (viewModel as TodoCreateBaseViewModel).refreshContent()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // super inflates the layout and creates viewDataBinding, so the binding variable and
        // parentViewModel can only be set after it returns.
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // data binding variable id
            viewDataBinding.setVariable(36, createViewModel)
            (viewModel as TodoCreateBaseViewModel).parentViewModel = createViewModel
        }
    }
}
