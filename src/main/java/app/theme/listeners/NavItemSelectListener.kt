/*
 * Handles taps on the theme activity's bottom navigation. Each tap either navigates the activity's
 * controller to the matching destination or opens a WhatsApp chat. The activity's selectedNavItem
 * index records the current item, so a repeat tap on that item does nothing. Navigating branches
 * reset the navigation tint before moving. Returning true lets the view show the item as checked,
 * while false leaves the selection as it was. The WhatsApp item never navigates; instead it
 * recolors the bar and uses a help desk number read from preferences.
 */
package app.theme.listeners

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import app.util.PreferencesHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.myapp.android.R
import com.myapp.android.theme.activity.ThemeActivity
import org.json.JSONObject

class NavItemSelectListener(private val activity: ThemeActivity):
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            com.myapp.android.R.id.homefrgament -> {
                // A repeat tap on the selected item returns false, so the controller does not
                // navigate again.
                if (activity.selectedNavItem == 0) {
                    return false
                }
                activity.setupNavigationTint()
                activity.selectedNavItem = 0
                activity.navController.navigate(com.myapp.android.R.id.homefrgament,null)

                return true
            }
            com.myapp.android.R.id.wallet -> {
                if (activity.selectedNavItem == 1) {
                    return false
                }
                activity.setupNavigationTint()
                activity.selectedNavItem = 1
                activity.navController.navigate(com.myapp.android.R.id.mywalletFragment,null)

                return true
            }

            com.myapp.android.R.id.myLibrary-> {
                if (activity.selectedNavItem == 2) {
                    return false
                }
                activity.setupNavigationTint()
                activity.selectedNavItem = 2
                activity.navController.navigate(com.myapp.android.R.id.myLibrary,null)

                return true
            }


            com.myapp.android.R.id.myLiveClass-> {
                if (activity.selectedNavItem == 3) {
                    return false
                }
                activity.setupNavigationTint()
                activity.selectedNavItem = 3
                activity.navController.navigate(com.myapp.android.R.id.myLiveClass,null)

                return true
            }


            com.myapp.android.R.id.downloadFragment -> {

                if (activity.selectedNavItem == 4) {
                    return false
                }
                // Only the downloads destination receives an argument: is_nav set to true.
                val bundle = Bundle()
                bundle.putBoolean("is_nav", true)
                activity.setupNavigationTint()
                activity.selectedNavItem = 4
                activity.navController.navigate(com.myapp.android.R.id.downloadFragment,bundle)

                return true
            }


            com.myapp.android.R.id.helpDesk-> {
                if (activity.selectedNavItem == 5) {
                    return false
                }
                activity.setupNavigationTint()
                activity.selectedNavItem = 5
               activity.navController.navigate(com.myapp.android.R.id.helpDesk,null)

                return true
            }
            com.myapp.android.R.id.livetestActivity -> {
                // Uses index 5, the same as help desk, so this tap is ignored while help desk is
                // selected.
                if (activity.selectedNavItem == 5) {
                    return false
                }
                activity.setupNavigationTint()
                activity.selectedNavItem = 5
                activity.navController.navigate(com.myapp.android.R.id.livetestActivity,null)

                // Returns false even after navigating, so the bar does not mark this item as
                // checked.
                return false
            }
            com.myapp.android.R.id.whatsapp-> {
                // Unchecked items turn black and checked items turn white, for both icons and
                // labels; selectedNavItem is left unchanged.
                val states = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked)
                    ),
                    intArrayOf(
                        activity.getColor(R.color.black),
                        activity.getColor(R.color.white)
                    )
                )
                // The !! throws if the activity's binding is null.
                activity.binding!!.navView.itemIconTintList = states
                activity.binding!!.navView.itemTextColor = states
                // Open a WhatsApp chat with the first configured help desk number
                val jsonObject = PreferencesHelper.getInstance().preferences.getString("help", "");

                // For example, a stored help value of {"mobile":"98 76, 12 34"} gives "+919876":
                // only the first comma-separated number is used, with its spaces removed and "+91"
                // put in front. An empty or mobile-less help value opens nothing.
                if (jsonObject.isNotEmpty() && JSONObject(jsonObject).has("mobile")) {
                    val mobile = JSONObject(jsonObject).getString("mobile");
                    val array =mobile.split(",").toTypedArray()

                    val  uri = "+91"+array[0].replace(" ", "");

                    activity.openWhatsApp(uri)
                }

                // Returns true, so the bar shows WhatsApp as checked even though selectedNavItem
                // keeps its old value.
                return true
            }

            else -> {}
        }
        // Item ids not listed above fall through to false, which leaves the selection unchanged.
        return false
    }
}
