package me.obteno.io.architecture.account

import androidx.fragment.app.activityViewModels
import app.binding.AccountPagerBinding
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.data.FragmentIds

/**
 * First-run account screen (FragmentIds.ACCOUNT), shown by AccountActivity until sign-in or sign-up
 * has finished once (DB_KEY_INITIAL_FINISH): the onboarding pager with its two links, the title to
 * sign in and the subtitle to sign up with a phone number.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class AccountFragment : Hilt_AccountFragment<AccountPagerBinding, AccountViewModel>(AccountViewModel::class.java) {

    companion object Factory {
        fun newInstance(): AccountFragment = AccountFragment()
    }

    private val ioViewModel: AccountActivity.IOViewModel by activityViewModels()

    override fun getFragmentId(): Int {
        return FragmentIds.ACCOUNT
    }

    override fun setupAdapter() {}

    override fun setupToolbar() {}

    override fun setupNavigation() {}

    override fun setupLayout() {
        viewDataBinding.titleText.setOnClickListener { ioViewModel.navigate(FragmentIds.LOGIN_MAIN) }
        viewDataBinding.subtitleText.setOnClickListener { ioViewModel.navigate(FragmentIds.JOIN_VALID_NUMBER) }
    }
}
