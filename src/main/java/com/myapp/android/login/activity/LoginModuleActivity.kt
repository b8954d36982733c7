package com.myapp.android.login.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.util.PreferencesHelper
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.model.Userinfo.Data
import com.myapp.android.utils.MyApp
import org.json.JSONObject

/**
 * Hosts the sign-in screens (login_nav_graph). Opened with extra is_change_pass = true it starts
 * at the change-password screen.
 */
class LoginModuleActivity : MyAppBaseActivity() {

    /** Sent as device_id with the sign-in requests. */
    var deviceId: String? = null

    lateinit var navController: NavController

    /** Extras handed on to ThemeActivity once the user is signed in. */
    var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_module)
        deviceId = MyApp.androidId
        // Never null after this: an intent without extras gets an empty Bundle, which
        // SignUpFragment hands on to ThemeActivity.
        bundle = intent.extras ?: Bundle()
        navController = (supportFragmentManager.findFragmentById(R.id.login_nav_host) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.navigation.login_nav_graph)
        // The start destination must be changed before the graph is set, since setting the graph
        // navigates to its start at once.
        if (intent.getBooleanExtra("is_change_pass", false))
            graph.setStartDestination(R.id.chnagePasswordFragment)
        navController.graph = graph
    }

    /** Stores the signed-in user from a users/get_my_profile reply. */
    fun getMyProfile(jsonObject: JSONObject) {
        // getJSONObject throws if the reply has no data object.
        val user = Gson().fromJson(jsonObject.getJSONObject("data").toString(), Data::class.java)
        PreferencesHelper.getInstance().saveUserData(user)
        // A user without an id leaves userId at "0".
        MyApp.userId = user.id ?: "0"
    }
}
