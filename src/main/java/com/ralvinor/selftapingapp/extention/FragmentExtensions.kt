/*
 * Fragment transaction helpers built on one private wrapper that begins a transaction, runs the
 * caller's block on it and commits. The helpers differ in whether they replace or add the
 * fragment, whether they push a back-stack entry, and which animations they set. When the
 * FragmentManager argument is null, the nullable variants do nothing.
 */
package com.ralvinor.selftapingapp.extention

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ralvinor.selftapingapp.R

/**
 * commit schedules the transaction instead of running it at once, and it throws
 * IllegalStateException if the manager's state has already been saved.
 */
private inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> Unit) {

    val transaction = beginTransaction()
    transaction.func()
    transaction.commit()
}

/**
 * The receiver is not read; the lookup uses only the given manager and returns null when no
 * fragment has that tag.
 */
fun AppCompatActivity.getCurrentFragment(manager: FragmentManager, tag: String?): Fragment? {
    return manager.findFragmentByTag(tag)

}

fun FragmentActivity.replaceFragmentToActivity(
    manager: FragmentManager,
    fragment: Fragment,
    containerLayoutID: Int,
    tag: String? = null,
    isAnim: Boolean = false
) {
    // Skips the transaction while the activity is finishing; the two-argument animations cover
    // only the forward change, since nothing is pushed to the back stack.
    if (!this.isFinishing)
        manager.inTransaction {
            if (isAnim) {
                setCustomAnimations(
                    R.anim.enter_from_left,
                    R.anim.exit_to_right
                )
            }
            replace(containerLayoutID, fragment, tag)
        }
}


fun replaceFragment(
    manager: FragmentManager?,
    fragment: Fragment,
    containerLayoutID: Int,
    tag: String? = null,
    isAnim: Boolean = true
) {
    manager?.inTransaction {
        if (isAnim) {
            // The last two animations play when the back stack entry is popped.
            setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        }
        // The back stack entry carries the tag as its name, so popping by that name returns to the
        // state before this replace.
        replace(containerLayoutID, fragment, tag).addToBackStack(tag)
    }
}

// replaces without adding to the back stack
fun replaceFragmentWithoutBackstack(
        manager: FragmentManager?,
        fragment: Fragment,
        containerLayoutID: Int,
        tag: String? = null,
        isAnim: Boolean = true
) {
    manager?.inTransaction {
        if (isAnim) {
            setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right
            )
        }
        replace(containerLayoutID, fragment, tag)
    }
}


fun addFragment(
    manager: FragmentManager?,
    fragment: Fragment,
    containerLayoutID: Int,
    tag: String? = null,
    isAnim: Boolean = true
) {

    if (manager != null) {
        manager.inTransaction {
            if (isAnim) {
                setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right
                )
            }
            // add leaves the fragment already in the container in place underneath the new one.
            add(containerLayoutID, fragment, tag)
                .addToBackStack(tag)
        }
    }
}

fun addFragment(
    manager: FragmentManager?,
    fragment: Fragment,
    containerLayoutID: Int,
    targetFragment: Fragment,
    targetCode: Int,
    isAnim: Boolean = true
) {

    manager?.inTransaction {
        if (isAnim) {
            setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        }
        // Set inside the block before add, so the new fragment can return a result to
        // targetFragment with targetCode; no tag is given, so it cannot be found by tag.
        fragment.setTargetFragment(targetFragment, targetCode)
        add(containerLayoutID, fragment, null).addToBackStack(null)
    }
}
