package com.myapp.android.profile

import android.os.Bundle
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import app.core.common.util.toast
import app.sync.ApiCaller
import app.sync.ApiService
import app.util.EncryptionUtils
import app.util.PreferencesHelper
import app.util.handleApiError
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.model.Userinfo.Data
import org.json.JSONObject
import retrofit2.Call

/**
 * The profile form the purchase screens send a user to when the name or e-mail a purchase needs
 * is missing: saves both with users/update_profile, stores the user the server returns and closes.
 */
class ProfileActivity : MyAppBaseActivity(), ApiCaller.ApiCallback {
    private lateinit var name: EditText
    private lateinit var email: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.b_activity_profile)
        name = findViewById(R.id.profile_name)
        email = findViewById(R.id.profile_email)
        val user = PreferencesHelper.getInstance().getUserData()
        name.setText(user?.name ?: "")
        email.setText(user?.email ?: "")
        findViewById<Button>(R.id.profile_save).setOnClickListener {
            when {
                name.text.isBlank() -> name.error = getString(R.string.field_required)
                !Patterns.EMAIL_ADDRESS.matcher(email.text.trim()).matches() -> email.error = getString(R.string.b_email_not_valid)
                else -> ApiCaller(this, this).callApi(UPDATE_PROFILE, "", true, false)
            }
        }
    }

    override fun getAPIB(url: String?, tag: String?, apiService: ApiService): Call<String> {
        val data = EncryptionData()
        data.name = name.text.toString().trim()
        data.email = email.text.toString().trim()
        return apiService.updateProfile(EncryptionUtils.encrypt(Gson().toJson(data)))
    }

    override fun SuccessCallBack(jsonObject: JSONObject?, url: String?, tag: String?, flag: Boolean) {
        if (jsonObject?.optString("status") == "true") {
            val user = Gson().fromJson(jsonObject.getJSONObject("data").toString(), Data::class.java)
            PreferencesHelper.getInstance().saveUserData(user)
            toast(jsonObject.optString("message"))
            finish()
        } else {
            handleApiError(this, jsonObject?.optString("auth_code"), jsonObject?.optString("message"), false)
        }
    }

    override fun ErrorCallBack(message: String?, url: String?, tag: String?) {
        message?.let { toast(it) }
    }

    companion object {
        const val UPDATE_PROFILE = "https://api.learnhub.example/index.php/api/users/update_profile"
    }
}
